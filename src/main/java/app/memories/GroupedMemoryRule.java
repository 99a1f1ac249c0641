package app.memories;

import android.content.Context;

import com.selvovan.room.bean.story.PictureSignature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.access.StoryDataStore;
import app.dispatch4.PictureSignatureDao;
import app.story2.StoryBuilder;
import beans.CountBean;
import functions.RuleBase;
import kotlin.collections.EmptyList;

/**
 * A memory of a few days together (a trip, a stay): the photos of one past period of
 * {@link #SPAN_DAYS} days. The periods that hold at least minCount photos are tried newest first,
 * and the first that still has minCount once similar photos are dropped is the story.
 */
public class GroupedMemoryRule extends RuleBase {

    /** The length of one period, in days (the span ConsecutiveDaysStory is given). */
    private static final int SPAN_DAYS = 3;

    public GroupedMemoryRule(int minCount) {
        super(minCount);
    }

    @Override
    public int getType() {
        return 1;
    }

    /** Id guessed: 315 ("Days in %s"), the memory id after the day, month and year memories. */
    @Override
    public int getId() {
        return 315;
    }

    @Override
    public List loadStories(Context context, StoryDataStore dbProvider) {
        PictureSignatureDao dao = dbProvider.getAlbumDao(context);
        int span = SPAN_DAYS * 86400;
        ArrayList<CountBean> periods = new ArrayList<>();
        for (CountBean period : dao.queryDailyCounts(span, System.currentTimeMillis())) {
            if (period.count >= this.minCount) {
                periods.add(period);
            }
        }
        Collections.sort(periods, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        for (CountBean period : periods) {
            List feeds = dao.querySpanItems(span, period.getTime());
            ArrayList<PictureSignature> pictures = StoryBuilder.removeSimilarFeeds(StoryBuilder.toSignatures(feeds));
            if (pictures.size() >= this.minCount) {
                return pictures;
            }
        }
        return EmptyList.INSTANCE;
    }
}
