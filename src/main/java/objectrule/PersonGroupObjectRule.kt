package objectrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * Group photos: the photos of one day that show the same number (two or more) of [objectKey].
 */
class PersonGroupObjectRule(objectKey: String, objectCount: Int, minCount: Int) : LabelStoryRule(objectKey, objectCount, minCount) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 4416

    /** Group photos only: two people or more. */
    override fun accept(signature: PictureSignature): Boolean =
        signature.getObjectNames().count { it == objectKey } >= 2

    /** One story is one day and one size of group. */
    override fun groupKey(calendar: Calendar, signature: PictureSignature): String =
        super.groupKey(calendar, signature) + "/" + signature.getObjectNames().count { it == objectKey }
}
