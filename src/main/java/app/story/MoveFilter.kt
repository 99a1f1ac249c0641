/*
 * Builds an image story from feed items whose object names include one of twelve listed names,
 * grouping the combined media by the value that FunctionDispatcher with id 0 computes from each
 * item's creation time.
 */
package app.story

import app.dispatch.BaseStoryBuilder
import app.story6.StoryHelper
import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.StoryContent

class MoveFilter : BaseStoryBuilder(3) {
    override fun getViewType(): Int = 1

    /**
     * Matching uses exact string equality, so "Sheep" or "sheep " does not match.
     */
    val animalNames = listOf(
        "sheep",
        "cow",
        "elephant",
        "bear",
        "zebra",
        "giraffe",
        "cattle",
        "insect",
        "penguin",
        "duck",
        "turtle",
        "crocodile"
    )

    override fun buildStory(
        context: Context,
        mediaList: MutableList<StoryContent>,
        feedList: List<StoryContent>,
        j: Float
    ): ImageStory {
        // Keep feed items that carry at least one of the listed object names.
        val filteredList = feedList.filter {
            it.getAllObjectNames().any { name -> animalNames.contains(name) }
        }
        // Appends the matches in place to the caller's list, after its existing items; an item
        // already present is added a second time.
        mediaList.addAll(filteredList)
        return StoryHelper.buildGroupedStory(
            this,
            mediaList,
            storyType,
            j,
            FunctionDispatcher(0)
        )
    }

    override fun getId(): Int = 413
}
