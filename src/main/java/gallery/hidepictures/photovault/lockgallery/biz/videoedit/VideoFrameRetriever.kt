/*
 * Wraps an FFmpeg metadata retriever to read duration and fetch frames that are scaled to fit a
 * box and turned upright by the given rotation. Width and height are read lazily, once.
 * getScaledFrame swaps them for 90/270 rotations, decodes at the unrotated size and rotates
 * afterwards. close releases the retriever and ignores failures.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.Closeable
import kotlin.math.min
import kotlin.math.roundToInt
import wseemann.media.FFmpegMediaMetadataRetriever

/**
 * 封装 FFmpegMediaMetadataRetriever，统一处理时长、目标尺寸和方向校正后的关键帧读取。
 */
class VideoFrameRetriever(
    val retriever: FFmpegMediaMetadataRetriever,
    rotationDegrees: Int,
) : Closeable {
    /**
     * Missing or non-numeric metadata yields 0.
     */
    val width by lazy { runCatching { retriever.extractMetadata("video_width")?.toInt() }.getOrNull() ?: 0 }
    val height by lazy { runCatching { retriever.extractMetadata("video_height")?.toInt() }.getOrNull() ?: 0 }
    
    /** 规一到 [0, 360) 区间 */
    val rotation = (rotationDegrees % 360 + 360) % 360

    fun getDuration(): Long {
        return try {
            // A missing value, an unparsable value or a throwing read all return 0.
            retriever.extractMetadata("duration")?.toLongOrNull() ?: 0L
        } catch (_: Throwable) {
            0L
        }
    }

    /** 90/270 度旋转后内容的实际宽高与原始解码宽高互换，用于缩放和宽高比计算 */
    fun isRotated90(): Boolean = rotation == 90 || rotation == 270

    fun getScaledFrame(maxWidth: Int, maxHeight: Int, timeUs: Long): Bitmap? {
        var dstWidth = maxWidth
        var dstHeight = maxHeight
        val contentW = if (isRotated90()) height else width
        val contentH = if (isRotated90()) width else height
        // When the dimensions are unknown, the full box is requested as-is.
        if (contentW > 0 && contentH > 0) {
            // Scale is capped at 1, so frames are never enlarged: content 1080x1920 in a 320x320
            // box gives 0.1667, so 180x320, which is decoded as 320x180 and then rotated.
            val scale = min(maxWidth.toFloat() / contentW, min(maxHeight.toFloat() / contentH, 1f))
            dstWidth = (contentW * scale).roundToInt().coerceAtLeast(1)
            dstHeight = (contentH * scale).roundToInt().coerceAtLeast(1)
        }
        // 按原始 (unrotated) 方向请求解码帧尺寸, 之后再手动旋转:
        val getWidth = if (isRotated90()) dstHeight else dstWidth
        val getHeight = if (isRotated90()) dstWidth else dstHeight
        val raw = runCatching {
            retriever.getScaledFrameAtTime(timeUs, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC, getWidth, getHeight)
        }.getOrNull() ?: return null
        if (rotation == 0) return raw
        // If rotating throws, the unrotated frame is returned instead.
        return runCatching {
            val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
            val rotated = Bitmap.createBitmap(
                raw,
                0,
                0,
                raw.width,
                raw.height,
                matrix,
                true
            )
            // The source is recycled only when createBitmap returned a new bitmap.
            if (rotated !== raw) raw.recycle()
            rotated
        }.getOrDefault(raw)
    }

    override fun close() {
        runCatching { retriever.release() }
    }
}
