package personrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * Together: the photos of one day that show two or more of [objectKey].
 */
class PersonGroupRule(objectKey: String, objectCount: Int, minCount: Int) : LabelStoryRule(objectKey, objectCount, minCount) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 4411

    /** Two people or more. */
    override fun accept(signature: PictureSignature): Boolean =
        signature.getObjectNames().count { it == objectKey } >= maxOf(2, objectCount)
}
