/*
 * Runs object detection and image labeling over media rows not yet detected, in batches of 20, and
 * stores the results through the database. canProcess allows a run only when the stored status,
 * free memory and the shared PictureStoryManager.inProgress flag agree. process then loads up to
 * 2000 rows, minus those already counted this round. For each batch it sends decodes to a decode
 * pool, hands each decoded bitmap to both the label and detect executors, and persists the
 * collected contents on the persist executor. Round progress lives in FileWriter keys, so a round
 * can span several runs; close shuts down all four executors.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import B4.MediaItem
import B9.StoryTaskState
import Hd.ViewActionTask
import J2.DetectCallable
import J5.StoryDataStore
import K9.DispatchTask
import La.DecodeTask
import O9.ObjectDetectTask
import a5.ContextUtils
import a5.MemoryClassProvider
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Size
import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.StoryContent
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.work.PictureStoryWorker
import com.google.android.gms.common.internal.Preconditions
import storage.FileWriter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import l5.DetectorResult
import o5.EmptyLabelDetector
import o5.ImageLabelDetector
import o5.LabelDetector
import o5.LabelTask
import r5.StoryCallback
import processing.PictureProcessor as StoryProcessor
import app.story5.SignatureBatch

/**
 * minMemory is the available-memory floor in bytes: canProcess refuses below it, and process stops
 * between batches when free memory drops under it.
 */
