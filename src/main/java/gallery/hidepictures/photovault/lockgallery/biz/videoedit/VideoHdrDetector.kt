/*
 * Reports whether a video file is HDR, caching a single result. isHdrVideo returns the cached
 * answer when both the path and the file's modified time match. Otherwise it probes with
 * hasHdrVideoTrack and overwrites the one cached entry. @Synchronized keeps the three cache fields
 * consistent with each other across threads.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.File

/**
 * 探测视频是否 HDR，结果按路径与修改时间缓存。
 * 仅 HLG / PQ（st2084）以及 Dolby Vision 视为 HDR。
 */
object VideoHdrDetector {

    /**
     * A one-entry cache: probing a different path replaces the previous entry.
     */
    @JvmField var lastPath: String? = null
    @JvmField var lastModified: Long = 0L
    @JvmField var lastResult: Boolean = false

    @Synchronized
    fun isHdrVideo(path: String): Boolean {
        val lm = try { File(path).lastModified() } catch (e: Throwable) { 0L }
        // Modifying the file changes lm, which forces a fresh probe even for the same path.
        if (path == lastPath && lm == lastModified) return lastResult
        val r = hasHdrVideoTrack(path)
        lastPath = path; lastModified = lm; lastResult = r
        return r
    }

    // 只检查第一条视频轨
    @JvmStatic
    fun hasHdrVideoTrack(path: String): Boolean {
        val extractor = MediaExtractor()
        return try {
            extractor.setDataSource(path)
            for (i in 0 until extractor.trackCount) {
                val f = extractor.getTrackFormat(i)
                val mime = (if (f.containsKey(MediaFormat.KEY_MIME)) {
                    try { f.getString(MediaFormat.KEY_MIME) } catch (e: Throwable) { null }
                } else null).orEmpty()
                // Non-video tracks, such as audio, are skipped.
                if (!mime.startsWith("video/")) continue
                if (mime == MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION) return true
                val transfer = if (f.containsKey(MediaFormat.KEY_COLOR_TRANSFER)) {
                    try {
                        f.getInteger(MediaFormat.KEY_COLOR_TRANSFER)
                    } catch (e: ClassCastException) {
                        // 部分设备 / 封装把 KEY_COLOR_TRANSFER 写成 float
                        try { f.getFloat(MediaFormat.KEY_COLOR_TRANSFER).toInt() } catch (e1: Throwable) { null }
                    }
                } else null
                // The method returns on the first video track, so later video tracks are never
                // examined. A missing or unreadable transfer value is null and counts as not HDR.
                return transfer == MediaFormat.COLOR_TRANSFER_HLG
                    || transfer == MediaFormat.COLOR_TRANSFER_ST2084
            }
            false
        } catch (e: Throwable) {
            // Any failure, including a source that cannot be opened, reports false.
            false
        } finally {
            runCatching { extractor.release() }
        }
    }
}
