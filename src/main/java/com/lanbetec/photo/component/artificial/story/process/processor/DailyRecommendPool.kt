/*
 * Builds the day's pool of stories to recommend and marks those stories as recommended. At most
 * one special story is chosen, tried in this order: a story locked for today, then a special story
 * from today's start, then one from the date range of the last invalid story. Today's recommended
 * stories come next. If there are fewer than the threshold, the gap is filled from generations,
 * counting down from the stored last generation index and taking priorities 0, 1 and 2 in turn.
 * The result is marked in the store, stamped with today's time and announced by a local broadcast.
 * isAvailable reads the exhausted flag, which only a finished buildRecommendPool can set.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import picker.CategoryPicker
import pair.StoryPair
import bridge.StoryDataStore
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import storage.FileWriter
import batch.DailyBatch
import recommend.RecommendPool
import java.util.Calendar
import java.util.TreeMap

/**
 * mDailyThreshold is the number of daily stories below which the pool is topped up from earlier
 * generations.
 */
class DailyRecommendPool(
    private val mDailyThreshold: Int,
    private val dbBridge: StoryDataStore,
    private val context: Context
) : RecommendPool {
    /**
     * Nothing in the class clears this flag, so once set it stays true for the life of the
     * instance.
     */
    private var exhausted = false

    /**
     * The first round, with recommendedCount 0, is always available, even after exhaustion. Later
     * rounds are available only while the flag is false.
     */
    override fun isAvailable(recommendedCount: Int) =
        recommendedCount == 0 || !exhausted

    override fun buildRecommendPool(recommendCount: Int) {
        val mContext: Context = this.context
        val mDBBridge: StoryDataStore = this.dbBridge
        val mDailyThreshold: Int = this.mDailyThreshold
        // This value is used for the special query, the recommended query, markRecommended and
        // recommendedDate. The locked query instead uses a start of day taken from a fresh
        // Calendar.
        val theTimeOfToday: Long = PictureStoryManager.getTodayStartMillis()
        if (PictureStoryManager.loggingEnabled) {
            Log.e(
                "ImageStory",
                "start buildRecommendPool, theTimeOfToday = $theTimeOfToday, mDailyThreshold: $mDailyThreshold"
            )
        }
        val calendar = Calendar.getInstance()
        val selfStartOfDay = PictureStoryManager.getStartOfDay(calendar)
        val todayLocked: List<ImageStory> =
            mDBBridge.storyDao(mContext).queryLockedStories(selfStartOfDay)
        // Each fallback query runs only when the step before it found nothing, so the store is hit
        // one to four times here.
        var specialRecommendStory: List<ImageStory> =
            if (todayLocked.isEmpty()) {
                val specialSelf =
                    mDBBridge.storyDao(mContext).querySpecialStories(theTimeOfToday)
                if (specialSelf.isEmpty()) {
                    val invalidSame = mDBBridge.storyDao(mContext).queryLastInvalidStory()
                    if (invalidSame != null) {
                        val lastTime = invalidSame.matchDate
                        val endOfLastTime = PictureStoryManager.getMatchDateRange(calendar, lastTime)
                        val same = mDBBridge.storyDao(mContext).queryStoriesByDates(endOfLastTime)
                        // Zero or one match is returned as is. With more, matches are grouped by
                        // material count, and the TreeMap keeps keys ascending, so lastKey is the
                        // largest count. For example, counts 3, 5, 5 give the key 5 with two
                        // stories, and one of them is picked at random. lastKey cannot fail here
                        // because the list has at least two entries.
                        when (same.size) {
                            0, 1 -> {
                                PictureStoryManager.debugPrint("jdoe", StoryPair(endOfLastTime, same))
                                same
                            }
                            else -> {
                                val groupBySize: Map<Int, List<ImageStory>> =
                                    same.groupBy { it.materialList.size }
                                val sortedBySize = TreeMap(groupBySize)
                                val groupValues: List<ImageStory>? = sortedBySize[sortedBySize.lastKey()]
                                if (groupValues == null) {
                                    emptyList()
                                } else {
                                    listOf(groupValues.random())
                                }
                            }
                        }
                    } else emptyList()
                } else specialSelf
            } else todayLocked
        // Only the first special story is kept, so at most one special story reaches the pool.
        specialRecommendStory = mutableListOf<ImageStory>().apply {
            if (specialRecommendStory.isNotEmpty()) {
                add(specialRecommendStory[0])
            }
            addAll(emptyList())
        }
        val priorityList = listOf(111, 112)
        var todayRecommend: List<ImageStory> =
            mDBBridge.storyDao(mContext)
                .queryRecommendedStories(theTimeOfToday, priorityList)
        PictureStoryManager.debugPrint("jdoe", DailyBatch(theTimeOfToday, todayRecommend))
        // Example: a threshold of 10 with 4 stories today means 6 more are sought from the
        // generations.
        if (todayRecommend.size < mDailyThreshold) {
            val now = todayRecommend.size
            val endOfLastTime = mDailyThreshold - now
            // A missing or non-positive stored index becomes 1, so generation 1 is always searched
            // at least once.
            var lastGenerationIndex: Int =
                FileWriter.getValue(0, "key_picture_story_generations")
            if (lastGenerationIndex <= 0) {
                lastGenerationIndex = 1
            }
            val archivedRecommend =
                mutableListOf<ImageStory>()
            var remainingCount = endOfLastTime
            // Generations run from newest to oldest, so newer generations fill the gap first.
            for (generationIndex in lastGenerationIndex downTo 1) {
                val storyList = mDBBridge.storyDao(mContext).queryStoriesByGeneration(generationIndex, priorityList)
                val generationStories: List<ImageStory> = if (storyList.isNotEmpty()) {
                    var priorityRemaining = remainingCount
                    val found = mutableListOf<ImageStory>()
                    // Each priority is limited to what is still missing in this generation. The
                    // loop stops early when that reaches zero, so lower priorities are only used
                    // when higher ones fall short.
                    for (priority in listOf(0, 1, 2)) {
                        val limit = priorityRemaining
                        val currentList = storyList.filter { it.priority == priority }
                        // Too many candidates: spread the picks over the categories first, then fill up randomly
                        val currentListFilter = if (currentList.size > limit) {
                            val group = currentList.groupBy { it.exactCategory }
                            val categories = group.keys.toList()
                            // The LinkedHashSet keeps each story only once and preserves the order
                            // of picking. The first pass gives every category a turn until the
                            // limit is met.
                            val picked = LinkedHashSet<ImageStory>()
                            for (category in categories) {
                                if (picked.size >= limit) {
                                    break
                                }
                                CategoryPicker.pickFromCategory(group, category, picked)
                            }
                            // Any remaining slots are filled from randomly chosen categories until
                            // the set reaches the limit.
                            while (picked.size < limit) {
                                CategoryPicker.pickFromCategory(group, categories.random(), picked)
                            }
                            picked.toList()
                        } else {
                            currentList
                        }
                        priorityRemaining -= currentListFilter.size
                        found.addAll(currentListFilter)
                        if (PictureStoryManager.loggingEnabled) {
                            Log.e(
                                "jdoe",
                                "searchStoryOnOnePriority, priority = $priority, find = ${currentListFilter.size}, remainingCount = $priorityRemaining"
                            )
                        }
                        if (priorityRemaining == 0) {
                            break
                        }
                    }
                    if (PictureStoryManager.loggingEnabled) {
                        Log.e(
                            "jdoe",
                            "searchStoryByGeneration, generation = $generationIndex, storyList.size = ${found.size}"
                        )
                    }
                    found
                } else {
                    if (PictureStoryManager.loggingEnabled) {
                        Log.e(
                            "jdoe",
                            "searchStoryByGeneration, generation = $generationIndex, storyList is empty"
                        )
                    }
                    emptyList()
                }
                archivedRecommend.addAll(generationStories)
                // When the gap is not yet filled, remainingCount shrinks by what this generation
                // gave. Example: a need of 6 and 4 found in generation 3 means generation 2 is
                // searched for 2.
                if (archivedRecommend.size >= endOfLastTime)
                    break
                else remainingCount -= generationStories.size
            }
            // From here on, todayRecommend includes the archived picks, so the logged daily size
            // counts them.
            todayRecommend = todayRecommend + archivedRecommend
        }

        // The special story, if any, comes after the daily stories.
        val allRecommendStory: List<ImageStory> =
            todayRecommend + specialRecommendStory

        if (PictureStoryManager.loggingEnabled) Log.e(
            "ImageStory",
            "end buildRecommendPool, " +
                    "specialRecommendStory.size = ${specialRecommendStory.size}, " +
                    "dailyRecommendStory.size = ${todayRecommend.size}"
        )

        //未推荐的故事，标记为已推荐
        allRecommendStory.filter { it.recommendStatus == 0 }
            .map { it.id }
            .takeIf { it.isNotEmpty() }
            ?.let { mDBBridge.storyDao(context).markRecommended(theTimeOfToday, it) }
        // The loop below only stamps recommendedDate on the in-memory objects and makes no store
        // call of its own.
        if (PictureStoryManager.loggingEnabled) Log.e("ImageStory", ">>>>>>>>> print daily recommend pool")
        allRecommendStory.forEachIndexed { index, story ->
            story.recommendedDate = theTimeOfToday
            if (PictureStoryManager.loggingEnabled) Log.e("ImageStory", "index=$index,$story")
        }
        if (PictureStoryManager.loggingEnabled) Log.e("ImageStory", "<<<<<<< daily recommend pool")

        val intent = Intent(
            "com.lanbetec.photo.component.story.daily.recommend"
        ).apply {
            // The count is the whole pool, including the special story.
            putExtra("extra_generate_story_count", allRecommendStory.size)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

        // The flag is set after the broadcast, so this build's pool is still announced before
        // later rounds report unavailable.
        val privateFolderMode = PrivateFolder().currentStatus()
        if (privateFolderMode == 2 || privateFolderMode == 3 || privateFolderMode == 5 || PictureStoryManager.stopRecommend) {
            exhausted = true
        }
    }

    /**
     * There is nothing to release, because the class holds no open resources.
     */
    override fun close() {}
}
