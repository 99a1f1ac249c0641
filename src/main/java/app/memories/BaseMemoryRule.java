package app.memories;

import android.content.Context;

import com.selvovan.room.bean.story.PictureSignature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.database.access.StoryDataStore;
import app.dispatch4.PictureSignatureDao;
import app.model.group.DateRangeBean;
import app.story2.StoryBuilder;
import functions.RuleBase;
import kotlin.Pair;
import kotlin.collections.EmptyList;

/**
 * A memory of the history rules: the pictures of one past period. The period is the strftime
 * format of {@link #getTimeFormat()}, a day here ("%Y-%m-%d"), a month in {@link MonthlyStrategy}.
 * The periods before the current one that hold at least minCount pictures are tried newest first,
 * and the first that still has minCount once similar pictures are dropped is the story.
 */
public class BaseMemoryRule extends RuleBase {

    public BaseMemoryRule(int minCount) {
        super(minCount);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getId() {
        return 311;
    }

    /** How the pictures are grouped into periods, as an SQLite strftime format. */
    public String getTimeFormat() {
        return "%Y-%m-%d";
    }

    @Override
    public List loadStories(Context context, StoryDataStore dbProvider) {
        PictureSignatureDao dao = dbProvider.getAlbumDao(context);
        long now = System.currentTimeMillis();
        String format = getTimeFormat();
        // The current period is still filling up, so it is not a memory yet.
        String current = new SimpleDateFormat(
                format.replace("%Y", "yyyy").replace("%m", "MM").replace("%d", "dd"), Locale.US)
                .format(new Date(now));

        ArrayList<DateRangeBean> candidates = new ArrayList<>();
        for (DateRangeBean period : dao.queryPeriods(now, format)) {
            if (period.count >= this.minCount && !current.equals(period.getDate())) {
                candidates.add(period);
            }
        }
        // The keys sort by time ("2023-07" < "2024-01"), so the newest period comes first.
        Collections.sort(candidates, (a, b) -> b.getDate().compareTo(a.getDate()));

        for (DateRangeBean period : candidates) {
            Pair<Long, Long> range = period.getTimeRange();
            // A key that is not a date gives 0 to 0.
            if (range.getSecond() <= 0L) {
                continue;
            }
            List feeds = dao.queryItemsBetween(range.getFirst(), range.getSecond());
            ArrayList<PictureSignature> pictures = StoryBuilder.removeSimilarFeeds(StoryBuilder.toSignatures(feeds));
            if (pictures.size() >= this.minCount) {
                return pictures;
            }
        }
        return EmptyList.INSTANCE;
    }
}
