/*
 * Opens per-video frame sources that turn a time in milliseconds into a Bitmap. One kind uses the
 * FFmpeg retriever at a fixed 540x960 size, and the other uses the platform
 * MediaMetadataRetriever. Both openers release their retriever if setting the data source fails,
 * and return null instead of throwing, so callers must null-check the result and close the source
 * when done. The class also exposes the current frame as LiveData.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import wseemann.media.FFmpegMediaMetadataRetriever

class FrameExtractor(private val scope: CoroutineScope) {

    val frames = MutableLiveData<Bitmap>()
    /**
     * Read-only view of frames for observers; new frames are set through the mutable field.
     */
    val currentFrame: LiveData<Bitmap> = frames

    private val frameChannel = Channel<Any>(Channel.CONFLATED)

    @Volatile
    private var generation = 0

    @Volatile
    private var running = false
    private var cancelled = false

    interface FrameSource {
        fun frameAt(timeMs: Long): Bitmap?
        fun close()
    }

    /**
     * Returns null on any failure, including a bad path; the retriever is released before the
     * error is swallowed.
     */
    fun openFrameSource(path: String): FrameSource? {
        val gen = generation
        return runCatching {
            val r = FFmpegMediaMetadataRetriever().apply { try { setDataSource(path) } catch (e: Throwable) { release(); throw e } }
            FFmpegFrameSource(VideoFrameRetriever(r, gen))
        }.getOrNull()
    }

    private class FFmpegFrameSource(private val r: VideoFrameRetriever) : FrameSource {
        override fun frameAt(timeMs: Long): Bitmap? =
            r.getScaledFrame(540, 960, timeMs * 1000)
        override fun close() { r.close() }
    }

    class MediaFrameSource(private val r: MediaMetadataRetriever) : FrameSource {
        /**
         * Converts ms to µs (1500 ms gives 1,500,000 µs). On API 27+ it delegates to
         * VideoFrameExtractor; older versions take the nearest sync frame. Any exception yields
         * null.
         */
        override fun frameAt(timeMs: Long): Bitmap? {
            val timeUs = timeMs * 1000
            return runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    VideoFrameExtractor.extractFrame(r, timeUs)
                } else {
                    @Suppress("DEPRECATION")
                    r.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                }
            }.onFailure { e -> e.message }.getOrNull()
        }
        /**
         * Release errors are swallowed, so close never throws.
         */
        override fun close() { r.runCatching { release() } }
    }

    companion object {
        fun openRetriever(path: String): MediaFrameSource? = MediaMetadataRetriever().run {
            runCatching { setDataSource(path); MediaFrameSource(this) }.getOrElse { e -> e.message; runCatching { release() }; null }
        }
    }
}
