package personrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * Events with people: the photos of one day that show [objectKey] with a party, smile, dance or
 * graduation label.
 */
class PersonEventRule(objectKey: String, objectCount: Int, minCount: Int) : LabelStoryRule(objectKey, objectCount, minCount) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 4412

    override fun getMatchLabels(): List<String> = listOf("Party", "Smile", "Dance", "Graduation", "Wedding", "Cake", "Fun")
}
