package videoclip

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import kotlin.math.max

data class VideoClipCommand(val inputPath: String, override val outputPath: String,
    val trimStartMs: Long, val trimEndMs: Long) : MoveFilter {
    override fun toMediaItem(): MediaItem {
        var clippingConfiguration = MediaItem.ClippingConfiguration.Builder()
        val liveConfiguration = MediaItem.LiveConfiguration.Builder()
        val requestMetadata = MediaItem.RequestMetadata.EMPTY
        val uri = Uri.parse(inputPath)
        // Set the clipping start/end times if specified.
        val startUs = max(0L, trimStartMs)
        var endUs = trimEndMs
        // An end of zero or less means "no end": the clip runs to the end of the source.
        if (endUs <= 0) {
            endUs = C.TIME_UNSET
        }
        // Clipping applies when trimStartMs > 0 or trimEndMs > 0. For example,
        // trim 0..0 plays the whole input, while 500..3000 builds a clip.
        if (startUs > 0 || endUs != C.TIME_UNSET) {
            val clippingConfigurationBuilder =
                MediaItem.ClippingConfiguration.Builder()
            clippingConfigurationBuilder.setStartPositionMs(startUs)
            clippingConfigurationBuilder.setEndPositionMs(if (endUs != C.TIME_UNSET) endUs else C.TIME_END_OF_SOURCE)
            clippingConfiguration = clippingConfigurationBuilder.build().buildUpon()
        }
        // The builder's defaults: empty media id, no local configuration when uri is null, empty
        // metadata.
        return MediaItem.Builder().setUri(uri).setClippingConfiguration(clippingConfiguration.build())
            .setLiveConfiguration(liveConfiguration.build()).setRequestMetadata(requestMetadata).build()
    }
}
