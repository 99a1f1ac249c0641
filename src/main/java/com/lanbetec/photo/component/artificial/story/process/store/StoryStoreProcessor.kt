/*
 * Filters a batch of image stories against stories already matched on the same date, optionally
 * reserves replaceable slots, then inserts the survivors through the bridge's matcher and returns
 * how many were inserted. An empty batch returns 0 before any matcher is created. A single matcher
 * from the bridge serves the duplicate check, the replacement step and the insert, in that order,
 * so the checks see the stored state before this batch is written.
 */
package com.lanbetec.photo.component.artificial.story.process.store

import processor.StoryProcessor
import android.content.Context
import android.util.SparseIntArray
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.StoryBridge

class StoryStoreProcessor(
    private val bridge: StoryBridge,
    private val storyIds: List<Int>,
    private val alternateIds: SparseIntArray,
    private val mReplaceStories: List<Int> = emptyList()
) : StoryProcessor {

    override fun onProcess(context: Context, storyList: List<ImageStory>): Int {
        if (storyList.isEmpty()) return 0
        val matcher = bridge.matcher(context)

        val validList = run {
            // Only the first story's generation is checked, so a batch whose first story has
            // generation 1 skips duplicate filtering entirely.
            if (storyList.first().generation == 1) return@run storyList
            storyList.filter { story ->
                if (story.storyId in storyIds) {
                    val originId = story.storyId
                    // The paired id is looked up as a key first, then as a value
                    val lightId = alternateIds[originId, 0].takeIf { it > 0 }
                        ?: alternateIds.indexOfValue(originId).takeIf { it > -1 }?.let { alternateIds.keyAt(it) }
                        ?: 0

                    // Example: with alternateIds {5→9}, story 9 is not a key, the value lookup
                    // finds it and keyAt gives 5, so allowStoryId is [9, 5]; a result of 0 means
                    // neither id is stored for that matchDate and the story is kept.
                    val allowStoryId = if (lightId > 0) listOf(originId, lightId) else listOf(originId)
                    matcher.countMatches(story.matchDate, allowStoryId) == 0
                } else true
            }
        }


        // The count returned by reserveInvalidImage is only logged; it does not change what gets
        // inserted or returned.
        if (mReplaceStories.isNotEmpty()) {
            val replaceableList = validList.filter { it.storyId in mReplaceStories }
            if (replaceableList.isNotEmpty()) {
                val replaceNum = matcher.reserveInvalidImage(replaceableList.map { it.storyId })
                PictureStoryManager.logLazy("ImageStory") {
                    "do replace, replaceable story: $replaceableList,replace size = $replaceNum"
                }
            }
        }
        val list = matcher.insertItems(validList)
        validList.forEachIndexed { index, it ->
            PictureStoryManager.logLazy("ImageStory") {
                "insert $index,$it"
            }
        }
        PictureStoryManager.logLazy("ImageStory") {
            "====== insertItems end, storyList.size = ${validList.size},insert list.size = ${list.size} "
        }
        // The result is the size of what insertItems returned, which can be smaller than
        // validList.
        return list.size
    }

}
