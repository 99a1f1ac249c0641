/*
 * Runs a pool of story generators in one pass, stamping each result with the next generation
 * number and inserting only the valid stories. Whether a pass runs depends on
 * PictureStoryManager's new-media threshold for limit. A generator that throws is logged and
 * replaced by an empty story, so one failure does not stop the others.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import android.content.Context

import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager

import app.database.access.StoryDataStore as DatabaseProvider
import prefs.PreferenceStore
import processing.PictureProcessor
import app.story5.StoryInserter
import app.story.image.StoryGenerator

open class IndependentStoryProcessor(
    private val context: Context,
    protected val mStrategyPool: List<StoryGenerator>,
    private val storyStore: StoryInserter,
    private val dataSource: DatabaseProvider,
    private val limit: Int
) : PictureProcessor {

    override fun canProcess(status: Int): Boolean = PictureStoryManager.isNewMediaThresholdReached(limit)

    override fun process(status: Int) {
        // Each story gets the stored counter plus one; this method reads the counter but never
        // writes it back.
        val generation =
            PreferenceStore.read(0, "key_picture_story_generations") + 1

        // Status 0 runs every generator; any other status runs only those marked isSelected.
        val selected = mStrategyPool.filter {
            it.isSelected || status == 0
        }

        val produced = selected.map {
            try {
                it.createImage(context, dataSource)
            } catch (ex: Exception) {
                PictureStoryManager.logException("IndependentStoryProcessor, onProcess error", ex)
                ImageStory.createEmpty()
            }.also { story -> story.generation = generation }
        }

        // insertStories is called even when no story passes the isValid filter.
        storyStore.insertStories(context, ArrayList(produced.filter { it.isValid }))
    }

    override fun close() = Unit
}
