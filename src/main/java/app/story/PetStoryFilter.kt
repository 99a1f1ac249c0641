/*
 * Picks pet photos out of the source contents, appends them to the caller's result list and builds
 * a grouped image story from that whole list through StoryHelper.
 */
package app.story

import android.content.Context
import app.dispatch.BaseStoryBuilder
import app.story6.StoryHelper
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.StoryContent

class PetStoryFilter : BaseStoryBuilder(3) {

    override val priority: Int
        get() = 0

    override val id: Int
        get() = 414

    /**
     * Matching is exact and case-sensitive: labels are compared with the capitalized list and
     * object names with this lowercase one, so "Cats" or "CAT" never match.
     */
    val animalKeywordsLower = listOf("cat", "dog")
    val animalKeywords = listOf("Pet", "Dog", "Cat")

    override fun createStory(context: Context, result: MutableList<StoryContent>, source: List<StoryContent>, importance: Float): ImageStory {
        val pets = source.filter { content ->
            // 优先匹配标签名
            val labels = content.allLabelNames
            if (labels.isNotEmpty()) {
                if (labels.any { it in animalKeywords }) return@filter true
            }

            // 降级方案：匹配 PictureAttribute 名称
            val detectedObjectTypes = content.allObjects.map { it.name }.filter { it.isNotEmpty() }
            if (detectedObjectTypes.isEmpty()) return@filter false

            detectedObjectTypes.any { it in animalKeywordsLower }
        }
        // Entries already in result stay, so the story is built from them plus these matches.
        result.addAll(pets)

        val playlistFactory = AdPlaylistFactory(0)
        return StoryHelper.buildGroupedStory(this, result, storyType, importance, playlistFactory)
    }
}
