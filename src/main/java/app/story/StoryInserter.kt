/*
 * Inserts image stories through a story DAO. It first drops stories already stored for the same
 * match date and deletes rows that are to be replaced. The four fields are untyped, and each
 * constructor fills them differently. insertStories casts them to StoryRepository, ArrayList,
 * SparseIntArray and List, which matches what the third constructor receives. It therefore needs
 * an instance built that way with non-null arguments.
 */
package app.story

import android.content.Context
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import collection.CompactArray
import collection.CompactMap
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import java.util.ArrayList
import parts.PrimaryPart
import parts.SecondaryPart
import storage.StoryRepository

class StoryInserter {
    @JvmField
    val storyRepository: Any?
    @JvmField
    val storyIds: Any?
    @JvmField
    val storyIdPairs: Any?
    @JvmField
    val replaceStories: Any?


    constructor() {
        this.storyRepository = CompactMap<Any?, Any?>()
        this.storyIds = SparseArray<Any?>()
        this.storyIdPairs = CompactArray<Any?>()
        this.replaceStories = CompactMap<Any?, Any?>()
    }

    constructor(firstPrimary: PrimaryPart?, secondPrimary: PrimaryPart?, firstSecondary: SecondaryPart?, secondSecondary: SecondaryPart?) {
        this.storyRepository = firstPrimary
        this.storyIds = secondPrimary
        this.storyIdPairs = firstSecondary
        this.replaceStories = secondSecondary
    }

    @JvmOverloads
    constructor(repository: StoryRepository?, mStoryIdList: ArrayList<*>?, mStoryIdPairs: SparseIntArray?, mReplaceStories: List<*> = emptyList<Any>()) {
        this.storyRepository = repository
        this.storyIds = mStoryIdList
        this.storyIdPairs = mStoryIdPairs
        this.replaceStories = mReplaceStories
    }

    fun insertStories(context: Context, storyList: ArrayList<ImageStory>): Int {
        var list: List<ImageStory> = storyList

        // Returns before the repository is touched, so an empty list needs no valid fields.
        if (list.isEmpty()) return 0
        val innerStoryRepository = (storyRepository as StoryRepository).storyDao(context)
        // If the last story's generation is 1, the list is not filtered.
        if (list.last().generation != 1) {
            // keep stories that are not known yet, or that pass the stored match check
            list = list.filter { story ->
                if ((storyIds as ArrayList<*>).contains(story.storyId)) {
                    val storyId = story.storyId
                    val pairs = storyIdPairs as SparseIntArray
                    // The partner id is looked up first as a key, then as a value. With pairs
                    // {7→12}, story 12 misses as a key but is found as a value, and keyAt gives 7,
                    // so ids becomes [12, 7].
                    var id = pairs.get(storyId, 0)
                    if (id <= 0) {
                        val index: Int = pairs.indexOfValue(storyId)
                        id = if (index > -1) {
                            pairs.keyAt(index)
                        } else {
                            0
                        }
                    }
                    val ids = if (id > 0) {
                        listOf(story.storyId, id)
                    } else {
                        listOf(story.storyId)
                    }
                    // A listed story is kept only if no stored story with either id has this match
                    // date.
                    innerStoryRepository.countStoriesOnMatchDate(story.matchDate, ids) == 0
                } else {
                    true
                }
            }
        }
        val replaceIds = replaceStories as List<*>
        val replaceableStories = list.filter { story -> replaceIds.contains(story.storyId) }
        // use replace
        if (replaceableStories.isNotEmpty()) {
            // Removes existing rows for these ids before the insert below, so the new rows take
            // their place. With the default empty list, nothing is deleted.
            val replaceSize = innerStoryRepository.deleteByStoryIds(replaceableStories.map { it.storyId })
            if (PictureStoryManager.loggingEnabled) {
                Log.e("ImageStory", "do replace, replaceable story: $replaceableStories,replace size = $replaceSize")
            }
        }
        val insertedIds = innerStoryRepository.insertStories(list)
        list.forEachIndexed { index, story ->
            if (PictureStoryManager.loggingEnabled) {
                Log.e("ImageStory", "insert $index,$story")
            }
        }
        if (PictureStoryManager.loggingEnabled) {
            Log.e("ImageStory", "====== insertItems end, storyList.size = ${list.size},insert list.size = ${insertedIds.size} ")
        }
        // Returns the number of ids the DAO reports for the insert.
        return insertedIds.size
    }
}
