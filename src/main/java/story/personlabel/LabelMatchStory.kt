package story.personlabel

import android.content.Context
import app.story.image.StoryPicker
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar

/**
 * Base of the story rules that pick the pictures whose objects or labels match the rule's lists,
 * and that need [objectKey] at least [objectCount] times among a picture's objects (no object
 * condition when [objectKey] is empty). The matches are grouped by [formatDate] into one story of
 * at least [size] pictures.
 */
abstract class LabelMatchStory(
    val objectKey: String,
    val objectCount: Int,
    size: Int
) : StoryPicker(size) {

    /** Object names (lowercase, as the detector gives them) that make a picture match. */
    open fun getMatchObjects(): List<String> = emptyList()

    /** Label names that make a picture match; compared exactly, case included. */
    abstract fun getMatchLabels(): List<String>

    /** True when [objectKey] is empty or occurs at least [objectCount] times in the objects. */
    open fun meetsMinCount(it: PictureSignature): Boolean {
        if (objectKey.isEmpty()) return true
        return it.getObjectNames().count { name -> name == objectKey } >= objectCount
    }

    /** True when one of the picture's objects is in [matchObjects] or one of its labels in [matchLabels]. */
    open fun matchesAnyLabel(
        pictureSignature: PictureSignature,
        matchObjects: List<String>,
        matchLabels: List<String>
    ): Boolean =
        pictureSignature.getObjectNames().any { it in matchObjects } ||
            pictureSignature.getLabelNames().any { it in matchLabels }

    /** The group key of a picture: by default its local calendar day, as "year-dayOfYear". */
    open fun formatDate(calendar: Calendar, pictureSignature: PictureSignature): String {
        calendar.timeInMillis = pictureSignature.createTime
        return "${calendar[Calendar.YEAR]}-${calendar[Calendar.DAY_OF_YEAR]}"
    }

    override fun buildImage(
        context: Context,
        result: MutableList<PictureSignature>,
        medias: List<PictureSignature>,
        threshold: Float
    ): ImageStory {
        val matchObjects = getMatchObjects()
        val matchLabels = getMatchLabels()
        // Matches are appended to the caller's list, which keeps the earlier batches' matches.
        result.addAll(medias.filter { meetsMinCount(it) && matchesAnyLabel(it, matchObjects, matchLabels) })
        // One Calendar serves every key, so the keys must be built on one thread.
        val calendar = Calendar.getInstance()
        return StoryBuilder.pickStory(this, result, size, threshold) { formatDate(calendar, it) }
    }
}
