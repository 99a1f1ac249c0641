/*
 * Picks the images taken on December 25 or labeled with a festival tag, appends them to the
 * caller's list and passes that list to StoryGrouper.buildStory with a per-day key. One Calendar
 * instance is reused by the filter and the key lambda, in the device's default time zone.
 */
package com.lanbetec.photo.component.artificial.story.strategy.strategies.visual.festival

import android.content.Context
import c9.StoryGrouper
import com.selvovan.room.bean.story.PictureSignature as ImageEntry
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.strategy.strategies.visual.VisualStrategy
import java.util.Calendar

class ChristmasStrategy : VisualStrategy(
    minGroupSize = 2
) {

    override val id = 515
    override val type = 0
    override val isRecurring = true

    override fun onProcess(
        context: Context,
        images: MutableList<ImageEntry>,
        absoluteImages: List<ImageEntry>,
        scale: Float
    ): ImageStory {
        val cal = Calendar.getInstance()

        val festivalTags = listOf("Santa claus", "Christmas")

        // Tag matching is exact and case-sensitive, so a lowercase "christmas" label would not
        // match.
        val candidates = absoluteImages.filter {
            cal.timeInMillis = it.timestamp
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val month = cal.get(Calendar.MONTH)

            // Standard date check for Dec 25
            if (month == Calendar.DECEMBER && day == 25) return@filter true

            // Otherwise match by the image's labels
            it.keywords().any { kw -> kw in festivalTags }
        }

        // This changes the caller's list, and an image already in it is added again.
        images.addAll(candidates)

        return StoryGrouper.buildStory(this, images, minGroupSize, maxGroupSize, scale) {
            // MONTH is zero-based, hence +1, and nothing is zero-padded, so a photo from January 5
            // gets a key ending in "-1-5".
            cal.timeInMillis = it.timestamp
            "${cal.get(Calendar.YEAR)}-${cal.get(Calendar.MONTH) + 1}-${cal.get(Calendar.DAY_OF_MONTH)}"
        }
    }
}
