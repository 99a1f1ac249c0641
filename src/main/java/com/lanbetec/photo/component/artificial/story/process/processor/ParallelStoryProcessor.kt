/*
 * Combines several picture processors into one, or passes every call straight through when the
 * list holds exactly one. canProcess keeps the processors that accept a type in mHandleList;
 * process then runs that subset concurrently and blocks until all finish, and close closes it, so
 * canProcess must come before either. After the work, process reads the PrivateFolder status and
 * uses it to reset or advance the persisted round counters and the story generation. The finished
 * flag is copied from PictureStoryManager.running at the end of every process call.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import android.util.Log
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import storage.FileWriter
import processing.PictureProcessor as StoryProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import java.util.Collections
import kotlin.math.min

class ParallelStoryProcessor(
    private val iteratorThreshold: Int,
    threadCount: Int,
    val mList: List<StoryProcessor>
) : StoryProcessor {

    var finished = false
    /**
     * The permit count is the smaller of threadCount and the list size, so threadCount 4 with 2
     * processors gives 2. Construction needs a non-empty list and a threadCount of at least 1,
     * because the kotlinx Semaphore rejects fewer than one permit.
     */
    private val semaphore = Semaphore(min(threadCount, mList.size))
    private val single = mList.size == 1
    /**
     * This list is synchronized because canProcess refills it while process and close read it.
     */
    private val mHandleList = Collections.synchronizedList(mutableListOf<StoryProcessor>())

    override fun canProcess(type: Int): Boolean {
        // Once a round ends with the detector model failed (PictureStoryManager.running), this
        // processor declines every later type.
        if (finished) return false
        if (single) return mList[0].canProcess(type)
        // The list is rebuilt on every call, so process and close only reach the processors that
        // accepted the most recent type.
        mHandleList.clear()
        mHandleList.addAll(mList.filter { it.canProcess(type) })
        return mHandleList.isNotEmpty()
    }

    override fun process(round: Int) {
        // This writes 1 before any work starts. Statuses 2, 3 and 5 below overwrite it with 2,
        // while status 1 and any unmatched status leave it at 1.
        FileWriter.putInt(1, "key_story_process_status")
        if (single) {
            mList[0].process(round)
        }
        else {
            // runBlocking holds the calling thread until every started job has been awaited.
            runBlocking {
                // The permit is only held while the job is being started
                val handles =
                    mHandleList.map {
                        semaphore.acquire()
                        try {
                            async(Dispatchers.IO) {
                                it.process(round)
                            }
                        }
                        finally {
                            semaphore.release()
                        }
                    }
                // An await rethrows a failure from its job, and runBlocking then propagates it,
                // which skips the status handling and the finished update below.
                handles.forEach { it.await() }
            }
        }
        PrivateFolder()
        // The status is read only after all processors have returned, and any value without a
        // branch changes no counter.
        when (PrivateFolder.getStatus()) {
            // round complete
            1 -> {
                PrivateFolder.setStatus(1, 1)
                // Status 1 resets only the per-round count and leaves the generation unchanged.
                FileWriter.putInt(0, "key_picture_detected_one_round_count")
            }
            // Status 2 clears the round count and start time and then always advances the
            // generation.
            2 -> {
                FileWriter.putInt(0, "key_picture_detected_one_round_count")
                FileWriter.putLong(0, "key_picture_detect_round_start")
                incrementGeneration()
                FileWriter.putInt(2, "key_story_process_status")
                PrivateFolder.setStatus(2, 0)
            }
            // Status 3 clears only the incremental count, without touching the generation.
            3 -> {
                FileWriter.putInt(0, "key_picture_increment_detected_count")
                FileWriter.putInt(2, "key_story_process_status")
            }
            5 -> {
                //重置状态
                FileWriter.putInt(0, "key_picture_detected_one_round_count")
                FileWriter.putLong(0, "key_picture_detect_round_start")
                FileWriter.putInt(2, "key_story_process_status")
                val medium =
                    FileWriter.getInt(0, "key_picture_increment_detected_count")
                if (PictureStoryManager.loggingEnabled) {
                    Log.e(
                        "ImageStory",
                        "story generate, get new detect medium  count = ${medium}, iteratorThreshold = $iteratorThreshold"
                    )
                }
                // For example, a count of 12 with a threshold of 10 advances the generation, while
                // a count of 8 does not; in both cases the count is left as stored.
                if (medium >= iteratorThreshold) {
                    incrementGeneration()
                }
                PrivateFolder.setStatus(5, 0)
            }
        }
        // This mirrors the manager's model-failed flag, which DetectProcessor sets, after each round.
        finished = PictureStoryManager.running
    }

    override fun close() {
        // With several processors, only those kept by the last canProcess are closed.
        if (single) mList[0].close() else mHandleList.forEach { it.close() }
    }

    companion object {
        /**
         * This reads, adds one and writes back, with a default of 0, so the first call stores 1.
         * Two overlapping calls could both read the same value.
         */
        fun incrementGeneration() {
            val current = FileWriter.getInt(0, "key_picture_story_generations") + 1
            PictureStoryManager.logDebug("storydebug", "generation increment to $current")
            FileWriter.putInt(current, "key_picture_story_generations")
        }
    }
}
