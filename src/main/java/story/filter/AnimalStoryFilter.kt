/*
 * Selects pictures whose detected object names include any word from a fixed animal list. It
 * appends them to the caller's result list and lets StoryBuilder.pickStory build the story.
 * DispatchFunction(0) is passed so that each picture is keyed by its months since epoch.
 */
package story.filter

import android.content.Context
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import app.story.image.StoryPicker

class AnimalStoryFilter : StoryPicker(3) {

    /**
     * Matched by exact, case-sensitive equality, so an object named "Cow" would not match "cow".
     */
    private val animalKeywords = listOf(
        "sheep", "cow", "elephant", "bear", "zebra", "giraffe",
        "cattle", "insect","penguin","duck","turtle","crocodile"
    )
    override fun getId(): Int = 413

    override fun getType(): Int {
        return 1
    }

    override fun buildImage(
        context: Context,
        result: MutableList<PictureSignature>,
        medias: List<PictureSignature>,
        threshold: Float
    ): ImageStory {
        val matchedMedias = medias.filter { mediaAsset ->
            val objectNames = mediaAsset.getObjectNames()
            // Pictures with no object names are rejected before the keyword scan.
            if (objectNames.isEmpty()) return@filter false
            objectNames.any { animalKeywords.contains(it) }
        }
        // Matches are appended, so entries already in result stay and are passed on to pickStory
        // with them.
        result.addAll(matchedMedias)
        return StoryBuilder.pickStory(
            this,
            result,
            size,
            threshold,
            DispatchFunction(0)
        )
    }
}
