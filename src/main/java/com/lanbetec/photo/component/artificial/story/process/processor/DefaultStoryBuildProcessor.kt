/*
 * Builds picture stories in batches by running strategies over two prepared queues of source items
 * and saving the results. processStrategy walks the pool's strategy groups. For each group it
 * repeatedly drains the first queue for typed strategies and the second for type-0 strategies,
 * runs one StrategyTask per strategy on the product pool, and passes each batch of valid stories
 * to the storage pool. handleProcess decides whether a build should run, and close stops both
 * pools.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import android.content.Context

import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.pool.StrategyPool
import com.lanbetec.photo.component.artificial.story.process.store.StoryStoreProcessor

import storyprocess.StoryBuildProcessor
import storyprocess.StoryProcessor
import queuepair.StoryQueues
import storystrategy.Strategy
import storygroup.StoryGrouper
import strategyqueue.StrategyGroupIterator
import strategyqueue.StrategyQueue
import storage.FileWriter as PreferenceUtils
import concurrency.ThreadPools as ExecutorFactory

import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/**
 * threshold is passed to the new-media check in handleProcess; productThreads sizes the pool that
 * runs strategy tasks.
 */
class DefaultStoryBuildProcessor(
    val context: Context, strategyPool: StrategyPool,
    val queues: StoryQueues,
    storeProcessor: StoryStoreProcessor,
    val threshold: Int,
    productThreads: Int
) : StoryBuildProcessor {
    val storeProcessor: StoryProcessor<ImageStory> = storeProcessor
    val strategyPool: StrategyGroupIterator = strategyPool

    companion object {
        /**
         * Returns the list kept under the strategy's id, storing an empty one on first use, so
         * every task built for the same strategy across batches shares one list.
         */
        fun getOrCreateList(
            storyIdListMap: MutableMap<Any, MutableList<Any>>, g: Strategy
        ): MutableList<Any> {
            var list = storyIdListMap[g.getId()]
            if (null == list) {
                list = ArrayList()
                storyIdListMap[g.getId()] = list
            }
            return list
        }
    }

    val productExecutor: ExecutorService =
        ExecutorFactory.create(productThreads, "StoryProduct")
    /**
     * With a single thread, story batches are stored one after another in submission order while
     * production continues.
     */
    val storageExecutor: ExecutorService =
        ExecutorFactory.create(1, "StoryStorage")

    override fun close() {
        PictureStoryManager.log(tag = "devuser", message = {
            "close ${this::class.java.simpleName}"
        })
        // shutdown accepts no further tasks but lets already submitted ones finish.
        productExecutor.shutdown()
        storageExecutor.shutdown()
    }

    override fun handleProcess(detectLevel: Int): Boolean {
        val status = ProcessorDetectStatus.getDetectStatus()
        PictureStoryManager.log(tag = "devuser", message = {
            "executeDetectProcess,status = $status"
        })
        // Status 1 means the detection round is complete, so a build always runs; otherwise it
        // runs only when the new-media threshold is reached.
        return when (status) {
            // detection round complete
            1 -> {
               PictureStoryManager.log(tag = "devuser", message = {
                    "round complete,just create story"
                })
                true
            }

            else -> {
                return PictureStoryManager.isNewMediaThresholdReached(threshold)
            }
        }
    }

    override fun processStrategy(level: Int) {
        val currentTime = System.currentTimeMillis()
        val strategyExecutor = queues
        strategyExecutor.first.prepare(currentTime)
        strategyExecutor.second.prepare(currentTime)
        val strategyPool = strategyPool
        strategyPool.reset()
        // Every story produced in this call is stamped with the stored generation count plus one,
        // e.g. 4 when 3 is stored.
        var storyGeneration = PreferenceUtils.getInt(0, "key_picture_story_generations") + 1
        while (strategyPool.hasNext()) {
            var strategyGroup = strategyPool.next()
            strategyExecutor.first.reset()
            strategyExecutor.second.reset()
            if (level > 0) {
                strategyGroup = strategyGroup.filter {
                    it.isIncremental()
                }
            }
            // Non-zero types are fed from the first queue, type 0 from the second.
            val strategies = strategyGroup.filter {
                it.getType() != 0
            }
            val idleStrategies = strategyGroup.filter {
                it.getType() == 0
            }
            val storageFutures = ArrayList<Future<Int>>()
            // Collects the ids of stories produced for this group; containsStrategyId checks
            // strategy ids against it to drop strategies from later batches.
            val storyIdQueue = ArrayList<Int>()
            val storyIdListMap: MutableMap<Any, MutableList<Any>> =
                Collections.synchronizedMap(
                    mutableMapOf()
                )
            while ((strategyExecutor.first.hasNext() ||
                        strategyExecutor.second.hasNext())
            ) {
                val activeStrategies = strategies.filter {
                    !containsStrategyId(it, storyIdQueue)
                }
                val internalTasks = strategyExecutor.first.let { q ->
                    if (activeStrategies.isEmpty()) return@let emptyList()
                    val drainedQueue = q.drain()
                    if (drainedQueue.isEmpty()) return@let emptyList()
                    val lookup = StoryGrouper.group(drainedQueue)
                    // The last batch, or one that groups to nothing, gets weight 1.0; earlier
                    // batches take the queue's current weight.
                    val batchWeight = when {
                        !q.hasNext() || lookup.isEmpty() -> 1.0f
                        else -> q.weight()
                    }
                    activeStrategies.map { st ->
                        val list = when (st.getType()) {
                            // Type 2 strategies pick their own source from the raw drained items;
                            // all others receive the grouped result.
                            2 -> st.selectSource(drainedQueue)
                            else -> lookup
                        }
                        StrategyTask(
                            st,
                            this,
                            getOrCreateList(storyIdListMap, st),
                            list,
                            batchWeight
                        )
                    }
                }
                val activeIdleStrategies = idleStrategies.filter {
                    !containsStrategyId(it, storyIdQueue)
                }
                // Type-0 strategies receive the drained items ungrouped.
                val idleTasks = strategyExecutor.second.let { q ->
                    if (activeIdleStrategies.isEmpty()) return@let emptyList()
                    val drainedQueue = q.drain()
                    if (drainedQueue.isEmpty()) return@let emptyList()
                    val batchWeight = when {
                        !q.hasNext() || drainedQueue.isEmpty() -> 1.0f
                        else -> q.weight()
                    }
                    activeIdleStrategies.map { st ->
                        StrategyTask(
                            st,
                            this,
                            getOrCreateList(storyIdListMap, st),
                            drainedQueue,
                            batchWeight
                        )
                    }
                }
                val tasks = (idleTasks + internalTasks)
                // Without this break the loop would spin forever when items remain but every
                // strategy is done, since nothing would drain the queues.
                if (tasks.isEmpty()) {
                    break
                }
                // All tasks are submitted before any get, so they run in parallel up to
                // productThreads; get then blocks in submission order and rethrows a task's
                // failure as ExecutionException.
                tasks.map {
                    productExecutor.submit(it)
                }.map {
                    it.get()
                }.filter {
                    it.isValid()
                }.also { stories ->
                    if (stories.isNotEmpty()) {
                        stories.forEach {
                            it.generation = storyGeneration
                            storyIdQueue.add(it.storyId)
                        }
                        // Storage runs off this thread so the next batch can be produced while
                        // this one is written.
                        storageFutures.add(
                            storageExecutor.submit(
                                StoryStorageTask(
                                    this,
                                    stories
                                )
                            )
                        )
                    }
                }
            }
            // Waits for all writes of this group before the next group resets the queues.
            storageFutures.forEach {
                it.get()
            }
        }
    }

    /**
     * Synchronized on this processor; a linear scan that is true when the strategy's id is in the
     * list.
     */
    @Synchronized
    fun containsStrategyId(
        activeStrategies: Strategy,
        storyIdQueue: ArrayList<Int>
    ): Boolean {
        return activeStrategies.getId() in storyIdQueue
    }
}
