package objectrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * The photos of one period (groupMode: 0 a day, 1 a month, 2 a year) that show the same main object.
 */
class ObjectMatchRule(objectCount: Int, minCount: Int, groupMode: Int, objectKey: String) : LabelStoryRule(objectKey, objectCount, minCount, groupMode) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 432

    /** Only photos with a detected object. */
    override fun accept(signature: PictureSignature): Boolean = signature.primaryObject.isNotEmpty()

    /** One story is one kind of thing: the period and the primary object. */
    override fun groupKey(calendar: Calendar, signature: PictureSignature): String =
        super.groupKey(calendar, signature) + "/" + signature.primaryObject
}
