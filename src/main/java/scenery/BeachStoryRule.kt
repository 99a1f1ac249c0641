package scenery

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * Beach days: the photos of one day with a beach, sea or surfing label, at least 3 of them (count guessed).
 */
class BeachStoryRule() : LabelStoryRule("", 0, 3) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 447

    override fun getMatchLabels(): List<String> = listOf("Beach", "Sea", "Surfing", "Pier")
}
