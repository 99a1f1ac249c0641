/*
 * Trims a time range of a video into a new file and publishes progress through LiveData. trim
 * validates the range, picks the 3gp or mp4 name and the output folder, and places a hidden
 * dot-prefixed temp file. It then sweeps the temp folder in the background and reads the Media3
 * duration threshold from ConfigStore before calling runTranscode. runTranscode runs either the
 * Media3 exporter or the basic editor; success goes to SaveFinishAction in the background. Errors
 * and thrown exceptions go to handleSaveResult, which retries a failed Media3 export once with the
 * basic editor and otherwise reports the failure and posts Error.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import basiceditor.BasicVideoEditor
import config.ConfigStore
import app.export.MediaExporter
import app.deferred.copyFile
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.util5.FolderFilter
import tasks.OomHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import videoclip.VideoClipCommand
import videoeditor.EditorCallback
import videoeditor.VideoEditor
import wseemann.media.FFmpegMediaMetadataRetriever

/**
 * 视频裁剪保存流程：
 * 1. 计算输出目录与临时文件
 * 2. 转码到临时文件
 * 3. 移动到最终目录并发布保存状态
 */
class VideoSaveController(@JvmField val context: Context) {

    class VideoTrimSaveException(message: String) : Exception(message)

    companion object {
        /**
         * AVI 格式文件不使用 Media3 转码保存。
         */
        val aviExtensions = setOf("avi")

        /**
         * 验证输出文件是否可解码
         * 如果检测认为文件不可用,返回false
         * 
         * 验证方法：
         * - 优先使用 MediaExtractor 查找视频轨，并在前 600 个采样内寻找关键帧
         * - 如果 MediaExtractor 找不到视频轨，
         * - 回退到 FFmpegMediaMetadataRetriever 读取宽高验证
         */
        @JvmStatic
        fun isDecodableVideo(file: File): Boolean {
            // The extractor is released in finally on every path, including the early returns.
            val extractor = MediaExtractor()
            try {
                val decodable = trackDecodable(extractor, file)
                // Null means only that no video track was found, because read failures already
                // come back as false; only that case falls through to the FFmpeg check.
                if (decodable != null) return decodable
                // 没有视频轨时回退到宽高验证
                return frameDecodable(file)
            } catch (_: Throwable) {
                return false
            } finally {
                try { extractor.release() } catch (_: Throwable) {}
            }
        }

        /** 返回 MediaExtractor 的校验结果：true/false = 可用结果，null = 无视频轨需回退 */
        private fun trackDecodable(extractor: MediaExtractor, file: File): Boolean? {
            return try {
                extractor.setDataSource(file.absolutePath)
                var videoTrack = -1
                for (i in 0 until extractor.trackCount) {
                    val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME)
                    if (mime?.startsWith("video/") == true) { videoTrack = i; break }
                }
                if (videoTrack < 0) return null // 无视频轨 -> 回退
                extractor.selectTrack(videoTrack)
                // 在前 600 个采样内找到关键帧才返回 true:
                for (i in 0 until 600) {
                    val flags = extractor.sampleFlags
                    // A negative flag value means there is no sample at the current position, so
                    // the scan stops and ends in false.
                    if (flags < 0) break
                    if (flags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) return true
                    if (!extractor.advance()) break
                }
                false
            } catch (_: Throwable) {
                false // MediaExtractor 读取失败 -> 不可用
            }
        }

        /** 用 FFmpegMediaMetadataRetriever 兜底验证：宽高均大于 0 视为可用 */
        private fun frameDecodable(file: File): Boolean {
            return try {
                // The retriever is released here if setDataSource throws, because use only closes
                // it once VideoFrameRetriever exists; rotation 0 suffices because only width and
                // height are checked.
                VideoFrameRetriever(FFmpegMediaMetadataRetriever().apply { try { setDataSource(file.absolutePath) } catch (e: Throwable) { release(); throw e } }, 0)
                    .use { r -> r.width > 0 && r.height > 0 }
            } catch (_: Throwable) {
                false
            }
        }

