/*
 * Runs one round of picture detection over public media not yet looked up. canProcess gates a run
 * on the detect status, free memory and the PictureStoryManager.running flag. process builds a
 * label detector and, on the object-detect thread, an object detector. It then works through up to
 * 2000 undetected pictures in chunks of 20: decode threads feed a two-slot queue, each frame goes
 * to both detectors, and the results go to a SignatureBatch on the persist thread. Progress is
 * kept in PreferenceStore so a stopped run resumes, and the status store is updated once the whole
 * list is done.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import app.callbacks2.UiRunnable
import app.database.access.StoryDataStore as DatabaseProvider
import progress.ChangeCounter
import app.story5.SignatureBatch
import androidx.sqlite.db.SimpleSQLiteQuery
import com.lanbetec.photo.component.artificial.detect.vision.label.FallbackLabelDetector
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium as MediaFile
import app.cache.util.BitmapUtils
import app.cache.util.DeviceUtils
import prefs.PreferenceStore
import t4.ObjectDetector
import u9.LabelerOptions
import w4.ImageLabelDetector
import com.lanbetec.photo.component.artificial.detect.vision.label.LabelDetectTask
import com.lanbetec.photo.component.artificial.detect.vision.label.LabelDetector
import concurrency.ThreadPools as ExecutorFactory
import processing.PictureProcessor
import z4.ProcessCallback

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Size

import app.media.query.MediaDao

import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.StoryContent
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.work.PictureStoryWorker

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue

/**
 * memoryThreshold is the floor for ActivityManager's available memory, checked both by canProcess
 * and before every chunk in process.
 */
