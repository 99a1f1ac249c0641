package objectrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import com.selvovan.room.bean.story.ImageStory
import labelrule.LabelStoryRule

/**
 * Scenes: the photos of one day taken at one scene (aquarium, circus, stadium, church, party, school,
 * skyscraper, museum, cathedral) that show [objectKey] at least [objectCount] times when it is given.
 */
class SceneObjectRule(objectKey: String, objectCount: Int, minCount: Int) : LabelStoryRule(objectKey, objectCount, minCount) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 4417

    /** The scene labels that StoryTitleManager.sceneTitles has titles for. */
    override fun getMatchLabels(): List<String> = listOf(
        "Aquarium", "Circus", "Stadium", "Church", "Party", "School", "Skyscraper", "Museum", "Cathedral"
    )

    /** One story is one day at one scene. */
    override fun groupKey(calendar: Calendar, signature: PictureSignature): String =
        super.groupKey(calendar, signature) + "/" + sceneOf(signature)

    /** The story keeps its scene, for its title. */
    override fun attachItems(story: ImageStory, signatures: List<PictureSignature>) {
        super.attachItems(story, signatures)
        signatures.firstOrNull()?.let { story.setScene(sceneOf(it)) }
    }

    private fun sceneOf(signature: PictureSignature): String =
        signature.getLabelNames().firstOrNull { it in getMatchLabels() }.orEmpty()
}
