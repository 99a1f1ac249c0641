package objectrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * The photos of one day that share both their main object and their main label.
 */
class LabelObjectRule(objectKey: String, objectCount: Int, minCount: Int) : LabelStoryRule(objectKey, objectCount, minCount) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 4415

    /** Photos with both a detected object and a label. */
    override fun accept(signature: PictureSignature): Boolean =
        signature.primaryObject.isNotEmpty() && signature.primaryLabel.isNotEmpty()

    /** One story is one day, one main object and one main label. */
    override fun groupKey(calendar: Calendar, signature: PictureSignature): String =
        super.groupKey(calendar, signature) + "/" + signature.primaryObject + "/" + signature.primaryLabel
}