class DetectStoryProcessor(
    val worker: PictureStoryWorker, taskState: StoryTaskState,
    val database: StoryDataStore, val minMemory: Long,
    val callback: StoryCallback?,

    ) : StoryProcessor {
    val context: Context = worker.applicationContext

    /**
     * currentStatus drives isDetectActivated and process: 0 and 4 activate, 1 blocks, 3 is updated
     * at round start, and an updateStatus result of 5 marks a finished round.
     */
    val statusHolder = PrivateFolder()

    /**
     * Base for getTargetSize, which scales it by the device memory class before decoding.
     */
    val maxSize = Size(2048, 2048)
    /**
     * Passed to ImageLabelDetector as its working width and height.
     */
    val detectSize = Size(1024, 768)

    /**
     * Filled lazily by getTargetSize; -1 means the memory class has not been read yet.
     */
    var memoryClass = -1

    @Volatile
    var active = false
    val executors: ExecutorPool

    /**
     * Groups the four executors built once in init; close shuts them all down.
     */
    class ExecutorPool(
        val decodeExecutor: ExecutorService, val detectExecutor: ExecutorService,
        val labelExecutor: ExecutorService, val persistExecutor: ExecutorService
    )

    /**
     * One decoded media item handed from a decode task to the process loop; bitmap may be null,
     * and latch is awaited before the loop takes the next item.
     */
    class DecodeResult(
        val item: MediaItem, val bitmap: Bitmap?, val orientation: Int,
        val latch: CountDownLatch
    )

    init {
        /**
         * The persist, detect and label executors each get one thread, so tasks in each of those
         * stages run in the order they are submitted.
         */
        val persistExecutor = q5.ExecutorFactory.create(
            1, "PersistExecutor"
        )
        val detectExecutor = q5.ExecutorFactory.create(
            1, "ObjectDetector"
        )
        val labelExecutor = q5.ExecutorFactory.create(
            1, "LabelDetector"
        )
        /**
         * Decoding gets two threads on Android O and above, otherwise one.
         */
        val decodeExecutor = q5.ExecutorFactory.create(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 2 else 1,
            "DecodeExecutor"
        )
        this.executors = ExecutorPool(
            decodeExecutor, detectExecutor,
            labelExecutor, persistExecutor
        )
    }

    override fun canProcess(type: Int): Boolean {
        // All three conditions must hold; when any fails, the reason is passed to
        // blackListListener with code 2.
        val handleProcess = isDetectActivated() && hasEnoughMemory() &&
                !PictureStoryManager.inProgress
        PictureStoryManager.logDebug(
            "kaiwen",
            "DetectProcess check handleProcess, isHandled = " + handleProcess + ", isDetectActivated = " + isDetectActivated() +
                    ", isMemoryAvailable = " + hasEnoughMemory() + ", modelDownloadFailed = " + PictureStoryManager.inProgress
        )
        if (!handleProcess) PictureStoryManager.blackListListener?.invoke(
            "DetectProcess handleProcess, isHandled = false" +
                    ", isDetectActivated = " + isDetectActivated() +
                    ", isMemoryAvailable = " + hasEnoughMemory() +
                    ", modelDownloadFailed = " + PictureStoryManager.inProgress,
            2
        )
        return handleProcess
    }

    fun isDetectActivated(): Boolean {
        // Statuses other than 0, 1 and 4 fall through to the story-process check below.
        val status = statusHolder.currentStatus()
        PictureStoryManager.logDebug("kaiwen", "isDetectActivated, current detect status = " + status)

        if (status == 0) return true
        if (status == 1) return false
        if (status == 4) return true

        val storyStatus = FileWriter.get(1, "key_story_process_status")
        // Only a stored story status of 2 counts as idle; any other value blocks detection.
        val storyIsIdle = storyStatus == 2
        PictureStoryManager.logDebug(
            "kaiwen",
            "isNewGenerationIterate, story process is idle = $storyIsIdle, storyStatus = $storyStatus"
        )
        if (!storyIsIdle) return false
        val unDetectNum = database.getMediaDao(context).countUndetected(detectTypes)
        PictureStoryManager.logDebug("kaiwen", "check new generation unDetectNum = " + unDetectNum)
        // At least 10 undetected rows of detectTypes are needed, so 9 pending images do not start
        // a run.
        return unDetectNum >= 10
    }

    fun hasEnoughMemory(): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var availMem: Long = 0
        // If reading memory info throws, availMem stays 0, so the check fails for any positive
        // minMemory.
        try {
            val memoryInfo = ActivityManager.MemoryInfo().also(am::getMemoryInfo)
            availMem = memoryInfo.availMem
        } catch (e: Throwable) {
        }
        val hasEnough = availMem >= minMemory
        return hasEnough
    }

    /**
     * Blocks the calling thread until the round ends, because it waits on executor futures, queues
     * and latches.
     */
    override fun process(type: Int) {
        val mediaDao = database.getMediaDao(context)
        val label = mediaDao.countUndetected(detectTypes)
        PictureStoryManager.logDebug(
            "kaiwen",
            "executeDetectProcess,status = " + statusHolder.currentStatus() + ", remainCount = " + label
        )
        // label holds the count of undetected rows; when some remain, the round start time is
        // stored (0 if the query returns null), and status 3 is updated with that count.
        if (label > 0) {
            val startTime = database.getAlbumDao(context).queryRoundStartTime() ?: 0L
            FileWriter.put(startTime, "key_picture_detect_round_start")
            val status = statusHolder.currentStatus()
            if (status == 3) statusHolder.updateStatus(status, label)
        }
        val inputOptions: Map<String, Any> = mapOf("label_confidence_threshold" to 0.75f)
        val persistExecutor = executors.persistExecutor
        // The map always holds 0.75f as a Float, so 0.5f applies only if that entry is removed or
        // changes type.
        val threshold = inputOptions["label_confidence_threshold"] as? Float ?: 0.5f
        // Falls back to a detector that produces no labels when the labeler cannot be built
        val labelDetector: LabelDetector = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                val builder = ha.a_2.a_3()
                // An out-of-range threshold throws here and is caught below, which selects
                // EmptyLabelDetector.
                Preconditions.a(
                    "Confidence Threshold should be in range [0.0f, 1.0f].",
                    threshold.compareTo(0.0f) >= 0 && threshold.compareTo(1.0f) <= 0
                )
                builder.a = threshold
                val labelOptions = ha.a_2(builder)
                ImageLabelDetector(context, labelOptions, persistExecutor, detectSize.width, detectSize.height)
            } catch (e: Throwable) {
                EmptyLabelDetector(persistExecutor)
            }
        } else {
            EmptyLabelDetector(persistExecutor)
        }
        // The object detector is built on the detect executor and awaited. A null result stops the
        // labeler, sets inProgress and returns without touching status or counters.
        val detector = executors.detectExecutor.submit(DetectCallable(this, 1)).get() as DetectorResult? ?: run {
            PictureStoryManager.logDebug("kaiwen", "create object detector failed,finish")
            labelDetector.stop()
            PictureStoryManager.inProgress = true
            return
        }

        val oneRoundDetectedCount =
            FileWriter.get(0, "key_picture_detected_one_round_count")
        // Example: 500 already detected this round leaves 1500 to fetch; a stored count outside
        // 0..2000 fetches the full 2000.
        val remainRoundCount = if (oneRoundDetectedCount in 0..2000) 2000 - oneRoundDetectedCount else 2000
        val todo = database.getMediaDao(context).queryUndetected(remainRoundCount, detectTypes)
        val batchSize = 20
        PictureStoryManager.logDebug(
            "kaiwen",
            "start one round detect,total unDetectCount = " + label + ",this round detected count = " + oneRoundDetectedCount + ", remain roundRemainCount = " + remainRoundCount
                    + ", get from media size " + todo.size
        )
        // Clears the flag that canProcess checks, now that a detector exists.
        PictureStoryManager.inProgress = false
        PictureStoryManager.logDebug("kaiwen", "get detector model source end")

        var i = 0
        val activityManager = context.getSystemService(ActivityManager::class.java)
        val isInBlack = PictureStoryManager.isInBlackList()
        try {
        // Ends when every fetched row is done, the worker is stopped, or free memory falls below
        // minMemory between batches.
        while (i < todo.size && !worker.isStopped) {
            // A failed memory read yields 0, which ends the loop for any positive minMemory.
            val availMem = activityManager.runCatching {
                ActivityManager.MemoryInfo().also(activityManager::getMemoryInfo)
            }.getOrNull()?.availMem ?: 0L
            if (availMem < minMemory) break
            val start = i
            val end = Math.min(i + batchSize, todo.size)
            val batch = todo.subList(start, end)
            PictureStoryManager.logDebug(
                "kaiwen",
                ">>>>>>> start once detect action, start = " + start + ", end = " + end + ", total size = " + todo.size
            )
            // Full detection runs only above Marshmallow and when the device is not blacklisted;
            // otherwise each item gets an EMPTY label and a content of type -1.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && !isInBlack) {
                val batchManager = SignatureBatch(batch.size, database, context)
                // Capacity 2: the queue never holds more than two decoded results at once.
                val queue = LinkedBlockingQueue<DecodeResult>(2)

                // All decode tasks for the batch are queued at once, so results can arrive in
                // completion order rather than list order.
                for (item in batch) {
                    executors.decodeExecutor.execute(DecodeTask(this, 2, item, queue))
                }

                val detectFutures = ArrayList<Future<*>>(batch.size)
                for (i3 in 0 until batch.size) {
                    // The loop takes exactly batch.size results, so each decode task must put
                    // exactly one result, or take blocks for good.
                    val result = queue.take()
                    val item = result.item
                    val path = item.filePath
                    val callback = DecodedItemHandler(result, batchManager, this)
                    executors.labelExecutor.execute(
                        LabelTask(labelDetector, result.orientation, result.bitmap, path, callback)
                    )

                    val detectFuture = executors.detectExecutor.submit(
                        ObjectDetectTask(1, detector, result)
                    )
                    // The next decoded item is not taken until this result's latch is released.
                    result.latch.await()
                    detectFutures.add(detectFuture)

                }

                batchManager.run {
                    val contents = detectFutures.map {
                        try {
                            // A null or failed detection becomes a -3 placeholder, so contents
                            // keeps one entry per future in batch order.
                            it.get() as StoryContent? ?: StoryContent(-3, -3, "", 0)
                        } catch (e: Exception) {
                            StoryContent(-3, -3, "", 0)
                        }
                    }
                    executors.persistExecutor.execute(ViewActionTask(6, this, contents))
                    // Waits for the batch manager to finish before the next batch starts.
                    finishedLatch.await()
                }
            } else {
                PictureStoryManager.logDebug("kaiwen", "executeOnceDetectEmpty, size = " + batch.size)

                val batchManager = SignatureBatch(batch.size, database, context)
                batch.forEach { item ->
                    batchManager.addLabels(item.filePath, listOf(
                        PictureAttribute.EMPTY))
                }
                val contents = batch.map {
                    StoryContent(-1, it.id, it.filePath, it.dateTaken)
                }
                batchManager.pendingStories.addAll(contents)
                // Flushes only once pending labels reach the manager's batch size.
                if (batchManager.pendingLabels.size >= batchManager.batchSize) {
                    batchManager.flush()
                }
            }
            FileWriter.put(
                oneRoundDetectedCount + end,
                "key_picture_detected_one_round_count"
            )
            PictureStoryManager.logDebug("kaiwen", "<<<<<<<< end once detect action.")
            i = end
        }
        } finally {
        // The labeler is stopped and the detector dispatched with code 3, whether the loop
        // finished, ended early or threw.
        labelDetector.stop()
        executors.detectExecutor.execute(DispatchTask(detector, 3))
        }
        // Status changes only when every fetched row was handled. Example: 2500 undetected with
        // 2000 fetched passes 500 as the remaining count.
        if (i == todo.size) {
            val progress = statusHolder.updateStatus(statusHolder.currentStatus(), label - todo.size)
            val newRoundDetected = oneRoundDetectedCount + todo.size
            // When the round completes, this run's total is added to the running increment count.
            if (progress == 5) {
                val newTotal = FileWriter.get(0, "key_picture_increment_detected_count") + newRoundDetected
                FileWriter.put(
                    newTotal,
                    "key_picture_increment_detected_count"
                )
                PictureStoryManager.logDebug(
                    "kaiwen",
                    "end one round,this one round detect count = " + newRoundDetected + ",total detect count = " + newTotal
                )
            }
        }
    }

    /**
     * Reads only the bounds first, rejects bad sizes, decodes with a sample size toward the
     * target, then scales down any result still larger than the target.
     */
    fun decodeSampled(rotation: Int, path: String): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        // Skips unreadable images and extreme panoramas
        val invalid = width <= 0 || height <= 0 ||
                height.toFloat() > width.toFloat() * 5.0f || width.toFloat() > height.toFloat() * 5.0f
        if (invalid) return null
        val targetSize = getTargetSize(rotation)
        options.inSampleSize = ContextUtils.computeSampleSize(
            options.outWidth, options.outHeight,
            targetSize
        )
        options.inJustDecodeBounds = false
        val sampled = BitmapFactory.decodeFile(path, options) ?: return null
        val w = sampled.width
        val h = sampled.height
        if (w > targetSize.width || h > targetSize.height) {
            val scaleFit = ContextUtils.fitSize(w, h, targetSize.width, targetSize.height)
            return Bitmap.createScaledBitmap(sampled, scaleFit.width, scaleFit.height, true)
        }
        return sampled
    }

    /**
     * Memory class 1 gives 0.85 (1740x1740), 2 gives 1.0 (2048x2048), anything else 0.6
     * (1228x1228). Rotations not divisible by 180 swap the sides, which has no effect while
     * maxSize is square.
     */
    fun getTargetSize(rotation: Int): Size {
        if (memoryClass == -1) {
            memoryClass = MemoryClassProvider.memoryClassOf(context)
        }
        val factor = when (memoryClass) {
            1 -> 0.85f
            2 -> 1.0f
            else -> 0.6f
        }
        val width = (maxSize.width.toFloat() * factor).toInt()
        val height = (maxSize.height.toFloat() * factor).toInt()
        val size = Size(width, height)
        return if (rotation % 180 == 0) size else Size(size.height, size.width)
    }

    /**
     * shutdown stops new tasks but does not wait; tasks already queued still run.
     */
    override fun close() {
        PictureStoryManager.logDebug("kaiwen", "close " + DetectStoryProcessor::class.java.simpleName)
        executors.decodeExecutor.shutdown()
        executors.detectExecutor.shutdown()
        executors.labelExecutor.shutdown()
        executors.persistExecutor.shutdown()
    }

    companion object {
        /**
         * Media types passed to every undetected-row count and query in this class.
         */
        @JvmField
        val detectTypes: List<Int> = listOf(1, 8)

        // Rounds odd dimensions up to the next even value
        @JvmStatic
        fun makeEven(value: Int): Int {
            return if (value % 2 != 0) value + 1 else value
        }
    }
}
