package objectrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * The photos of one period (groupMode: 0 a day, 1 a month, 2 a year) that show the same two main objects.
 */
class ObjectPairRule(objectCount: Int, minCount: Int, groupMode: Int, objectKey: String) : LabelStoryRule(objectKey, objectCount, minCount, groupMode) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 433

    /** Only photos with two detected objects. */
    override fun accept(signature: PictureSignature): Boolean =
        signature.primaryObject.isNotEmpty() && signature.secondaryObject.isNotEmpty()

    /** One story is one pair of things, in either order: the period and the two main objects. */
    override fun groupKey(calendar: Calendar, signature: PictureSignature): String =
        super.groupKey(calendar, signature) + "/" +
            listOf(signature.primaryObject, signature.secondaryObject).sorted().joinToString("+")
}
