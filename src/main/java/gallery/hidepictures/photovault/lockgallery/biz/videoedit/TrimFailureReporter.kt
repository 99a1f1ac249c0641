/*
 * Records a failed trim save with the crash reporter. It first opens the file with MediaExtractor
 * to find the first video and first audio track types, then releases the extractor. Next it sets
 * keys for the backend, container extension, codecs and duration, and records a
 * VideoTrimSaveException whose message repeats them along with the reason. The whole report is
 * wrapped in runCatching, so it never throws into the caller.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.media.MediaExtractor
import android.media.MediaFormat
import crash.CrashReporter
import java.io.File
import java.util.Locale

internal class TrimFailureReporter(
    private val useMedia3: Boolean,
    private val path: String,
    private val durationProvider: TrimRange,
    private val reason: String,
) : () -> Unit {
    override fun invoke() {
        runCatching {
            val backend = if (useMedia3) "media3" else "ffmpeg"
            // For example, "clip.MP4" gives "mp4", and a name with no extension gives "?".
            val ext = File(path).extension.lowercase(Locale.US).ifEmpty { "?" }
            var vCodec = "?"
            var aCodec = "?"
            val ex = MediaExtractor()
            // The inner runCatching still lets the report go out, with codecs left as "?", when
            // the file cannot be opened.
            runCatching {
                ex.setDataSource(path)
                repeat(ex.trackCount) { i ->
                    val mime = ex.getTrackFormat(i).getString(MediaFormat.KEY_MIME)
                    if (mime != null) {
                        // The checks against "?" keep only the first video track type and the
                        // first audio track type.
                        if (mime.startsWith("video/") && vCodec == "?") vCodec = mime
                        else if (mime.startsWith("audio/") && aCodec == "?") aCodec = mime
                    }
                }
            }
            // Release sits outside the inner block, so it runs even when setDataSource failed.
            runCatching { ex.release() }
            CrashReporter.getInstance().let { crashlytics ->
                crashlytics.setKey("vtrim_backend", backend)
                crashlytics.setKey("vtrim_container", ext)
                crashlytics.setKey("vtrim_vcodec", vCodec)
                crashlytics.setKey("vtrim_acodec", aCodec)
                crashlytics.logLong(durationProvider.durationMs(), "vtrim_dur_ms")
                crashlytics.recordException(
                    VideoSaveController.VideoTrimSaveException(
                        "video trim save failed: backend=$backend container=$ext v=$vCodec a=$aCodec dur=${durationProvider.durationMs()}ms reason=$reason"
                    )
                )
            }
        }
    }
}
