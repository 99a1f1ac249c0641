/*
 * Reuses the independent pipeline with a limit of 0, but runs only for status 0 with a non-empty
 * generator pool, ignoring the media threshold.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import android.content.Context

import app.database.access.StoryDataStore as DatabaseProvider
import app.story5.StoryInserter
import app.story.image.StoryGenerator

class PoolStoryProcessor(
    context: Context,
    mStrategyPool: List<StoryGenerator>,
    storyStore: StoryInserter,
    dataSource: DatabaseProvider
) : IndependentStoryProcessor(context, mStrategyPool, storyStore, dataSource, 0) {

    override fun canProcess(status: Int): Boolean {
        // Because status must be 0, process then runs every generator regardless of isSelected.
        return mStrategyPool.isNotEmpty() && status == 0
    }
}
