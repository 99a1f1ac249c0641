package videofilter

import android.content.Context
import app.story.image.StoryPicker
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar

/**
 * The story [storyId] of the photos of one day whose labels or file path hold [keyword] (case
 * ignored), e.g. 141 for "memory" and 142 for "bits of life"; at least 3 of them (count guessed).
 */
class KeywordStoryFilter(private val storyId: Int, private val keyword: String) : StoryPicker(3) {

    override fun getType(): Int = 0

    override fun getId(): Int = storyId

    override fun buildImage(
        context: Context,
        result: MutableList<PictureSignature>,
        medias: List<PictureSignature>,
        threshold: Float
    ): ImageStory {
        // Matches are appended to the caller's list, which keeps the earlier batches' matches.
        result.addAll(medias.filter { media ->
            media.mediumPath.contains(keyword, ignoreCase = true) ||
                media.getLabelNames().any { it.contains(keyword, ignoreCase = true) }
        })
        val calendar = Calendar.getInstance()
        return StoryBuilder.pickStory(this, result, size, threshold) {
            calendar.timeInMillis = it.createTime
            "${calendar[Calendar.YEAR]}-${calendar[Calendar.DAY_OF_YEAR]}"
        }
    }
}
