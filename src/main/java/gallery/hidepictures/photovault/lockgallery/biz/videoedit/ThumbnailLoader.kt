/*
 * Opens thumbnail sources for a video and holds the thumbnail size and video metadata those
 * sources use. openSource picks an FFmpeg-backed or a platform-retriever-backed source by a
 * private flag; both convert ms to µs and return null for a failed frame. Sizes come from the
 * screen in init. readVideoDuration sets rotation, width and height as a side effect, and an
 * FFmpeg source takes the rotation current at open time, so the metadata should be read first.
 * Callers own each source and must close it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.Log
import gallery.hidepictures.photovault.lockgallery.App
import kotlinx.coroutines.CoroutineScope
import wseemann.media.FFmpegMediaMetadataRetriever
import java.io.Closeable

class ThumbnailLoader(private val scope: CoroutineScope) {

    private val maxThumbW: Int
    private val baseThumbH: Int

    /**
     * Volatile so a size changed on one thread is seen by the next frameAt call on another;
     * sources read these on every frame.
     */
    @Volatile var thumbW: Int; @Volatile var thumbH: Int
    @Volatile var rotation = 0
    @Volatile var videoWidth = 0
    @Volatile var videoHeight = 0

    @Volatile
    private var useMediaRetriever = false

    interface LoaderHandle

    interface ThumbnailSource : Closeable {
        fun frameAt(timeMs: Long): Bitmap?
    }

    /**
     * Inner class, so it reads the loader's current thumbW and thumbH on every call.
     */
    private inner class MediaRetrieverThumbnailSource(
        private val mr: MediaMetadataRetriever
    ) : ThumbnailSource {
        override fun frameAt(timeMs: Long): Bitmap? =
            runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    ScaledFrameExtractor.extractScaledFrame(mr, timeMs * 1000, thumbW, thumbH)
                } else {
                    @Suppress("DEPRECATION")
                    mr.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                }
            }.onFailure { e -> e.message }.getOrNull()

        override fun close() { mr.runCatching { release() } }


    }

    fun openSource(path: String): ThumbnailSource? =
        if (!useMediaRetriever) openFrameSource(path) else openMediaRetriever(path)

    private inner class FFmpegThumbnailSource(
        private val r: VideoFrameRetriever
    ) : ThumbnailSource {
        override fun frameAt(timeMs: Long): Bitmap? = r.getScaledFrame(thumbW, thumbH, timeMs * 1000)
        override fun close() { r.close() }
    }

    private fun openFrameSource(path: String): FFmpegThumbnailSource? =
        runCatching {
            // The retriever is released if setDataSource throws, and the error then becomes a null
            // result.
            val r = FFmpegMediaMetadataRetriever().apply { try { setDataSource(path) } catch (e: Throwable) { release(); throw e } }
            FFmpegThumbnailSource(VideoFrameRetriever(r, rotation))
        }.getOrNull()

    private fun openMediaRetriever(path: String): MediaRetrieverThumbnailSource? {
        val mr = MediaMetadataRetriever()
        return runCatching {
            mr.setDataSource(path)
            MediaRetrieverThumbnailSource(mr)
        }.getOrElse { e -> e.message; mr.runCatching { release() }; null }
    }

    interface LoaderEvent

    companion object {
        private const val TAG = "ThumbnailLoader"

        /**
         * Clamped to 2..4: an 8-core device gets 4, a single-core one gets 2.
         */
        private val workerCount = Runtime.getRuntime().availableProcessors().coerceIn(2, 4)

        /**
         * Reads rotation, width and height into k and returns the duration from the platform
         * retriever. If that duration is 0, missing or failed, it asks an FFmpeg retriever
         * instead, and it returns 0 when both fail. The platform retriever is released in every
         * case.
         */
        private fun readVideoDuration(k: ThumbnailLoader, path: String): Long {
            val mr = MediaMetadataRetriever()
            val mrDuration = mr.runCatching { setDataSource(path)
                // A null or non-numeric value becomes 0; if setDataSource throws, these fields are
                // left unchanged.
                k.rotation    = extractMetadata(24)?.toIntOrNull() ?: 0
                k.videoWidth  = extractMetadata(18)?.toIntOrNull() ?: 0
                k.videoHeight = extractMetadata(19)?.toIntOrNull() ?: 0
                extractMetadata(9)?.toLongOrNull() ?: 0L
            }.getOrElse { e -> Log.e(TAG, "readDuration failed: ${e.message}"); 0L }
                .also { mr.runCatching { release() } }

            return if (mrDuration > 0) mrDuration else {
                runCatching { VideoFrameRetriever(FFmpegMediaMetadataRetriever().apply { try { setDataSource(path) } catch (e: Throwable) { release(); throw e } }, 0) }.getOrNull()
                    ?.use { f -> f.getDuration() } ?: 0L
            }
        }
    }

            init {
        val displayMetrics = App.AppUtils.getAppContext().resources.displayMetrics
        // Worked example: width 1080 px and density 3 give (1080 − 204) / 10 × 1.1 = 96.36,
        // truncated to 96, which is inside the 80..320 clamp.
        val maxW = ((displayMetrics.widthPixels - displayMetrics.density * 68f)
                           / 10 * 1.1f).toInt().coerceIn(80, 320)

        // Density 3 gives 3 × 44 × 1.1 = 145.2, truncated to 145; density 1 gives 48, which is
        // raised to 100.
        val baseHeight = (App.AppUtils.getAppContext().resources.displayMetrics.density * 44f * 1.1f).toInt().coerceAtLeast(100)
        maxThumbW = maxW
        baseThumbH = baseHeight
        thumbW = maxThumbW
        thumbH = baseThumbH
    }

    private val frameCount = 10
}
