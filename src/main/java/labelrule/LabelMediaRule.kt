package labelrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar

/**
 * The photos of one period (groupMode: 0 a day, 1 a month, 2 a year) that share their primary label, with
 * [objectKey] at least [objectCount] times when it is given; at least minCount of them.
 */
class LabelMediaRule(objectCount: Int, minCount: Int, groupMode: Int, objectKey: String) : LabelStoryRule(objectKey, objectCount, minCount, groupMode) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 213

    /** Only photos that have a label. */
    override fun accept(signature: PictureSignature): Boolean = signature.primaryLabel.isNotEmpty()

    /** One story is one label: the period and the primary label. */
    override fun groupKey(calendar: Calendar, signature: PictureSignature): String =
        super.groupKey(calendar, signature) + "/" + signature.primaryLabel
}
