package scenery

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * City walks: the photos of one day with a skyscraper, building or city label, at least 3 of them (count guessed).
 */
class CityStoryRule() : LabelStoryRule("", 0, 3) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 446

    override fun getMatchLabels(): List<String> = listOf("Skyscraper", "Building", "City", "Tower", "Bridge")
}
