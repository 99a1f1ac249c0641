package story.personlabel

import android.content.Context
import app.story.image.StoryPicker
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar

/**
 * Base of the person-label story rules: a picture is a candidate when one of its labels is in
 * [getMatchLabels] and none is in [getExcludedLabels]; [matches] then decides whether it shows a
 * person, by default through a detected "person" object. The chosen pictures are grouped by
 * calendar day into one story.
 */
abstract class BaseLabelRule : StoryPicker(1) {

    /** Order of this rule among rules that pick the same pictures; lower comes first. */
    abstract fun getPriority(): Int

    /** Label names that make a picture a candidate; compared exactly, case included. */
    abstract fun getMatchLabels(): List<String>

    /** Label names that keep a picture out, whatever else it shows. */
    abstract fun getExcludedLabels(): List<String>

    override fun getType(): Int = 0

    /** True when the picture shows a person: one of its detected objects is "person". */
    open fun matches(it: PictureSignature): Boolean {
        return it.getObjectNames().contains("person")
    }

    override fun buildImage(
        context: Context,
        stories: MutableList<PictureSignature>,
        backgrounds: List<PictureSignature>,
        screenRatio: Float
    ): ImageStory {
        val matchLabels = getMatchLabels()
        val excludedLabels = getExcludedLabels()
        // Matches are appended to the caller's list, which keeps the earlier batches' matches.
        stories.addAll(backgrounds.filter { signature ->
            val labels = signature.getLabelNames()
            labels.any { it in matchLabels } && labels.none { it in excludedLabels } && matches(signature)
        })
        // One Calendar serves every key, so the keys must be built on one thread.
        val calendar = Calendar.getInstance()
        return StoryBuilder.pickStory(this, stories, size, screenRatio) { signature ->
            calendar.timeInMillis = signature.createTime
            "${calendar[Calendar.YEAR]}-${calendar[Calendar.DAY_OF_YEAR]}"
        }
    }
}
