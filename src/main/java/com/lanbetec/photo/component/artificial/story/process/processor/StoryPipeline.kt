/*
 * Generates image stories from batches of StoryTask strategies taken from a RoundIterator.
 * canProcess accepts when the PrivateFolder status is 1 or when the manager's new-media threshold
 * is reached. For each batch, process repeatedly builds StrategyTask callables from the items of
 * counters a and b and runs them on productExecutor. Valid results are handed to a single-thread
 * storage executor through ScanTask. A strategy drops out of a batch once its id appears in
 * consumed, and each strategy's result list is kept across passes in produced. close shuts both
 * executors.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import android.content.Context
import android.util.Log
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import storage.FileWriter
import app.story5.StoryInserter
import app.story6.StoryHelper
import p5.Counters
import p5.RoundIterator
import concurrency.ThreadPools
import processing.PictureProcessor as StoryProcessor
import t5.StoryTask
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

class StoryPipeline(
    val context: Context,
    private val rounds: RoundIterator,
    private val counters: Counters,
    val storage: StoryInserter,
    private val maxBatchSize: Int,
    threadCount: Int
) : StoryProcessor {

    private val productExecutor: ExecutorService = ThreadPools.create(threadCount, "StoryProduct")
    /**
     * Because this pool has one thread, each ScanTask runs alone and in submit order.
     */
    private val storageExecutor: ExecutorService = ThreadPools.create(1, "StoryStorage")

    override fun canProcess(type: Int): Boolean {
        PrivateFolder()
        val status = PrivateFolder.getStatus()
        if (PictureStoryManager.loggingEnabled) Log.e("storydebug", "executeDetectProcess,status = ${status}")
        if (status == 1) {
            if (PictureStoryManager.loggingEnabled) Log.e("storydebug", "round complete,just create story")
            return true
        }
        // For any other status, acceptance depends only on whether the new-media threshold is
        // reached for maxBatchSize.
        return PictureStoryManager.isNewMediaThresholdReached(maxBatchSize)
    }

    override fun process(type: Int) {
        val now = System.currentTimeMillis()
        // Both counters are reset with the same timestamp and the iterator is rewound, so every
        // call starts again from the first batch.
        counters.a.reset(now)
        counters.b.reset(now)
        rounds.position = 0
        // This is one above the stored count, so a stored 3 gives 4, and the value is not written
        // back here.
        val generation = FileWriter.getInt(0, "key_picture_story_generations") + 1
        while (rounds.hasNext()) {
            var batch = rounds.next() as List<StoryTask>
            counters.a.tick()
            counters.b.tick()
            // A positive type keeps only the tasks for which isPriority is true.
            if (type > 0) {
                batch = batch.filter { it.isPriority() }
            }
            // Strategies whose group is not 0 draw from counter a, and those in group 0 draw from
            // counter b.
            val remaining1 = batch.filter { it.group() != 0 }
            val remaining2 = batch.filter { it.group() == 0 }
            val futures = ArrayList<Future<*>>()
            val consumed = ArrayList<Int>()
            // The map is keyed by strategy id, so a strategy gets the same result list on every
            // pass of the loop below.
            val produced = Collections.synchronizedMap(LinkedHashMap<Int, MutableList<ImageStory>>())
            while (true) {
                // Once neither counter is active, the loop waits for all pending storage work and
                // ends the batch.
                if (
                    !counters.a.isActive() &&
                    !counters.b.isActive()
                ) {
                    futures.forEach { it.get() }
                    break
                }
                val tasks = run {
                    val eligible = remaining1.filter { synchronized(this) { !consumed.contains(it.id) } }
                    val s = if (eligible.isEmpty()) emptyList() else {
                        val entries = counters.a.items()
                        if (entries.isEmpty()) emptyList() else {
                            val items = StoryHelper.fromFeedEntries(entries)
                            val detected = run {
                                // The ratio is 1 when the counter is inactive or there are no
                                // items, and otherwise count divided by total. For example, 30 of
                                // 120 gives 0.25, and a total of 0 gives 0.
                                if (!counters.a.isActive() || items.isEmpty()) 1f else {
                                    if (counters.a.total == 0) 0f else counters.a.count.toFloat() / counters.a.total
                                }
                            }
                            eligible.map { strategy ->
                                val scope = if (strategy.group() == 2)
                                    strategy.inputsFor(entries) else items
                                StrategyTask(strategy, this,
                                    produced.getOrPut(strategy.id) { ArrayList() },
                                    scope, detected)
                            }
                        }
                    }
                    val eligible2 = remaining2.filter { !containsId(it, consumed) }
                    val s2 = if (eligible2.isEmpty()) emptyList() else {
                        val items = counters.b.items()
                        if (items.isEmpty()) emptyList() else {
                            val progress = run {
                                if (!counters.b.isActive() || items.isEmpty()) 1f else {
                                    if (counters.b.total == 0) 0f else counters.b.count.toFloat() / counters.b.total
                                }
                            }
                            eligible2.map { strategy ->
                                StrategyTask(strategy, this,
                                    produced.getOrPut(strategy.id) { ArrayList() },
                                    items, progress)
                            }
                        }
                    }
                    s2 + s
                }
                // No tasks remain when every strategy is consumed or both counters have no items,
                // so pending storage work is awaited before the next batch.
                if (tasks.isEmpty()) {
                    futures.forEach { it.get() }
                    break
                }
                // Submit every task first, then wait for all of them
                val batchResults = tasks.map { productExecutor.submit(it) }.map { it.get() }.filter { it.isValid() }
                if (batchResults.isNotEmpty()) {
                    batchResults.forEach { result ->
                        result.generation = generation
                        consumed.add(result.storyId)
                    }
                    // Storage runs in the background while the next pass builds tasks, and its
                    // futures are joined only when the loop exits.
                    futures.add(storageExecutor.submit(ScanTask(this, batchResults)))
                }
            }
        }
    }

    /**
     * This locks the same monitor as the synchronized(this) filter in process.
     */
    @Synchronized
    fun containsId(story: StoryTask, consumed: ArrayList<Int>): Boolean =
        consumed.contains(story.id)

    override fun close() {
        if (PictureStoryManager.loggingEnabled) Log.e("storydebug", "close ${this.javaClass.simpleName}")
        // shutdown lets queued tasks finish but refuses new ones, so a process call after close
        // would get RejectedExecutionException on submit.
        productExecutor.shutdown()
        storageExecutor.shutdown()
    }
}
