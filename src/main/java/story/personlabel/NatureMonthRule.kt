/*
 * Narrows LabelMatchStory to sky and landscape pictures. A picture matches on the parent's label
 * test over a fixed label list and is vetoed by a "Screenshot" label. meetsMinCount accepts every
 * picture, and formatDate turns createTime into a month counter.
 */
package story.personlabel

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar

class NatureMonthRule(
    label: String,
    minCount: Int,
    storyId: Int
) : LabelMatchStory(label, minCount, storyId) {

    override fun getType() = 0

    override fun getId() = 443

    override fun formatDate(calendar: Calendar, pictureSignature: PictureSignature): String {
        calendar.timeInMillis = pictureSignature.createTime
        // Counts months since 1970 in the calendar's time zone, with MONTH zero-based. For
        // example, year 1972 with month index 3 gives (2 × 12) + 3 = "27", so each month gets a
        // distinct, increasing string.
        return (((calendar[Calendar.YEAR] - 1970) * 12) + calendar[Calendar.MONTH]).toString()
    }

    override fun getMatchLabels(): List<String> {
        val label = listOf("Twig", "Sunset", "Sky", "moon", "Moon", "Mountain", "Rainbow")
        return label
    }

    override fun getMatchObjects(): List<String> {
        return emptyList()
    }

    override fun meetsMinCount(it: PictureSignature): Boolean {
        return true
    }

    override fun matchesAnyLabel(pictureSignature: PictureSignature, matchObjects: List<String>, matchLabels: List<String>): Boolean {
        // The parent's match must succeed first, and a "Screenshot" label then rejects the picture
        // anyway.
        return super.matchesAnyLabel(pictureSignature, matchObjects, matchLabels) && !pictureSignature.getLabelNames().contains(
            "Screenshot"
        )
    }
}