        @JvmStatic
        fun deleteQuietly(file: File) {
            runCatching {
                if (file.exists()) file.delete()
            }
        }

        /**
         * 判断路径扩展名（忽略 ? 之后的部分）是否为 AVI。
         */
        fun isAviFile(videoPath: String): Boolean {
            // Example: "/v/clip.AVI?x=1" gives "AVI?x=1", then "AVI", then "avi", which matches; a
            // path with no dot yields an empty extension and false.
            val extension = videoPath.substringAfterLast('.', "")
                .substringBefore('?')
                .lowercase(Locale.ROOT)
            return extension in aviExtensions
        }

        fun hasThreeGppTrack(videoPath: String): Boolean {
            val extractor = MediaExtractor()
            return try {
                extractor.setDataSource(videoPath)
                (0 until extractor.trackCount).any { trackIndex ->
                    val mime = extractor.getTrackFormat(trackIndex)
                        .getString(MediaFormat.KEY_MIME)
                        ?.lowercase(Locale.ROOT)
                    // Any such track makes trim write a .3gp file and skip Media3; a source that
                    // cannot be opened counts as having none.
                    mime == "video/3gpp" || mime == "audio/3gpp" || mime == "audio/amr-wb"
                }
            } catch (_: Throwable) {
                false
            } finally {
                try {
                    extractor.release()
                } catch (_: Throwable) {
                }
            }
        }

