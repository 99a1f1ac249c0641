/*
 * Groups pictures carrying any label from a fixed list by the month they were created in, and
 * leaves screenshots out.
 */
package app.dispatch

import com.selvovan.room.bean.story.StoryContent
import java.util.Calendar

class MonthStoryRule(
    objectName: String,
    minObjectCount: Int,
    sampleCount: Int,
) : LabelBasedStory(objectName, minObjectCount, sampleCount) {
    override fun getPriority(): Int = 0

    override fun getId(): Int = 443

    // groups by the number of months since January 1970
    override fun formatDate(calendar: Calendar, pictureSignature: StoryContent): String {
        // Overwrites the time of the calendar passed in, so its previous value is lost. Example:
        // March of 1972 gives (1972 - 1970) * 12 + 2 = 26, because Calendar.MONTH counts from 0.
        calendar.timeInMillis = pictureSignature.createTime
        val onlyMonth =
            (calendar[Calendar.YEAR] - 1970) * 12 + calendar[Calendar.MONTH]

        return "$onlyMonth"
    }

    override fun getMatchLabels(): List<String> {
        val labels = listOf(
            "Twig",
            "Sunset",
            "Sky",
            "moon",
            "Moon",
            "Mountain",
            "Rainbow"
        )

        return labels
    }

    override fun getMatchObjects(): List<String> {
        return emptyList()
    }

    /**
     * Accepts every picture, so only the label and screenshot checks decide.
     */
    override fun matchesObjectName(it: StoryContent): Boolean {
        return true
    }

    override fun matchesSignature(
        pictureSignature: StoryContent,
        matchObjects: List<String>,
        matchLabels: List<String>
    ): Boolean {
        // screenshots never count
        return super.matchesSignature(pictureSignature, matchObjects, matchLabels) &&
                !pictureSignature.getAllLabelNames().contains("Screenshot")
    }
}
