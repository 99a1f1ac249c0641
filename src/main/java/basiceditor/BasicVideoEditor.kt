package basiceditor

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import androidx.media3.common.C
import java.io.File
import java.nio.ByteBuffer
import videoclip.MoveFilter
import videoeditor.EditorCallback
import videoeditor.VideoEditor

/**
 * The editor for what media3 is not used for (3GPP and AVI sources, long ranges): it copies the
 * audio and video samples of the command's range into a new MP4 (3GP when the output path ends in
 * ".3gp") without re-encoding. The cut starts at the key frame at or before the range start, so
 * the clip may begin a little early. It runs on its own thread and tells the callback there.
 */
class BasicVideoEditor : VideoEditor {

    override fun execute(command: MoveFilter, callback: EditorCallback?) {
        Thread({
            try {
                trim(command)
                callback?.onFinish()
            } catch (e: Throwable) {
                // A failed copy leaves no partial output behind.
                File(command.outputPath).delete()
                callback?.onError(e.message ?: e.toString())
            }
        }, "basic-video-editor").start()
    }

    private fun trim(command: MoveFilter) {
        val mediaItem = command.toMediaItem()
        val uri = mediaItem.localConfiguration?.uri ?: throw IllegalArgumentException("no input")
        val source = if (uri.scheme == null || uri.scheme == "file") uri.path ?: uri.toString() else uri.toString()
        val clipping = mediaItem.clippingConfiguration
        val startUs = clipping.startPositionUs
        val endUs = if (clipping.endPositionUs == C.TIME_END_OF_SOURCE) Long.MAX_VALUE else clipping.endPositionUs

        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(source)
            val format = if (command.outputPath.endsWith(".3gp", ignoreCase = true)) {
                MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP
            } else {
                MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
            }
            val out = MediaMuxer(command.outputPath, format)
            muxer = out

            // Input track index to muxer track index, for the audio and video tracks only.
            val trackMap = HashMap<Int, Int>()
            var bufferSize = 1024 * 1024
            var rotation = 0
            for (i in 0 until extractor.trackCount) {
                val trackFormat = extractor.getTrackFormat(i)
                val mime = trackFormat.getString(MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                extractor.selectTrack(i)
                trackMap[i] = out.addTrack(trackFormat)
                if (trackFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = maxOf(bufferSize, trackFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
                if (mime.startsWith("video/") && trackFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                    rotation = trackFormat.getInteger(MediaFormat.KEY_ROTATION)
                }
            }
            if (trackMap.isEmpty()) throw IllegalStateException("no audio or video track in $source")
            out.setOrientationHint(rotation)

            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            // Output times start at 0 from the first sample copied.
            var firstSampleUs = -1L
            out.start()
            while (true) {
                val trackIndex = extractor.sampleTrackIndex
                if (trackIndex < 0) break
                val sampleUs = extractor.sampleTime
                if (sampleUs > endUs) break
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                val outTrack = trackMap[trackIndex]
                if (outTrack != null) {
                    if (firstSampleUs < 0) firstSampleUs = sampleUs
                    info.offset = 0
                    info.size = size
                    info.presentationTimeUs = maxOf(0L, sampleUs - firstSampleUs)
                    info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
                        MediaCodec.BUFFER_FLAG_KEY_FRAME
                    } else {
                        0
                    }
                    out.writeSampleData(outTrack, buffer, info)
                }
                extractor.advance()
            }
            if (firstSampleUs < 0) throw IllegalStateException("no samples in the range")
            out.stop()
        } finally {
            try {
                muxer?.release()
            } catch (_: Throwable) {
            }
            extractor.release()
        }
    }
}
