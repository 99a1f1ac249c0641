/*
 * Log text reporting that the search for the given generation found an empty story list.
 */
package com.lanbetec.photo.component.artificial.story.pool

internal class DefaultRecommendPoolSearchStoryByGenerationClosure (private val generation: Int) : Function0<String> {
    override fun invoke(): String =
        ("searchStoryByGeneration, generation = $generation, storyList is empty")
}
