/*
 * Reuses IndependentStoryProcessor with 0 as its final argument, and accepts work only for type 0
 * when its rule pool holds at least one rule.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import android.content.Context
import J5.StoryDataStore
import app.story5.StoryInserter
import t5.StoryRule

class PooledStoryProcessor(
    context: Context, mStrategyPool: List<StoryRule>,
    resultSink: StoryInserter, database: StoryDataStore
) : IndependentStoryProcessor(
    context, mStrategyPool,
    resultSink, database, 0
) {

    val strategyPool: List<StoryRule> = mStrategyPool

    override fun canProcess(type: Int): Boolean {
        return strategyPool.isNotEmpty() && type == 0
    }
}
