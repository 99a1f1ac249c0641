package com.lanbetec.photo.component.artificial.story.process.processor

import com.selvovan.room.bean.story.ImageStory
import java.util.concurrent.Callable

/**
 * Saves one round's valid stories of a StoryGenerationProcessor through its story store, on the
 * processor's storage thread; the result is the number of stories inserted.
 */
class SaveStoriesTask(
    private val processor: StoryGenerationProcessor,
    private val stories: List<ImageStory>
) : Callable<Int> {

    override fun call(): Int = processor.storyStore.insertStories(processor.context, ArrayList(stories))
}
