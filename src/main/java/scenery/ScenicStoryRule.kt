package scenery

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * Scenery: the photos of one day with a mountain, lake, river, waterfall, cliff or sky label.
 */
class ScenicStoryRule(objectKey: String, objectCount: Int, minCount: Int) : LabelStoryRule(objectKey, objectCount, minCount) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 324

    override fun getMatchLabels(): List<String> = listOf("Mountain", "Lake", "River", "Waterfall", "Cliff", "Sky")
}
