/*
 * Log text for a generation search that found stories, giving only the target list's size and not
 * its contents.
 */
package com.lanbetec.photo.component.artificial.story.pool

import com.selvovan.room.bean.story.ImageStory

internal class DefaultRecommendPoolSearchStoryByGenerationClosure3 (private val generation: Int, private val targetList: List<ImageStory>) : Function0<String> {
    override fun invoke(): String =
        ("searchStoryByGeneration, generation = $generation, " +
                "storyList.size = ${targetList.size}")
}
