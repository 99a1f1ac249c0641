package app.memories;

import android.content.Context;

import com.selvovan.room.bean.story.PictureSignature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.access.StoryDataStore;
import app.dispatch4.PictureSignatureDao;
import app.model.group.DateRangeBean;
import app.story2.StoryBuilder;
import feed.FeedItem;
import functions.RuleBase;
import kotlin.Pair;
import kotlin.collections.EmptyList;

/**
 * A memory spread over the past: one photo of each past month (the newest of it), newest month
 * first, up to maxCount months. It needs photos in at least minCount past months; the current
 * month is still filling up and is left out.
 */
public class SpreadMemoryRule extends RuleBase {

    public SpreadMemoryRule(int minCount) {
        super(minCount);
    }

    @Override
    public int getType() {
        return 1;
    }

    /** Id guessed: 314, the memory id after the day, month and year memories (311 to 313). */
    @Override
    public int getId() {
        return 314;
    }

    @Override
    public List loadStories(Context context, StoryDataStore dbProvider) {
        PictureSignatureDao dao = dbProvider.getAlbumDao(context);
        long now = System.currentTimeMillis();
        String current = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.US).format(new java.util.Date(now));
        ArrayList<DateRangeBean> months = new ArrayList<>();
        for (DateRangeBean month : dao.queryPeriods(now, "%Y-%m")) {
            if (month.count > 0 && !current.equals(month.getDate())) {
                months.add(month);
            }
        }
        if (months.size() < this.minCount) {
            return EmptyList.INSTANCE;
        }
        // The keys sort by time ("2023-07" < "2024-01"), so the newest month comes first.
        Collections.sort(months, (a, b) -> b.getDate().compareTo(a.getDate()));
        ArrayList<FeedItem> picked = new ArrayList<>();
        for (DateRangeBean month : months) {
            if (picked.size() >= this.maxCount) break;
            Pair<Long, Long> range = month.getTimeRange();
            if (range.getSecond() <= 0L) continue;
            List<FeedItem> items = dao.queryItemsBetween(range.getFirst(), range.getSecond());
            // The items come newest first.
            if (!items.isEmpty()) picked.add(items.get(0));
        }
        ArrayList<PictureSignature> pictures = StoryBuilder.removeSimilarFeeds(StoryBuilder.toSignatures(picked));
        return pictures.size() >= this.minCount ? pictures : EmptyList.INSTANCE;
    }
}
