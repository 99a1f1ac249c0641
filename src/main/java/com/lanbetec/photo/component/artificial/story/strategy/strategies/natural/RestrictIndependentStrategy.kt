/*
 * Base strategy for stories built from one independent source list: subclasses only supply the
 * images through loadSourceList, and the final onProcess groups them with StoryGrouper within
 * minSize and maxSize. It dates the story at local midnight of the first grouped image and builds
 * an ImageStory. The story's time range is then set from the grouped entries. No grouped entries
 * yields ImageStory.empty(). The strategy reports no duplicates and no randomness.
 */
package com.lanbetec.photo.component.artificial.story.strategy.strategies.natural

import android.content.Context
import app.story.image.StoryStrategy
import grouper.StoryGrouper
import com.selvovan.room.bean.story.PictureSignature as ImageEntry
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.StoryBridge
import java.util.Calendar

abstract class RestrictIndependentStrategy(public val minSize: Int, public val maxSize: Int = 20): StoryStrategy {
    private val tag = "zhangsan"

    open fun currentTime() = System.currentTimeMillis()

    override fun allowsDuplicates(): Boolean = false

    override fun isRandom(): Boolean = false

    /**
     * Start and end come from the first and last entries as ordered in the list, not from their
     * minimum and maximum times.
     */
    open fun applyTimeRange(story: ImageStory, sourceList: List<ImageEntry>) {
        if (sourceList.isEmpty()) return
        story.setBetweenTime(sourceList.first().time, sourceList.last().time)
    }

    abstract fun loadSourceList(context: Context, bridge: StoryBridge): List<ImageEntry>

    final override fun onProcess(context: Context, bridge: StoryBridge): ImageStory {
        val originalSourceList = loadSourceList(context, bridge)
        val sourceList = StoryGrouper.group(minSize, maxSize, originalSourceList)
        PictureStoryManager.log(tag, "storyId:${id}, 类名：${this.javaClass.simpleName}，sourceList是否空：${sourceList.isEmpty()}，sourceList数量：${sourceList.size}")
        if (sourceList.isNotEmpty()) {
            sourceList.forEach {
                PictureStoryManager.log(tag, "storyId:${id}, 图片：${it.imagePath}, 标签：${it.attributes.joinToString { label -> label.name }}")
            }
            val storyTime = if (sourceList.isEmpty()) 0L else {
                // Truncates the first image's time to the start of its day in the default time
                // zone, e.g. an image taken at 14:35 yields 00:00:00.000 of that same day.
                val day = Calendar.getInstance()
                day.timeInMillis = sourceList[0].time
                day[Calendar.HOUR_OF_DAY] = 0
                day[Calendar.MINUTE] = 0
                day[Calendar.SECOND] = 0
                day[Calendar.MILLISECOND] = 0
                day.timeInMillis
            }

            val story = if (sourceList.isEmpty()) ImageStory.empty()
            else ImageStory.create(groupType(), id, storyTime, sourceList, PictureStoryManager.loggingEnabled)
            // The time range is applied only when the created story reports itself valid.
            if (story.isValid) applyTimeRange(story, sourceList)
            return story
        }
        return ImageStory.empty()
    }
}
