package gallery.hidepictures.photovault.lockgallery.ss.video

import android.os.SystemClock
import gallery.hidepictures.photovault.lockgallery.App
import logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.player2.VideoPlayer
import java.io.File
import java.util.Locale

/**
 * Lifecycle logging for video playback plus a one-shot error report.
 *
 * The error report records the player error code together with an environment snapshot
 * (file exists/size, head bytes, container format, timing) and a failure classification.
 * Callers decide when to send it by calling [reportPlayback].
 */
object VideoPlayLogger {
    var sessionId: String? = null      // video path; dedup key for logOnce, written to the log only as a hash
    private var dbId: Long = 0
    var startMs = 0L
    private var positionMs = 0L
    var firstFrameRendered = false
    var videoWidth = 0
    var videoHeight = 0
    var durationMs = 0L
    @set:JvmName("setErrorCodeValue")
    var errorCode = 0
    private var reported = false
    private var slowStartReported = false   // slowStart line already written for this video
    private var stalled = false
    var audioStarted = false        // does an audio stream actually turn on
    var rotation = 0
    private var pending = false
    private val reportedKeys = HashSet<String>()  // one-shot per video
    private var droppedReports = 0          // how many [VP] lines the anti-flood cap swallowed
    private var reportCount = 0
    private var resumeCount = 0
    private var started = false
    var playCount = 0L

    /** Lowercased file extension, or "?" when there is none or it is longer than 8 chars. */
    fun extension(): String {
        // Works on the raw path, so a dot inside a directory name with no extension in the file
        // yields that directory's suffix if it is 8 chars or less.
        val p = sessionId ?: return "?"
        val dot = p.lastIndexOf('.')
        if (dot < 0 || dot == p.length - 1) return "?"
        val e = p.substring(dot + 1)
        return if (e.length > 8) "?" else e.lowercase(Locale.ROOT)
    }

    /** Human-readable byte size. */
    fun formatSize(b: Long): String = when {
        b < 0 -> "?"
        b < 1024 -> "${b}B"
        // Integer division truncates: 1536 bytes shows as 1KB.
        b < 1024 * 1024 -> "${b / 1024}KB"
        else -> "${b / (1024 * 1024)}MB"
    }

    // A hash of the path keeps sessions apart without writing the user's file path into the log.
    fun sessionTag(): String =
        "id=${sessionId?.let { Integer.toHexString(it.hashCode()).takeLast(8) } ?: "-"} dbId=$dbId"

    fun setErrorCode(code: Int) {
        synchronized(this) {
            errorCode = code
        }
    }

    /** Marks the first frame once the video size is known; logs a start slower than 3s once per video. */
    fun reportSlowStart() {
        synchronized(this) {
            // Runs on every call until a frame with a known size arrives, then never again for
            // this video.
            if (firstFrameRendered) return
            if (videoWidth <= 0 || videoHeight <= 0) return
            firstFrameRendered = true
            // -1 marks an unknown start and never passes the 3000ms test.
            val elapsed = if (startMs > 0) SystemClock.elapsedRealtime() - startMs else -1
            if (elapsed > 3000 && !slowStartReported) {
                slowStartReported = true
                logLine(
                    "slowStart ${sessionTag()} firstFrameMs=$elapsed w=$videoWidth h=$videoHeight ext=${extension()}"
                )
            }
        }
    }

    /** Player info event: 10001 carries the rotation, 10002 means audio has started. */
    fun onVideoInfo(what: Int, value: Int) {
        synchronized(this) {
            when (what) {
                10001 -> rotation = value
                10002 -> audioStarted = true
            }
        }
    }

    /** Call when opening a new video. */
    fun startSession(id: Long, path: String?) {
        synchronized(this) {
            // Must run before the fields are reset, because it reads the previous video's audio,
            // frame and timing state.
            reportAudioOnly()   // last chance for the previous video to report audio-only playback
            sessionId = path
            dbId = id
            startMs = SystemClock.elapsedRealtime()
            positionMs = 0
            firstFrameRendered = false
            videoWidth = 0
            videoHeight = 0
            durationMs = 0
            errorCode = 0
            reported = false
            pending = false
            // Reset per video so every video gets its own slowStart check.
            slowStartReported = false
            stalled = false
            audioStarted = false
            rotation = 0
        }
    }

    /** Unpacks width (high 16 bits) and height (low 16 bits); empty sizes are ignored. */
    fun setVideoSize(size: Int) {
        synchronized(this) {
            // Example: size 0x07800438 unpacks to w=0x780 (1920), h=0x438 (1080); ushr keeps a set
            // top bit from producing a negative width.
            val w = (size ushr 16) and 0xffff
            val h = size and 0xffff
            if (w <= 0 || h <= 0) return
            videoWidth = w
            videoHeight = h
        }
    }

    class VideoPlaybackDiagnosticException(message: String) : Exception(message)

