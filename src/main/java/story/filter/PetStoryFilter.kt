/*
 * Accepts a picture when any of its labels is Pet, Dog or Cat. Failing that, it accepts one whose
 * detected objects include "cat" or "dog". The matches are appended to result and handed to
 * StoryBuilder.pickStory with DispatchFunction(0), so each picture is keyed by its months since
 * epoch.
 */
package story.filter

import android.content.Context
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import app.story.image.StoryPicker

class PetStoryFilter : StoryPicker(3) {

    private val petKeywords = listOf("cat", "dog")
    /**
     * Labels are capitalised while object keywords are lower case; both lists are matched exactly.
     */
    private val petLabels = listOf("Pet", "Dog", "Cat")
    override fun getId(): Int = 414

    override fun getType(): Int {
        return 0
    }

    override fun buildImage(
        context: Context,
        result: MutableList<PictureSignature>,
        medias: List<PictureSignature>,
        threshold: Float
    ): ImageStory {
        val matchedMedias = medias.filter { mediaAsset ->
            if (mediaAsset.getLabelNames().any { label -> label in petLabels }) {
                return@filter true
            }
            // Object names come from allObjects with empty names dropped. A picture whose objects
            // all have empty names is rejected.
            val objectNames = mediaAsset.allObjects
                .map { it.name }
                .filter { it.isNotEmpty() }
            if (objectNames.isEmpty()) return@filter false
            objectNames.any { it in petKeywords }
        }
        result.addAll(matchedMedias)
        return StoryBuilder.pickStory(this, result, size, threshold, DispatchFunction(0))
    }
}
