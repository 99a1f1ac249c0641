/*
 * Wraps one strategy's buildImage call as a Callable for an executor, passing the owner's context,
 * the strategy's shared result list, its inputs and a ratio. After the call it caps that list at
 * 5000 entries. Any exception is logged and turned into an empty story, so the submitter's get
 * does not see it.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import android.util.Log
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import app.story.image.StoryStrategy
import com.selvovan.room.bean.story.PictureSignature as StoryItem
import java.util.concurrent.Callable

class StrategyTask(
    val strategy: StoryStrategy,
    val owner: StoryGenerationProcessor,
    val results: MutableList<StoryItem>,
    val inputs: List<StoryItem>,
    val ratio: Float
) : Callable<ImageStory> {

    override fun call(): ImageStory {
        return try {
            if (PictureStoryManager.loggingEnabled)
                Log.e("storydebug", "processStrategy ${strategy.id}, name = ${strategy::class.simpleName}")
            // results is the list that persists across passes for this strategy, so whatever
            // buildImage adds builds up between calls.
            val story = strategy.buildImage(owner.context, results, inputs, ratio)
            // Keep only the first 5000 results
            if (results.size > 5000) {
                // The first 5000 entries are copied before results is cleared, so 5200 entries
                // shrink to 5000 and the last 200 are dropped.
                val buffer = ArrayList(results).subList(0, 5000)
                results.clear()
                results.addAll(buffer)
            }
            story
        } catch (e: Exception) {
            PictureStoryManager.logError("processStrategy ${strategy.id} error", e)
            // Only Exception is caught here, so an Error still escapes to the executor.
            ImageStory.createEmpty()
        }
    }
}
