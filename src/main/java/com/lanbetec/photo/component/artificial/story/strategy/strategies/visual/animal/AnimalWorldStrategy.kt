/*
 * Collects signatures whose object names exactly match any entry in a fixed animal list and
 * appends them to the caller's picList. It then groups the list by StoryGrouper.timeKey of each
 * timestamp, so pictures are split by time.
 */
package com.lanbetec.photo.component.artificial.story.strategy.strategies.visual.animal

import android.content.Context
import grouping.StoryGrouper
import com.selvovan.room.bean.story.PictureSignature as ImageEntry
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.strategy.strategies.visual.VisualStrategy
import java.util.ArrayList

class AnimalWorldStrategy : VisualStrategy(3) {

    override fun getPriority(): Int {
        return 1
    }

    /**
     * Matching is exact and case-sensitive, so "Sheep" or "sheep " would not match.
     */
    private val animals = listOf("sheep", "cow", "elephant", "bear", "zebra", "giraffe", "cattle", "insect", "penguin", "duck", "turtle", "crocodile")

    override fun buildStory(context: Context, picList: MutableList<ImageEntry>, signatures: List<ImageEntry>,
                                     threshold: Float): ImageStory {
        val list = ArrayList<ImageEntry>()
        // Unlike the pet filter, empty object names are not dropped first; they simply never match
        // a list entry.
        list.addAll(signatures.filter { it: ImageEntry -> it.objects().any { animals.contains(it) } })
        picList.addAll(list)
        return StoryGrouper.groupStories(this, picList, threshold) { StoryGrouper.timeKey(it.timestamp) }
    }

    override fun getId(): Int {
        return 413
    }
}
