/*
 * Picks one random day's photos as a story. loadStories asks the album DAO for day-formatted
 * ("%Y-%m-%d") periods and keeps those with at least minCount items. It then draws indices not yet
 * in the shared RandomAssistant until a day's de-duplicated photos still reach minCount. The
 * assistant outlives each call, so its range and usedIndices carry over: each index is drawn at
 * most once, and once all are used the method returns an empty list.
 */
package app.memories;

import android.content.Context;

import com.lanbetec.photo.component.artificial.story.PictureStoryManager;

import app.story2.RandomAssistant;
import app.story2.StoryBuilder;
import app.database.access.StoryDataStore;
import app.model.group.DateRangeBean;
import functions.RuleBase;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class RandomDayStrategy extends RuleBase {
    public final int storyId;
    public final RandomAssistant randomState;
    public final int type;

    public RandomDayStrategy(int storyId, int type, RandomAssistant randomState) {
        // The minCount read in loadStories comes from RuleBase, not from this constructor's
        // arguments.
        super(3);
        this.storyId = storyId;
        this.type = type;
        this.randomState = randomState;
    }

    @Override
    public final int getId() {
        return this.storyId;
    }

    @Override
    public final boolean isRandomized() {
        return true;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final List loadStories(Context context, StoryDataStore dbProvider) {
        Iterable dateGroups = (Iterable) dbProvider.getAlbumDao(context).queryPeriods(System.currentTimeMillis(), "%Y-%m-%d");

        // Filter by minimum count
        ArrayList candidates = new ArrayList();
        for (Object entry : dateGroups) {
            if (((DateRangeBean) entry).count >= this.minCount) {
                candidates.add(entry);
            }
        }
        // With no qualifying day there is nothing to index, so the assistant is left untouched.
        if (candidates.isEmpty()) {
            return EmptyList.INSTANCE;
        }

        int size = candidates.size();
        RandomAssistant assistant = this.randomState;

        // Initialize total range on first call
        if (assistant.range <= 0) {
            // range is fixed by the first non-empty candidate list and is not updated when later
            // calls see more or fewer days; indices past the current list size are rejected
            // further down.
            assistant.range = size;
        }

        int randomIndex;
        while (true) {
            ArrayList seen = assistant.usedIndices;

            // If we've used every index in the range, return empty
            if (seen.size() >= assistant.range) {
                // usedIndices only grows and range stays fixed, so later calls with the same
                // assistant also return empty.
                return EmptyList.INSTANCE;
            }

            // Unreachable after the check above
            if (seen.size() != assistant.range) {
                // Generate a random index not yet used
                if (assistant.range >= 20) {
                    // For larger ranges, try random indices up to range times
                    randomIndex = -1;
                    // Up to range random draws; when most indices are taken, every draw may hit a
                    // used one, leaving randomIndex at -1 and making the call return empty below.
                    int attempts = assistant.range;
                    while (attempts > 0) {
                        int candidate = Random.Default.nextInt(assistant.range);
                        if (!seen.contains(candidate)) {
                            seen.add(candidate);
                            randomIndex = candidate;
                            break;
                        }
                        attempts--;
                    }
                } else {
                    // For smaller ranges, pick a random one of the unused indices
                    int[] indices = new int[assistant.range];
                    // Builds 0..range-1 and keeps the indices not in seen; seen holds distinct
                    // values below range and is smaller than range, so at least one remains for
                    // the random pick.
                    for (int i = 0; i < indices.length; i++) {
                        indices[i] = i;
                    }
                    ArrayList unused = new ArrayList();
                    for (int index : indices) {
                        if (!seen.contains(index)) {
                            unused.add(index);
                        }
                    }
                    randomIndex = ((Number) CollectionsKt.random(unused, Random.Default)).intValue();
                    seen.add(randomIndex);
                }

                // Log the random selection
                PictureStoryManager manager = PictureStoryManager.instance;
                PictureStoryManager.logMessage("ImageStory", "random assistant get next : " + randomIndex + ",range: " + assistant.range);
            } else {
                return EmptyList.INSTANCE;
            }

            // Validate index and check if story has enough photos
            if (randomIndex < 0 || randomIndex >= candidates.size()) {
                // An index within range but beyond today's candidate count ends the call rather
                // than redrawing, and that index stays marked as used.
                return EmptyList.INSTANCE;
            }

            DateRangeBean dateRange = (DateRangeBean) candidates.get(randomIndex);
            if (dateRange == null) {
                return EmptyList.INSTANCE;
            }

            // The day's pictures, as twin BaseMemoryRule reads a period (MediaDao.queryByDate exists nowhere).
            kotlin.Pair<Long, Long> range = dateRange.getTimeRange();
            // Loads the items between the day's start and end, converts them to signatures and
            // drops similar ones; only the remaining count is tested against minCount.
            List feeds = dbProvider.getAlbumDao(context).queryItemsBetween(range.getFirst(), range.getSecond());
            ArrayList signatures = StoryBuilder.toSignatures(feeds);
            ArrayList filtered = StoryBuilder.removeSimilarFeeds(signatures);

            // If too few remain, the loop draws another unused day; e.g. with minCount 3, a day
            // whose 5 items reduce to 2 is skipped, and its index stays in usedIndices.
            if (filtered.size() >= this.minCount) {
                PictureStoryManager manager = PictureStoryManager.instance;
                PictureStoryManager.logMessage("youwei", "SomeoneDayStrategy storyId = " + this.storyId + ",randomDay: " + randomIndex);
                return filtered;
            }
        }
    }
}
