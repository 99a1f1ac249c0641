package objectrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * The photos of one period (groupMode: 0 a day, 1 a month, 2 a year) with any detected object, and
 * [objectKey] at least [objectCount] times when it is given.
 */
class GeneralObjectRule(objectCount: Int, minCount: Int, groupMode: Int, objectKey: String) : LabelStoryRule(objectKey, objectCount, minCount, groupMode) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 4413

    /** Any photo with a detected object. */
    override fun accept(signature: PictureSignature): Boolean = signature.getObjectNames().isNotEmpty()
}