    /**
     * Sends the current session state as report fields and records a diagnostic exception
     * carrying [message].
     */
    fun reportPlayback(message: String, fileExists: Boolean, fileSize: Long, verdict: String, head: String) {
        /**
         * Reads the session fields without the lock, so values may mix states if a new session
         * starts concurrently; any failure is swallowed so reporting cannot crash the caller.
         */
        runCatching {
            val a = FirebaseCrashlytics.getInstance()
            a.setCustomKey("vp_error_code", errorCode.toString())
            a.setCustomKey("vp_error_name", errorName(errorCode))
            a.setCustomKey("vp_first_frame", firstFrameRendered.toString())
            a.setCustomKey("vp_video_wh", "${videoWidth}x${videoHeight}")
            a.setCustomKey("vp_duration_ms", durationMs)
            a.setCustomKey("vp_ext", extension())
            // Checked at the moment of failing — a deleted file and a decode failure point to
            // different ends of the chain.
            a.setCustomKey("vp_file_exists", fileExists.toString())
            a.setCustomKey("vp_file_size", fileSize)
            a.setCustomKey("vp_audio_started", audioStarted.toString())
            a.setCustomKey("vp_resume_count", resumeCount.toString())
            // Time since the session opened, not the playback position; -1 when no session
            // started.
            a.setCustomKey("vp_played_ms", if (startMs > 0) SystemClock.elapsedRealtime() - startMs else -1)
            a.setCustomKey("vp_verdict", verdict)
            a.setCustomKey("vp_head", head)
            a.setCustomKey("vp_mime", VideoPlayer.lastFormatDescription ?: "-")
            a.setCustomKey("vp_decoder", VideoPlayer.lastDecoderName ?: "-")
            a.setCustomKey("vp_play_count", playCount)
            a.recordException(VideoPlaybackDiagnosticException(message))
        }
    }

    private fun reportAudioOnly() {
        // Audio-only means sound played without a first frame; a video that rendered or already
        // logged is skipped.
        if (firstFrameRendered || reported) return
        if (!audioStarted) return // no audio either, nothing to report
        // startMs of 0 means no session was ever started.
        val now = startMs
        if (now <= 0) return
        val elapsed = SystemClock.elapsedRealtime() - now
        // Example: audio started but no frame after 2500ms logs nothing; after 4000ms it logs
        // elapsed=4000.
        if (elapsed < 3000) return // too short to count as audio-only playback
        logOnce(
            buildString {
                append("audioOnly ").append(sessionTag())
                append(" mime=").append(VideoPlayer.lastFormatDescription ?: "-")
                append(" w=").append(videoWidth).append(" h=").append(videoHeight)
                append(" rot=").append(rotation)
                append(" dur=").append(durationMs)
                append(" audio=").append(audioStarted)
                append(" elapsed=").append(elapsed)
                append(" ext=").append(extension())
            }
        )
    }

    // ── Forensics: names the container format from the file's magic bytes. ──

    fun detectFormat(f: File?): String {
        if (f == null) return "-"
        return try {
            val h = ByteArray(16)
            // A single read may return fewer than 16 bytes even when the file is longer; only the
            // first 8 are relied on as valid for the checks.
            val n = f.inputStream().use { it.read(h) }
            // Fewer than 8 bytes read cannot hold any of the signatures below; a read of -1 on an
            // empty file is shown as 0B.
            if (n < 8) return "TOO_SMALL(${n.coerceAtLeast(0)}B)"
            when {
                h.matchesAt("ftyp", 4) -> "MP4/MOV"
                // AVI must be tested before plain RIFF, since every AVI file also starts with
                // RIFF.
                h.matchesAt("RIFF", 0) && h.matchesAt("AVI ", 8) -> "AVI"
                h.matchesAt("RIFF", 0) -> "RIFF"
                h[0] == 0x1A.toByte() && h[1] == 0x45.toByte() && h[2] == 0xDF.toByte() && h[3] == 0xA3.toByte() -> "MKV/WEBM"
                h[0] == 0x30.toByte() && h[1] == 0x26.toByte() && h[2] == 0xB2.toByte() && h[3] == 0x75.toByte() -> "WMV/ASF"
                h[0] == 'F'.code.toByte() && h[1] == 'L'.code.toByte() && h[2] == 'V'.code.toByte() -> "FLV"
                h.matchesAt("OggS", 0) -> "OGG"
                h[0] == 0.toByte() && h[1] == 0.toByte() && h[2] == 1.toByte() && h[3] == 0xBA.toByte() -> "MPEG-PS"
                // Only the first byte is checked, so this is a weak guess and stays last before
                // the fallback.
                h[0] == 'G'.code.toByte() -> "TS?" // 0x47 is the MPEG-TS sync byte
                // Unrecognized: keep the first 8 bytes in hex.
                else -> "UNKNOWN(" + (0 until 8).joinToString("") { "%02x".format(h[it]) } + ")"
            }
        } catch (_: Throwable) {
            "READ_ERR"
        }
    }

