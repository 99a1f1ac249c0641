package app.memories;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

import app.database.access.StoryDataStore;
import app.story2.StoryBuilder;
import functions.RuleBase;
import kotlin.Pair;

/**
 * "On this day": the pictures taken on today's calendar day one year ago, similar ones dropped.
 * Subclasses pick another year of the same day (see {@link YearlyBestStrategy}).
 */
public class OnThisDayMemoryRule extends RuleBase {

    public OnThisDayMemoryRule(int minCount) {
        super(minCount);
    }

    @Override
    public int getType() {
        return 0;
    }

    /** 111, the story type PictureStoryWorker looks for to know last year's story was made. */
    @Override
    public int getId() {
        return 111;
    }

    /**
     * The calendar day of {@code calendar} moved by {@code yearOffset} years (-1 is the same day
     * last year), from its first to its last millisecond, both included. The calendar itself is
     * not changed, so one instance serves any number of offsets.
     */
    public static Pair<Long, Long> rangeForYearOffset(Calendar calendar, int yearOffset) {
        Calendar day = (Calendar) calendar.clone();
        day.add(Calendar.YEAR, yearOffset);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return new Pair<>(start, day.getTimeInMillis() - 1);
    }

    @Override
    public List loadStories(Context context, StoryDataStore dbProvider) {
        Pair<Long, Long> range = rangeForYearOffset(Calendar.getInstance(), -1);
        List feeds = dbProvider.getAlbumDao(context).queryItemsBetween(range.getFirst(), range.getSecond());
        return StoryBuilder.removeSimilarFeeds(StoryBuilder.toSignatures(feeds));
    }
}
