package scenery

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * Sunsets: the photos of one day with a sunset label, at least 3 of them (count guessed).
 */
class SunsetStoryRule() : LabelStoryRule("", 0, 3) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 445

    override fun getMatchLabels(): List<String> = listOf("Sunset", "Dusk")
}
