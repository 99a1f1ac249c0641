package videofilter

import android.content.Context
import app.story.image.StoryPicker
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar

/**
 * The fallback story of the label feed, after the keyword filters: the largest day of photos, at
 * least 5 of them (count guessed), whatever they show.
 */
class DefaultStoryFilter : StoryPicker(5) {

    override fun getType(): Int = 0

    // Story id 143: the one after the keyword stories 141 and 142; guessed.
    override fun getId(): Int = 143

    override fun buildImage(
        context: Context,
        result: MutableList<PictureSignature>,
        medias: List<PictureSignature>,
        threshold: Float
    ): ImageStory {
        result.addAll(medias)
        val calendar = Calendar.getInstance()
        return StoryBuilder.pickStory(this, result, size, threshold) {
            calendar.timeInMillis = it.createTime
            "${calendar[Calendar.YEAR]}-${calendar[Calendar.DAY_OF_YEAR]}"
        }
    }
}