        fun readDuration(file: File): Long? {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(file.absolutePath)
                // A zero or missing duration counts as unknown, so moveAndPublish falls back to
                // the trim range's own duration.
                retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION,
                )?.toLongOrNull()?.takeIf { it > 0 }
            } catch (_: Throwable) {
                null
            } finally {
                try {
                    retriever.release()
                } catch (_: Throwable) {
                }
            }
        }

        @JvmStatic
        fun launchAccuracyFallback(
            range: TrimRange,
            controller: VideoSaveController,
            tempOutputPath: File,
            finalOutputPath: File,
            fallbackOutputPath: File,
            videoPath: String,
        ) {
            OomHandler.runInBackground(
                taskName = "veditor-accuracy-fallback",
                action = PublishAccuracyAction(
                    range, controller, tempOutputPath, finalOutputPath, fallbackOutputPath, videoPath
                )
            )
        }

        /**
         * 将临时文件移到最终位置并发布成功状态；时长读取失败时使用裁剪区间时长。
         */
        @JvmStatic
        fun moveAndPublish(
            controller: VideoSaveController,
            finalOutputPath: File,
            range: TrimRange,
            tempOutputPath: File,
        ): Boolean {
            // A failed move returns false without posting any state, which leaves the outcome to
            // the caller.
            if (!controller.moveToGallery(tempOutputPath, finalOutputPath)) return false
            val durationMs = readDuration(finalOutputPath) ?: range.durationMs()
            controller.state.postValue(SaveState.Success(finalOutputPath.absolutePath, durationMs))
            return true
        }

        /**
         * 转码失败处理：允许回退时换另一种导出方式重试一次，否则上报并发布错误状态。
         */
        @JvmStatic
        fun handleSaveResult(
            timeoutMs: Long,
            range: TrimRange,
            controller: VideoSaveController,
            tempOutputPath: File,
            finalOutputPath: File,
            videoPath: String,
            message: String,
            allowFallback: Boolean,
            useMedia3: Boolean,
        ) {
            // Only a failed Media3 export is retried, once, with the basic editor (allowFallback =
            // false); inputs that never use Media3 (3GPP, AVI, long ranges) are not retried with it.
            if (allowFallback && useMedia3) {
                // The partial output is deleted before the retry. Passing allowFallback false
                // makes a second failure end in the else branch.
                deleteQuietly(tempOutputPath)
                controller.runTranscode(
                    videoPath, range, tempOutputPath, finalOutputPath, !useMedia3, false, timeoutMs
                )
            } else {
                deleteQuietly(tempOutputPath)
                // The failure is reported in the background, then Error is posted with postValue,
                // which may be called from any thread.
                OomHandler.runInBackground(
                    taskName = "vtrim-crash-report",
                    action = TrimFailureReporter(useMedia3, videoPath, range, message)
                )
                controller.state.postValue(SaveState.Error(message))
            }
        }
    }

    /**
     * 将临时文件移动到最终存档目录。
     */
    fun moveToGallery(tempFile: File, finalFile: File): Boolean {
        return runCatching {
            // For document-tree destinations, copyFile writes the target and success means a
            // non-empty final file; the temp file is deleted whether or not that holds.
            if (FolderFilter.isDocumentTreePath(context, finalFile.absolutePath)) {
                copyFile(
                    context,
                    tempFile.absolutePath,
                    finalFile.absolutePath,
                    false,
                )
                (finalFile.exists() && finalFile.length() > 0L).also { moved ->
                    deleteQuietly(tempFile)
                }
            } else {
                // An existing target is removed first. If renaming fails, for example across
                // volumes, the temp file is copied over and then deleted.
                if (finalFile.exists()) finalFile.delete()
                if (tempFile.renameTo(finalFile) && finalFile.exists()) return@runCatching true
                tempFile.copyTo(finalFile, overwrite = true)
                deleteQuietly(tempFile)
                finalFile.exists()
            }
        }.getOrElse {
            // Any exception, such as a failed copy, yields false.
            false
        }
    }

    /**
     * 计算输出目录：优先源文件目录，无法使用时退到外部私有 Movies 目录或缓存目录。
     */
    fun getOutputDir(inputPath: String): File {
        // The source folder is used if it exists and is writable or is a document-tree path.
        // Otherwise the app's external Movies folder is used, or the cache folder when that is
        // unavailable.
        val sourceDir = File(inputPath).parentFile
        if (sourceDir != null && sourceDir.exists() &&
            (sourceDir.canWrite() || FolderFilter.isDocumentTreePath(context, sourceDir.absolutePath))
        ) {
            return sourceDir
        }
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.cacheDir
    }

    /**
     * 导出裁剪结果到临时文件：useMedia3 为 true 时用 Media3 导出，否则用基础导出器。
     */
    fun runTranscode(
        videoPath: String,
        range: TrimRange,
        tempOutputPath: File,
        finalOutputPath: File,
        useMedia3: Boolean,
        allowFallback: Boolean,
        timeoutMs: Long,
    ) {
        val command = VideoClipCommand(
            videoPath,
            tempOutputPath.absolutePath,
            range.startMs,
            range.endMs,
        )
        // timeoutMs is passed to MediaExporter and is also the threshold that trim compares the
        // range length against.
        val editor: VideoEditor =
            if (useMedia3) {
                MediaExporter(
                    context,
                    timeoutMs,
                )
            } else {
                BasicVideoEditor()
            }
        val inputFile = File(videoPath)
        if (inputFile.exists()) inputFile.length()
        // Exceptions thrown by execute itself take the same path as onError, so they get the same
        // single retry.
        runCatching {
            editor.execute(command, SaveCallback(
                timeoutMs, range, this, tempOutputPath, finalOutputPath, videoPath, useMedia3, allowFallback
            ))
        }.onFailure { throwable ->
            val msg = throwable.message ?: "save failed"
            handleSaveResult(timeoutMs, range, this, tempOutputPath, finalOutputPath, videoPath, msg, allowFallback, useMedia3)
        }
    }

    private class SaveCallback(
        private val timeoutMs: Long,
        private val range: TrimRange,
        private val controller: VideoSaveController,
        private val tempOutputPath: File,
        private val finalOutputPath: File,
        private val videoPath: String,
        private val useMedia3: Boolean,
        private val allowFallback: Boolean
    ) : EditorCallback {
        override fun onFinish() {
            OomHandler.runInBackground(
                taskName = "veditor-save-finish",
                action = SaveFinishAction(
                    timeoutMs, range, controller, tempOutputPath, finalOutputPath, videoPath, useMedia3, allowFallback
                )
            )
        }

        override fun onError(message: String) {
            handleSaveResult(timeoutMs, range, controller, tempOutputPath, finalOutputPath, videoPath, message, allowFallback, useMedia3)
        }
    }

    /**
     * Runs block at once on the main thread; otherwise it is posted to the main looper.
     */
    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    /**
     * Starts as Idle. publicState is the same object, so its observers see every value set here.
     */
    private val state = MutableLiveData<SaveState>(SaveState.Idle)
    val publicState: MutableLiveData<SaveState> = state
    private val mainHandler = Handler(Looper.getMainLooper())

    fun trim(inputPath: String, range: TrimRange) {
        val durationMs = range.durationMs()
        // A zero or negative length fails at once without touching any file. Assigning state.value
        // is LiveData.setValue, so trim must be called on the main thread.
        if (durationMs <= 0L) {
            state.value = SaveState.Error("Invalid range")
            return
        }
        val isThreeGpp = hasThreeGppTrack(inputPath)
        val isAviSource = isAviFile(inputPath)
        val extension = if (isThreeGpp) "3gp" else "mp4"
        // Names have one-second resolution, so two saves within the same second get the same name;
        // Locale.US keeps the digits ASCII.
        val outputName = "Gallery_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())}.$extension"
        val outputDir = getOutputDir(inputPath)
        val finalOutputPath = File(outputDir, outputName)
        // For document-tree targets, the temp file lives in app-private storage because the final
        // copy goes through copyFile. Otherwise it sits beside the final file, so renameTo can
        // usually move it without copying.
        val tempOutputPath = if (FolderFilter.isDocumentTreePath(context, finalOutputPath.absolutePath)) {
            val privateOutputDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                ?: context.cacheDir
            File(privateOutputDir, ".${finalOutputPath.name}")
        } else {
            File(finalOutputPath.parentFile, ".${finalOutputPath.name}")
        }
        // A leftover temp file with this name is removed before export.
        deleteQuietly(tempOutputPath)
        tempOutputPath.parentFile?.let { outputDirForTemp ->
            OomHandler.runInBackground(
                taskName = "veditor-temp-sweep",
                action = TempSweepAction(outputDirForTemp, tempOutputPath.absolutePath, this)
            )
        }
        state.value = SaveState.Saving
        val raw = ConfigStore.getString("v216_video_trim_media3_max_duration", "")
        // "15000" gives 15000. An empty, non-digit or "0" value gives 20000, and so does a digit
        // string too long for toLong.
        val timeoutMs = if (!raw.isNullOrEmpty() && TextUtils.isDigitsOnly(raw)) {
            try {
                val value = raw.toLong()
                if (value > 0) value else 20000L
            } catch (e: Exception) {
                e.printStackTrace()
                20000L
            }
        } else 20000L
        LogUtils.log("\u89c6\u9891\u88c1\u526a Media3 \u9608\u503c(ms) = $timeoutMs (key=v216_video_trim_media3_max_duration, \u8fdc\u7a0b\u503c=$raw)")
        // With the default 20000, a 15000 ms mp4 range uses Media3 with one basic-editor retry. A
        // 25000 ms range, or any AVI or 3GPP input, goes straight to the basic editor with no
        // retry.
        runTranscode(
            videoPath = inputPath, range = range, tempOutputPath = tempOutputPath, finalOutputPath = finalOutputPath,
            useMedia3 = !isThreeGpp && !isAviSource && range.durationMs() < timeoutMs,
            allowFallback = true, timeoutMs = timeoutMs,
        )
    }
}
