/*
 * Keeps pictures with an object named "horse" and appends them to result. StoryBuilder.pickStory
 * then builds the story, keyed by MediaQueryFunction(0) instead of DispatchFunction. Unlike the
 * animal and pet filters, this filter takes the number passed to StoryPicker from its constructor.
 */
package story.filter

import android.content.Context
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import app.story.image.StoryPicker
import story.personlabel.MediaQueryFunction

class HorseStoryFilter(type: Int) : StoryPicker(type) {
    override fun getId(): Int = 415

    override fun getType(): Int {
        return 2
    }

    override fun buildImage(
        context: Context,
        result: MutableList<PictureSignature>,
        medias: List<PictureSignature>,
        threshold: Float
    ): ImageStory {
        // Compared exactly and case-sensitively, so an object named "Horse" would not be picked.
        val keywords = listOf("horse")
        val matchingMedias = medias.filter { mediaAsset ->
            mediaAsset.getObjectNames().filter { it.isNotEmpty()}.any { it in keywords }
        }
        // Existing entries in result are kept, and the matches are added after them.
        result.addAll(matchingMedias)
        return StoryBuilder.pickStory(
            this,
            result,
            size,
            threshold,
            MediaQueryFunction(0)
        )
    }
}
