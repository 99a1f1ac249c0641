/*
 * Generates stories batch by batch: for each batch of strategies, two media feeds are read in
 * slices, with non-zero-type strategies reading the first feed and type-0 strategies reading the
 * second. Each slice becomes StrategyTask callables on a product pool. Valid results get the
 * generation number, their story ids go into occupied, and strategies whose id is found there get
 * no further tasks in that batch. The stories are then queued as SaveStoriesTask on a single
 * storage thread. All saves are awaited before the next batch starts, and close shuts both
 * executors down.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import android.content.Context
import android.util.Log

import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import com.lanbetec.photo.component.artificial.story.PictureStoryManager

import app.story2.StoryBuilder
import concurrency.ThreadPools
import feed.ProductFeedSource as CandidateFeed
import feed.StorageFeedSource as FilterFeed
import feed.CombinedFeedSource as StrategyBatches
import prefs.PreferenceStore
import processing.PictureProcessor
import app.story5.StoryInserter
import app.story.image.StoryStrategy

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.Future

class StoryGenerationProcessor(
    val context: Context,
    val pending: StrategyBatches,
    val sources: Pair<CandidateFeed, FilterFeed>,
    val storyStore: StoryInserter,
    val maxStories: Int,
    threadCount: Int
) : PictureProcessor {

    /**
     * Runs up to threadCount StrategyTasks at once; the storage pool has one thread, so saves run
     * one at a time in submission order.
     */
    val productExecutor = ThreadPools.create(threadCount, "StoryProduct")
    val storageExecutor = ThreadPools.create(1, "StoryStorage")

    override fun canProcess(status: Int): Boolean {
        val expandedStatus = PreferenceStore.read(0, "key_picture_detect_status")
        if (PictureStoryManager.loggingEnabled) Log.e("dlin", "executeDetectProcess,status = ${expandedStatus}")

        // A stored detect status of 1 forces a run without checking the media threshold.
        if (expandedStatus == 1) {
            if (PictureStoryManager.loggingEnabled) Log.e("dlin", "round complete,just create story")
            return true
        }

        return PictureStoryManager.isNewMediaThresholdReached(maxStories)
    }

    override fun process(status: Int) {
        val now = System.currentTimeMillis()
        // Both feeds get the same timestamp, and the batch cursor is reset so every call walks all
        // batches from the first.
        sources.first.prepare(now)
        sources.second.prepare(now)
        pending.position = 0

        // Every story saved during this call shares one generation, the stored counter plus one.
        val generation =
            PreferenceStore.read(0, "key_picture_story_generations") + 1

        while (pending.hasNext()) {
            val allStrategies = pending.next()
            // Feeds restart for each batch, so every batch of strategies reads the media from the
            // beginning.
            sources.first.restart()
            sources.second.restart()

            val eligibleStrategies = when {
                // A positive status keeps only incremental (selected) strategies; zero or negative
                // runs all of them.
                status > 0 -> allStrategies.filter { it.isSelected }
                else -> allStrategies
            }

            val candidatesOnly = eligibleStrategies.filter { it.getType() != 0 }
            val filtersOnly = eligibleStrategies.filter { it.getType() == 0 }

            val tasks = ArrayList<Future<*>>()
            // occupied and grouped are created per batch; grouped gives each strategy id a single
            // list that is reused by all of its tasks across the slices of this batch.
            val occupied = ArrayList<Int>()
            val grouped = Collections.synchronizedMap(LinkedHashMap<Int, MutableList<PictureSignature>>())

            // Keep producing stories while either feed has more media, then wait for the pending saves.
            while (true) {
                val candidatesHasNext = sources.first.hasMore()

                if (candidatesHasNext || sources.second.hasMore()) {
                    val candidateTasks =
                        candidatesOnly.filter { strategy ->
                            !synchronized(this) { occupied.contains(strategy.getId()) }
                        }.let { pendingOnly ->
                            when {
                                pendingOnly.isEmpty() -> emptyList()
                                else -> {
                                    // The candidate feed advances only while at least one
                                    // candidate strategy is still free.
                                    val feeds = sources.first.nextBatch()
                                    if (feeds.isEmpty()) {
                                        emptyList()
                                    } else {
                                        val sharedSlice = StoryBuilder.toSignatures(feeds)
                                        // Sampling is the fraction of the feed consumed so far, or
                                        // 1 on the last slice or when no signatures were built;
                                        // for example, 300 consumed of 1200 gives 0.25, and a
                                        // total of 0 gives 0.
                                        val sampling = if (sources.first.hasMore() && sharedSlice.isNotEmpty()) {
                                            val total = sources.first.total
                                            if (total == 0) 0f else sources.first.consumed.toFloat() / total
                                        } else 1f

                                        // Type 2 strategies build their own slice from the raw
                                        // feed items; all others share the signature list
                                        // converted once per slice.
                                        pendingOnly.map { strategy ->
                                            val slice = if (strategy.getType() == 2) strategy.buildStories(feeds)
                                            else sharedSlice
                                            StrategyTask(
                                                strategy,
                                                this,
                                                grouped.getOrPut(strategy.getId()) { mutableListOf() },
                                                slice,
                                                sampling
                                            )
                                        }
                                    }
                                }
                            }
                        }

                    // isInList holds the same lock on this object as the synchronized block in the
                    // candidate filter.
                    val filterTasks = filtersOnly.filterNot { strategy ->
                        isInList(strategy, occupied)
                    }.let { reserved ->
                        when {
                            reserved.isEmpty() -> emptyList()
                            else -> {
                                val feeds = sources.second.nextBatch()
                                if (feeds.isEmpty()) {
                                    emptyList()
                                } else {
                                    val sampling = if (sources.second.hasMore() && feeds.isNotEmpty()) {
                                        val total = sources.second.total
                                        if (total == 0) 0f else sources.second.consumed.toFloat() / total
                                    } else 1f
                                    reserved.map { strategy ->
                                        StrategyTask(
                                            strategy,
                                            this,
                                            grouped.getOrPut(strategy.getId()) {
                                                mutableListOf()
                                            },
                                            feeds,
                                            sampling
                                        )
                                    }
                                }
                            }
                        }
                    }

                    val tracked = (filterTasks + candidateTasks)

                    if (tracked.isNotEmpty()) {
                        val producers = tracked.map {
                            productExecutor.submit(it as Callable<ImageStory>)
                        }

                        // get blocks until every task in the slice finishes, so slices run one
                        // after another while the tasks inside a slice run in parallel.
                        producers.map { it.get() }.filter { it.isValid }.takeIf { it.isNotEmpty() }
                            ?.let { persistable ->
                                persistable.forEach {
                                    it.generation = generation
                                    // The recorded story id is compared with strategy ids in later
                                    // slices, which excludes the matching strategy.
                                    occupied.add(it.storyId)
                                }
                                // The save runs on the storage thread while the next slice is
                                // produced; its future is kept so it can be awaited at the end of
                                // the batch.
                                tasks.add(storageExecutor.submit(SaveStoriesTask(this, persistable)))
                            }
                        continue
                    }
                }

                // Reached when both feeds are exhausted or no strategy received a task; waits for
                // every save of this batch, reading each result as a Number.
                tasks.forEach { (it.get() as Number).toInt() }
                break
            }
        }
    }

    /**
     * Synchronized on this object, matching the lock used while filtering candidate strategies.
     */
    @Synchronized
    fun isInList(strategy: StoryStrategy, ids: ArrayList<Int>): Boolean {
        return ids.contains(strategy.getId())
    }

    override fun close() {
        if (PictureStoryManager.loggingEnabled) Log.e("dlin", "close ${javaClass.simpleName}")
        // Called after the last process call; neither method waits for queued tasks to finish.
        productExecutor.shutdown()
        storageExecutor.shutdown()
    }
}
