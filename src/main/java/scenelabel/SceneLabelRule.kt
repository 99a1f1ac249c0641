package scenelabel

import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import story.personlabel.LabelMatchStory
import java.util.Calendar

/**
 * Scenes of the label feed: the photos of one day taken at one scene that StoryTitleManager has a
 * title for (aquarium, circus, stadium, church, party, school, skyscraper, museum, cathedral). The
 * story keeps its scene, which its 321 title reads.
 */
class SceneLabelRule(label: String, minCount: Int, size: Int) : LabelMatchStory(label, minCount, size) {

    override fun getType(): Int = 2

    // Story id 321: the scene story of StoryTitleManager (titled by story.getScene()).
    override fun getId(): Int = 321

    override fun getMatchLabels(): List<String> = SCENES

    /** One story is one day at one scene. */
    override fun formatDate(calendar: Calendar, pictureSignature: PictureSignature): String =
        super.formatDate(calendar, pictureSignature) + "/" + sceneOf(pictureSignature)

    override fun buildImage(
        context: Context,
        result: MutableList<PictureSignature>,
        medias: List<PictureSignature>,
        threshold: Float
    ): ImageStory {
        val story = super.buildImage(context, result, medias, threshold)
        if (story.isValid) {
            story.filterSource(result).firstOrNull()?.let { story.setScene(sceneOf(it).lowercase()) }
        }
        return story
    }

    private fun sceneOf(signature: PictureSignature): String =
        signature.getLabelNames().firstOrNull { it in SCENES }.orEmpty()

    private companion object {
        val SCENES = listOf(
            "Aquarium", "Circus", "Stadium", "Church", "Party", "School", "Skyscraper", "Museum", "Cathedral"
        )
    }
}