class DetectProcessor(
    private val worker: PictureStoryWorker,
    changeCounter: ChangeCounter,
    private val mediaRepository: DatabaseProvider,
    private val memoryThreshold: Long,
    private val listener: ProcessCallback?
) : PictureProcessor {

    private val TAG = "mingyuan"
    private val appContext = worker.applicationContext
    private val statusStore = ProcessorDetectStatus
    /**
     * Square base size that computeTargetSize scales by device tier to get the decode target.
     */
    private val maxSize = Size(2048, 2048)
    private val thumbnailSize = Size(1024, 768)
    /**
     * -1 means the tier has not been fetched yet; computeTargetSize reads it once and caches it
     * here.
     */
    private var deviceTier = -1
    @Volatile
    private var isClosed: Boolean = false

    /**
     * One executor per pipeline stage, so decoding, object detection, labelling and persisting can
     * overlap.
     */
    class ExecutorGroup(
        val decodeExecutor: ExecutorService,
        val objectDetectExecutor: ExecutorService,
        val labelDetectExecutor: ExecutorService,
        val persistExecutor: ExecutorService
    )

    /**
     * Decoding uses two threads from API 26 (O) and one below; every other stage is
     * single-threaded, so each detector is used one call at a time.
     */
    private val executors = ExecutorGroup(
        decodeExecutor = ExecutorFactory.create(
            maxThreads = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> 2
                else -> 1
            },
            threadName = "DecodeExecutor"
        ),
        objectDetectExecutor = ExecutorFactory.create(1, "ObjectDetector"),
        labelDetectExecutor = ExecutorFactory.create(1, "LabelDetector"),
        persistExecutor = ExecutorFactory.create(1, "PersistExecutor")
    )

    /**
     * The result is true only when detect is activated, memory is above the threshold and
     * PictureStoryManager.running is false; process sets running to true when it cannot create an
     * object detector, so later runs are refused until the flag is cleared.
     */
    override fun canProcess(mediaType: Int): Boolean {
        val isHandled = isDetectActivated() && isMemoryAvailable() && !PictureStoryManager.running
        PictureStoryManager.logMessage(
            TAG,
            "DetectProcess check handleProcess, isHandled = ${isHandled}, isDetectActivated = ${isDetectActivated()}, isMemoryAvailable = ${isMemoryAvailable()}, modelDownloadFailed = ${PictureStoryManager.running}"
        )
        if(!isHandled){
            // The log and listener call isDetectActivated and isMemoryAvailable again, so each
            // check runs twice and may count the database twice.
            PictureStoryManager.blackListListener?.invoke("DetectProcess handleProcess, isHandled = ${isHandled}, isDetectActivated = ${isDetectActivated()}, isMemoryAvailable = ${isMemoryAvailable()}, modelDownloadFailed = ${PictureStoryManager.running}", 2)
        }
        return isHandled
    }

    /**
     * Blocks the calling thread for the whole round; each chunk waits for its persist batch before
     * the next one starts.
     */
    override fun process(mediaType: Int) {
        val unDetectCount = mediaRepository.getMediaDao(appContext).countUndetected(SUPPORTED_TYPES)
        PictureStoryManager.logMessage(
            TAG,
            "executeDetectProcess,status = ${statusStore.getDetectStatus()}, remainCount = $unDetectCount"
        )
        // Done only when work remains: the round start time comes from the album DAO (0 when
        // absent), and status 3 is stored again with the new remaining count.
        if(unDetectCount > 0){
            val exifDbLastRoundStart = mediaRepository.getAlbumDao(appContext).queryRoundStartTime() ?: 0L
            statusStore.updateDetectRoundStart(exifDbLastRoundStart)
            val currentJobStatus = statusStore.getDetectStatus()
            if(currentJobStatus == 3){
                statusStore.updateDetectStatus(currentJobStatus, unDetectCount)
            }
        }

        val detectConfigMap = mapOf<String, Any>("label_confidence_threshold" to 0.75f)
        val persistExecutor = executors.persistExecutor

        // The map always holds 0.75f, so 0.5f applies only if that entry is missing or not a
        // Float.
        val confidentThreshold = detectConfigMap["label_confidence_threshold"] as? Float ?: 0.5f
        // Above API 23 the ML labeler is tried; any Throwable while building it falls back to
        // FallbackLabelDetector, which is also used on older APIs.
        val labelDetector: LabelDetector = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                val labelerOptions = LabelerOptions.Builder()
                    .setConfidenceThreshold(confidentThreshold)
                    .build()
                ImageLabelDetector(
                    appContext,
                    labelerOptions,
                    persistExecutor,
                    thumbnailSize.width,
                    thumbnailSize.height
                )
            } catch (t: Throwable) {
                FallbackLabelDetector(persistExecutor)
            }
        } else {
            FallbackLabelDetector(persistExecutor)
        }
        val listenerExecutor = executors.objectDetectExecutor
        // The detector is created on the single object-detect thread and get() waits for it; the
        // same thread later runs every ObjectDetectTask and the close call.
        val detectorFuture = listenerExecutor.submit(DetectorFactory(this))
        val detector = detectorFuture.get() as ObjectDetector?
        if (detector != null) {
            val oneRoundCompleted = PreferenceStore.getValue(0, "key_picture_detected_one_round_count")
            // Quota left in this round: a stored 1500 gives 500, while a stored value outside
            // 0..2000, such as -1, gives the full 2000.
            val roundRemainCount = if(oneRoundCompleted in 0..2000){
                2000 - oneRoundCompleted
            } else{
                2000
            }
            val unDetectImageList = mediaRepository.getMediaDao(appContext).getUndetected(roundRemainCount, SUPPORTED_TYPES)
            PictureStoryManager.logMessage(
                TAG,
                "start one round detect,total unDetectCount = $unDetectCount,this round detected count = $oneRoundCompleted, remain roundRemainCount = $roundRemainCount, get from media size ${unDetectImageList.size}"
            )
            var start = 0
            var end = 0
            val mediaSize = unDetectImageList.size
            // A detector exists, so the flag is cleared here; canProcess refuses to run while it
            // is true, and the else branch sets it when creation fails.
            PictureStoryManager.running = false
            PictureStoryManager.logMessage(TAG,"get detector model source end")

            // If this service is null, the !! inside runCatching turns into 0 bytes available, so
            // the loop stops before its first chunk when the threshold is positive.
            val activityManager = appContext.getSystemService(ActivityManager::class.java)
            val isBlackList = PictureStoryManager.isInBlackList()
            try {
            // Chunks of 20: with 45 pictures, end goes 20, 40, then 45. The loop also stops early
            // when the worker is stopped or memory falls below the threshold.
            while (start < mediaSize && !worker.isStopped) {
                val mi = ActivityManager.MemoryInfo()
                val ac = runCatching { activityManager!!.getMemoryInfo(mi); mi.availMem }.getOrDefault(0L)
                if (ac < memoryThreshold) {
                    break
                }

                end = minOf(start + 20, mediaSize)
                val subList = unDetectImageList.subList(start, end)
                PictureStoryManager.logMessage(
                    TAG, ">>>>>>> start once detect action, start = $start, end = $end, total size = $mediaSize"
                )

                // The full pipeline runs only above API 23 for devices not on the blacklist;
                // otherwise every picture gets the EMPTY attribute and a placeholder story with
                // uid -1.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && !isBlackList) {
                    val signatureBatch = SignatureBatch(subList.size, mediaRepository, appContext)
                    // Bounded hand-off: decoders block once two decoded frames are waiting.
                    val queue = LinkedBlockingQueue<DecodedFrame>(2)
                    // All decode tasks for the chunk are queued at once; because the queue has two
                    // slots, at most two decoded bitmaps wait in memory.
                    subList.forEach { file ->
                        executors.decodeExecutor.execute(FrameDecodeTask(this, file, queue))
                    }
                    val futures = ArrayList<Future<*>>(subList.size)
                    repeat(subList.size) {
                        // Frames are taken in the order decoding finishes, not list order, and the
                        // futures follow that order.
                        val frame = queue.take()
                        val filePath = frame.file.path
                        val listener = FrameLabelCallback(frame, signatureBatch)
                        val labelTask = LabelDetectTask(labelDetector, frame.rotation, frame.bitmap, filePath, listener)
                        executors.labelDetectExecutor.execute(labelTask)
                        val detectFuture = executors.objectDetectExecutor.submit(ObjectDetectTask(detector, frame))
                        // Waits for the frame's latch before taking the next frame, so frames go
                        // through the detectors one at a time.
                        frame.latch.await()
                        futures.add(detectFuture)
                    }
                    // A missing or failed object detection result is stored with the -3 marker.
                    val results = futures.map { future ->
                        try {
                            future.get() as StoryContent?
                                ?: StoryContent(
                                    uid = -3L,
                                    mediumId = -3L,
                                    mediumPath = "",
                                    createTime = 0L
                                )
                        } catch (e: Exception) {
                            StoryContent(
                                uid = -3L,
                                mediumId = -3L,
                                mediumPath = "",
                                createTime = 0L
                            )
                        }
                    }
                    // Hands the chunk's results to the persist thread, then blocks until the
                    // batch's finishedLatch opens, so batches of different chunks never overlap.
                    executors.persistExecutor.execute(UiRunnable(8, signatureBatch, results))
                    signatureBatch.finishedLatch.await()
                } else {
                    PictureStoryManager.logMessage(TAG, "executeOnceDetectEmpty, size = ${subList.size}")
                    val signatureBatch = SignatureBatch(subList.size, mediaRepository, appContext)
                    subList.forEach {
                        val filePath = it.path
                        signatureBatch.addLabels(filePath, listOf(PictureAttribute.EMPTY))
                    }
                    val listStories = subList.map {
                        StoryContent(
                            uid = -1L,
                            mediumId = it.id ?: 0L,
                            mediumPath = it.path,
                            createTime = it.modified
                        )
                    }
                    signatureBatch.pendingStories.addAll(listStories)
                    // batchSize was set to the chunk size, so this flush happens only once that
                    // many labels are pending.
                    if (signatureBatch.pendingLabels.size >= signatureBatch.batchSize) {
                        signatureBatch.flush()
                    }
                }
                // Stores the round's count so far (earlier runs plus this run up to the end of the
                // chunk just finished), so a stopped run resumes with a smaller remaining quota.
                PreferenceStore.putValue(2000 - roundRemainCount + end, "key_picture_detected_one_round_count")
                PictureStoryManager.logMessage(TAG, "<<<<<<<< end once detect action.")
                // start moves by a full 20 even after a short last chunk; the loop test then ends
                // the loop.
                start += 20
            }
            } finally {
            // Runs even after a memory break, a stop or an exception; the close is queued on the
            // object-detect thread behind any detection still pending there.
            labelDetector.stop()
            executors.objectDetectExecutor.execute { detector.close() }
            }
            // The round counts as finished only if the last chunk was reached. An empty list also
            // matches (0 == 0), so the status is updated with the full unDetectCount.
            if(end == mediaSize){
                val currentOneRoundCountValue =  mediaSize + oneRoundCompleted
                val jobStatus = statusStore.getDetectStatus()
                val updateStatus = statusStore.updateDetectStatus(jobStatus, unDetectCount - mediaSize)
                if(updateStatus == 5){
                    // Adds the whole round to the running total: 1500 from earlier runs plus 500
                    // now adds 2000.
                    val increCount = PreferenceStore.getValue(0, "key_picture_increment_detected_count") + currentOneRoundCountValue
                    PreferenceStore.putValue(increCount, "key_picture_increment_detected_count")
                    PictureStoryManager.logMessage(
                        TAG, "end one round,this one round detect count = $currentOneRoundCountValue,total detect count = $increCount"
                    )
                }
            }
        } else {
            // No detector: the label detector is stopped, and running is set so canProcess refuses
            // later runs.
            PictureStoryManager.logMessage(TAG, "create object detector failed,finish")
            labelDetector.stop()
            PictureStoryManager.running = true
        }
    }

    /**
     * The first decode reads only the bounds. Missing sizes and aspect ratios over 5:1 are
     * rejected: 600x3001 fails because 3001 > 3000. Then a sample size is picked for the target,
     * and a result still larger than the target is scaled down.
     */
    fun decodeSampled(rotation: Int, filePath: String): Bitmap? {
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(filePath, opts)
        val oW = opts.outWidth;
        val oH = opts.outHeight
        val valid = oW > 0 && oH > 0
        val invalid = !valid || (oH > oW * 5f || oW > oH * 5f)
        if (invalid) return null
        val target = computeTargetSize(rotation)
        opts.inSampleSize = BitmapUtils.calculateInSampleSize(opts.outWidth, opts.outHeight, target)
        opts.inJustDecodeBounds = false
        val bmp = BitmapFactory.decodeFile(filePath, opts) ?: return null
        return if (bmp.width > target.width || bmp.height > target.height) {
            val scaled = BitmapUtils.computeScaledSize(bmp.width, bmp.height, target.width, target.height)
            Bitmap.createScaledBitmap(bmp, scaled.width, scaled.height, true)
        } else bmp
    }

    class DecodedFrame(
        val file: MediaFile,
        val bitmap: Bitmap?,
        val rotation: Int,
        val latch: CountDownLatch
    )


    /**
     * shutdown stops new submissions without waiting; tasks already queued still run.
     */
    override fun close() {
        PictureStoryManager.logMessage(TAG, "close ${DetectProcessor::class.java.simpleName}")
        executors.decodeExecutor.shutdown()
        executors.objectDetectExecutor.shutdown()
        executors.labelDetectExecutor.shutdown()
        executors.persistExecutor.shutdown()
    }

    /**
     * Tier 1 scales by 0.85 to 1740x1740, tier 2 keeps 2048x2048, and any other tier scales by 0.6
     * to 1228x1228. Because the base is square, swapping width and height for 90 or 270 degree
     * rotations gives the same size.
     */
    fun computeTargetSize(rotation: Int): Size {
        if (deviceTier == -1) deviceTier = DeviceUtils.getDeviceLevel(appContext)
        val scale = if (deviceTier == 1) {
            0.85f
        } else {
            when (deviceTier) {
                2 -> 1.0f
                else -> 0.6f
            }
        }
        val w = (maxSize.width * scale).toInt()
        val h = (maxSize.height * scale).toInt()
        val target = Size(w, h)
        return if (rotation % 180 != 0) Size(target.height, target.width) else target
    }

    /**
     * Status 0 and 4 allow detection and 1 blocks it. Any other status allows it only when
     * key_story_process_status (default 1) is 2 and at least 10 pictures are undetected.
     */
    fun isDetectActivated(): Boolean{
        val detectStatus = statusStore.getDetectStatus()
        PictureStoryManager.logMessage(
            TAG,
            "isDetectActivated, current detect status = ${detectStatus}"
        )
        when(detectStatus){
            0 -> {
                return true
            }
            1 -> {
                return false
            }
            4 -> {
                return true
            }
            else -> {
                val storyStatus = PreferenceStore.getValue(1, "key_story_process_status")
                val newGenerationIterate = storyStatus == 2
                PictureStoryManager.logMessage(
                    TAG,
                    "isNewGenerationIterate, story process is idle = $newGenerationIterate, storyStatus = $storyStatus"
                )
                return if(newGenerationIterate){
                    val checkNewGenerationUnDetect = mediaRepository.getMediaDao(appContext)
                        .countUndetected(SUPPORTED_TYPES)
                    PictureStoryManager.logMessage(
                        TAG,
                        "check new generation unDetectNum = $checkNewGenerationUnDetect"
                    )
                    checkNewGenerationUnDetect >= 10
                } else{
                    false
                }
            }
        }
    }

    /**
     * A failed memory query counts as 0 bytes, which is below any positive threshold; memory
     * exactly at the threshold counts as available.
     */
    fun isMemoryAvailable(): Boolean {
        val activityManager =
            appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var needUpdate = false
        val memoryInfo = ActivityManager.MemoryInfo()
        val availMemory = runCatching {
            activityManager.getMemoryInfo(memoryInfo)
            memoryInfo.availMem
        }.getOrDefault(0L)
        if (availMemory < memoryThreshold) {
            needUpdate = true
        }
        return !needUpdate
    }

    /**
     * The number of public pictures of [types] whose story attributes are not looked up yet
     * (storyRetrieveStatus 0, the status ScanTask writes 1 or 2 over).
     */
    private fun MediaDao.countUndetected(types: List<Int>): Int {
        // One "?" per type, bound in order from index 1; with no statement the count is 0, and the
        // statement is closed even if binding or the query throws.
        val statement = mediaRepository.executeQuery(
            appContext,
            "SELECT COUNT(*) FROM media WHERE storyRetrieveStatus = 0 AND is_private = 0 AND type IN (${types.joinToString(",") { "?" }})"
        ) ?: return 0
        return try {
            types.forEachIndexed { index, type -> statement.bindLong(index + 1, type.toLong()) }
            statement.simpleQueryForLong().toInt()
        } finally {
            statement.close()
        }
    }

    /**
     * Up to [limit] of the pictures [countUndetected] counts, newest taken first (GUESS: the order
     * the round works in is not known).
     */
    private fun MediaDao.getUndetected(limit: Int, types: List<Int>): List<MediaFile> = queryMediaList(
        SimpleSQLiteQuery(
            "SELECT * FROM media WHERE storyRetrieveStatus = 0 AND is_private = 0 AND type IN (${types.joinToString(",") { "?" }}) ORDER BY date_taken DESC LIMIT ?",
            (types + limit).toTypedArray()
        )
    )

    companion object {
        @JvmField
        val SUPPORTED_TYPES: List<Int> = listOf(1, 8)

        // Odd values go up by one: 7 gives 8. For negatives Kotlin's remainder is -1, so -3 gives
        // -2.
        @JvmStatic
        fun roundUpToEven(value: Int): Int {
            return if (value % 2 != 0) value + 1 else value
        }
    }

}
