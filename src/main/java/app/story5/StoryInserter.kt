/*
 * Inserts image stories through the file DAO, skipping replaceable stories that already have a
 * match on the same match date. Each id is checked together with its partner in storyIdMapping,
 * looked up in either direction. Ids listed in mReplaceStories are deleted before the insert so
 * the new rows take their place.
 */
package app.story5

import app.database.access.StoryDataStore
import android.content.Context
import android.util.Log
import android.util.SparseIntArray
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager

class StoryInserter(
    @JvmField val database: StoryDataStore,
    @JvmField val replaceableIds: ArrayList<Int>,
    @JvmField val storyIdMapping: SparseIntArray,
    @JvmField val mReplaceStories: List<Int>
) {

    /**
     * Without a replace list, insertStories never deletes before inserting.
     */
    constructor(
        database: StoryDataStore,
        replaceableIds: ArrayList<Int>,
        storyIdMapping: SparseIntArray
    ) : this(database, replaceableIds, storyIdMapping, emptyList())

    /**
     * Returns how many ids the DAO reported for the insert, or 0 for an empty list without
     * touching the database.
     */
    fun insertStories(context: Context, storyList: ArrayList<ImageStory>): Int {
        if (storyList.isEmpty()) return 0

        val store = database.getFileDao(context)

        // When the first story is generation 1, the whole list is inserted with no duplicate
        // check; the generation of the later stories is not examined.
        val insertList = if (storyList.first().generation == 1) {
            storyList
        } else {
            val list = ArrayList<ImageStory>()
            for (story in storyList) {
                val storyId = story.storyId
                // A replaceable story is only kept when no match exists for its id or its mapped id on its match date.
                val hasSameStory = if (replaceableIds.contains(storyId)) {
                    // SparseIntArray.get returns the given 0 for a missing key. For id 7 with
                    // mapping {7→12} the ids are [7, 12]. With {3→7} and no key 7, the reverse
                    // lookup gives [7, 3]. With neither, only [7] is checked.
                    var mappedId = storyIdMapping.get(storyId, 0)
                    if (mappedId <= 0) {
                        val idx = storyIdMapping.indexOfValue(storyId)
                        mappedId = if (idx > -1) storyIdMapping.keyAt(idx) else 0
                    }
                    val ids = if (mappedId > 0) {
                        listOf(story.storyId, mappedId)
                    } else {
                        listOf(story.storyId)
                    }
                    val count = store.countStoriesOnMatchDate(story.matchDate, ids)
                    // True here means no existing story matched on that date, so the story is kept
                    // despite the name of the variable it feeds.
                    val result = count == 0
                    if (!result) {
                        story.storyId
                        story.matchDate
                    }
                    result
                } else {
                    true
                }

                if (hasSameStory) {
                    list.add(story)
                }
            }
            list
        }

        if (mReplaceStories.isNotEmpty()) {
            // Only stories that passed the filter above can trigger deletes; a replace id absent
            // from insertList deletes nothing.
            val list = insertList.filter { it.storyId in mReplaceStories }
            if (list.isNotEmpty()) {
                val ids = list.map { it.storyId }
                val replaceCount = store.deleteByStoryIds(ids)
                if (PictureStoryManager.loggingEnabled) {
                    Log.e("ImageStory", "do replace, replaceable story: $list,replace size = $replaceCount")
                }
            }
        }

        val insertIds = store.insertStories(insertList)
        insertList.forEachIndexed { index, story ->
            if (PictureStoryManager.loggingEnabled) {
                Log.e("ImageStory", "insert $index,$story")
            }
        }

        if (PictureStoryManager.loggingEnabled) {
            val msg = "====== insertItems end, storyList.size = " + insertList.size +
                    ",insert list.size = " + insertIds.size + " "
            Log.e("ImageStory", msg)
        }
        return insertIds.size
    }
}
