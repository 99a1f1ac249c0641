package com.lanbetec.photo.component.artificial.story.strategy.strategies.visual

import android.content.Context
import app.story.image.StoryPicker
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature as ImageEntry
import java.util.Calendar

/**
 * Base of the visual stories that pick pictures one by one: [matchesPicture] decides for each
 * picture (by default, a detected "person" object), and the chosen pictures are grouped by
 * calendar day into one story, as the person-label rules do.
 */
abstract class MatchingStrategy : StoryPicker(1) {

    /** Order of this strategy among strategies that pick the same pictures; lower comes first. */
    abstract fun getPriority(): Int

    override fun getType(): Int = 0

    /** True when the picture belongs to this story; by default when it shows a person. */
    open fun matchesPicture(it: ImageEntry): Boolean {
        return matchByObjectsAndLabels(it, listOf("person"), emptyList())
    }

    /**
     * True when one of the picture's detected objects is in [matchObjects] or one of its label
     * names is in [matchLabels]; names are compared exactly.
     */
    open fun matchByObjectsAndLabels(
        pictureSignature: ImageEntry,
        matchObjects: List<String>,
        matchLabels: List<String>
    ): Boolean {
        return pictureSignature.getObjectNames().any { it in matchObjects } ||
            pictureSignature.getLabelNames().any { it in matchLabels }
    }

    override fun buildImage(
        context: Context,
        stories: MutableList<ImageEntry>,
        backgrounds: List<ImageEntry>,
        screenRatio: Float
    ): ImageStory {
        // Matches are appended to the caller's list, which keeps the earlier batches' matches.
        stories.addAll(backgrounds.filter { matchesPicture(it) })
        val calendar = Calendar.getInstance()
        return StoryBuilder.pickStory(this, stories, size, screenRatio) { signature ->
            calendar.timeInMillis = signature.createTime
            "${calendar[Calendar.YEAR]}-${calendar[Calendar.DAY_OF_YEAR]}"
        }
    }
}