    private fun ByteArray.matchesAt(s: String, at: Int): Boolean {
        for (i in s.indices) {
            // No bounds check: callers must keep at + s.length within the 16-byte buffer, which
            // holds for offsets 0, 4 and 8 with 4-char tags.
            if (this[at + i] != s[i].code.toByte()) return false
        }
        return true
    }

    /** Map a player error code to a human-readable name. */
    fun errorName(code: Int): String = when (code) {
        0 -> "NO_ERROR_CODE"
        1 -> "UNKNOWN"
        -3001 -> "SELF_REJECT_INVALID_FILE"      // not an ExoPlayer code
        -3002 -> "SELF_REJECT_FILE_MISSING"      // not an ExoPlayer code
        -2001 -> "OPEN_IO_EXCEPTION"
        -2002 -> "OPEN_ILLEGAL_ARGUMENT"
        2000 -> "IO_UNSPECIFIED"
        2001 -> "IO_NETWORK_CONNECTION_FAILED"
        2005 -> "IO_FILE_NOT_FOUND"
        2006 -> "IO_NO_PERMISSION"
        2008 -> "IO_READ_POSITION_OUT_OF_RANGE"
        3001 -> "PARSING_CONTAINER_MALFORMED"
        3002 -> "PARSING_MANIFEST_MALFORMED"
        3003 -> "PARSING_CONTAINER_UNSUPPORTED"
        4001 -> "DECODER_INIT_FAILED"
        4002 -> "DECODER_QUERY_FAILED"
        4003 -> "DECODING_FAILED"
        4004 -> "DECODING_FORMAT_EXCEEDS_CAPABILITIES" // resolution too high / too complex to decode
        4005 -> "DECODING_FORMAT_UNSUPPORTED"           // device has no codec for this format
        else -> "CODE_$code"
    }

    /**
     * Classify the failure into a rough bucket: file state, app, playback environment,
     * format/device, or unrecognized. The buckets are coarse on purpose.
     */
    fun classifyFailure(code: Int, timeMs: Long, fmt: String, exists: Boolean): String = when {
        // A missing file outranks every code, so a deleted file is never blamed on format or
        // device.
        !exists -> "ENV_FILE_MISSING"           // file already gone — not a format issue at all
        code == -3002 -> "ENV_FILE_MISSING"
        code == -3001 ->
            if (fmt.startsWith("UNKNOWN") || fmt.startsWith("TOO_SMALL")) "FILE_FAKE" else "APP_SELF_REJECT"
        code == 3003 ->
            if (fmt.startsWith("UNKNOWN") || fmt.startsWith("TOO_SMALL")) "FILE_FAKE" else "APP_FORMAT_GAP"
        code == 2005 -> "ENV_FILE_MISSING"
        code == 2006 -> "ENV_NO_PERMISSION"
        code == 2000 || code == 2008 ->
            if (durationMs > 0) "FILE_INCOMPLETE" else "FILE_IO?"
        code == 3001 || code == 3002 -> "FILE_DAMAGED"
        code == -2002 -> "APP_BAD_URI?"
        code == -2001 -> "ENV_OPEN_IO?"         // file exists but opening it failed
        code == 4001 -> "DEVICE_DECODER_INIT"
        code == 4002 -> "DEVICE_DECODER_QUERY"
        // Example: code 4003 at timeMs=5000 gives FILE_DAMAGED?, at 1200 gives DEVICE_DECODE?.
        code == 4003 -> if (timeMs > 3000) "FILE_DAMAGED?" else "DEVICE_DECODE?"  // failing after playing a while points more to the file than the device
        code == 4004 -> "DEVICE_EXCEEDS_CAP"
        code == 4005 -> "DEVICE_NO_CODEC"
        else -> "UNKNOWN"
    }

    /** Writes at most one [VP] line per video; returns false when the line was skipped. */
    fun logOnce(line: String): Boolean {
        if (reported) return false
        val sid = sessionId
        // The path, not the dbId, is the dedup key; with a null path every call passes this check
        // and only reported limits it.
        if (sid != null && !reportedKeys.add(sid)) return false
        // At most 10 [VP] lines per app run; the rest are only counted.
        if (reportCount >= 10) {
            droppedReports++
            return false
        }
        // Set only once a line is actually written, so a capped call leaves the session free for
        // reportPlayback fields but not another logOnce.
        reported = true
        reportCount++
        val tagged = "[VP] $line"
        // Logging must never break playback, so write failures are dropped.
        runCatching { Logger2.log(App.getAppContext(), tagged) }
        return true
    }

    private fun logLine(line: String) {
        // Not deduplicated per video, but shares the per-run cap with logOnce.
        if (reportCount >= 10) {
            droppedReports++
            return
        }
        reportCount++
        val tagged = "[VP] $line"
        runCatching { Logger2.log(App.getAppContext(), tagged) }
    }
}
