package objectrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * People: the photos of one day that show [objectKey] at least [objectCount] times; at least minCount of them.
 */
class PersonObjectRule(objectKey: String, objectCount: Int, minCount: Int) : LabelStoryRule(objectKey, objectCount, minCount) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 4414
}
