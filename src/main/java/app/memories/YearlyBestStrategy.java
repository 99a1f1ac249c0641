/*
 * Builds a story from the past year whose range holds the most items. For each year from two years
 * ago back to 1970, it counts the items in the range that rangeForYearOffset gives and keeps the
 * years that reach minCount. It then takes the highest count, loads that range's items and removes
 * similar ones. With no eligible year, an empty list still goes through the same de-duplication.
 */
package app.memories;

import android.content.Context;

import app.story2.StoryBuilder;
import app.database.access.StoryDataStore;
import ranges.RangeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class YearlyBestStrategy extends OnThisDayMemoryRule {
    @Override
    public final int getId() {
        return 112;
    }

    public YearlyBestStrategy(int minCount) {
        super(minCount);
    }

    @Override
    public final List loadStories(Context context, StoryDataStore dbProvider) {
        Calendar instance = Calendar.getInstance();
        // Calendar.get(1) reads Calendar.YEAR.
        int currentYear = instance.get(1);

        // Photo count of each year from 1970 up to two years ago
        Iterable years = (Iterable) CollectionsKt.toList(RangeUtils.downTo(currentYear - 2, 1970));
        ArrayList yearCounts = new ArrayList(CollectionsKt.collectionSizeOrDefault(years, 10));
        for (Number number : (Iterable<Number>) years) {
            int year = number.intValue();
            // year - currentYear is a negative offset, e.g. -2 for the first year in the list.
            Pair range = OnThisDayMemoryRule.rangeForYearOffset(instance, year - currentYear);
            long start = ((Number) range.component1()).longValue();
            long end = ((Number) range.component2()).longValue();
            int count = dbProvider.getMediaDao(context).countByMonth(start, end);
            yearCounts.add(new Pair(Integer.valueOf(year), Integer.valueOf(count)));
        }

        ArrayList eligible = new ArrayList();
        for (Object entry : yearCounts) {
            if (((Number) ((Pair) entry).getSecond()).intValue() >= minCount) {
                eligible.add(entry);
            }
        }

        // Pick the year with the most photos
        Iterator iterator = eligible.iterator();
        Object best;
        // Only a strictly larger count replaces best, so ties keep the earlier entry; because the
        // list is newest first, the most recent of equally full years wins.
        if (!iterator.hasNext()) {
            best = null;
        } else {
            best = iterator.next();
            if (iterator.hasNext()) {
                int bestCount = ((Number) ((Pair) best).getSecond()).intValue();
                do {
                    Object candidate = iterator.next();
                    int candidateCount = ((Number) ((Pair) candidate).getSecond()).intValue();
                    if (bestCount < candidateCount) {
                        best = candidate;
                        bestCount = candidateCount;
                    }
                } while (iterator.hasNext());
            }
        }

        Pair bestYear = (Pair) best;
        List feeds;
        if (bestYear != null) {
            // The chosen year is turned back into the same offset used for counting, so the loaded
            // range matches the counted one.
            Pair range = OnThisDayMemoryRule.rangeForYearOffset(instance, ((Number) bestYear.getFirst()).intValue() - currentYear);
            long start = ((Number) range.component1()).longValue();
            long end = ((Number) range.component2()).longValue();
            feeds = dbProvider.getAlbumDao(context).queryItemsBetween(start, end);
            // A null result from the DAO is treated as no items.
            if (feeds == null) {
                feeds = EmptyList.INSTANCE;
            }
        } else {
            feeds = EmptyList.INSTANCE;
        }
        return StoryBuilder.removeSimilarFeeds(StoryBuilder.toSignatures(feeds));
    }
}
