/*
 * Sets ImageDecoder's target size from the image header, so the decode comes out fitted to
 * targetWidth x targetHeight with even sides, as computeScaledSize works it out.
 * DecoderSettings.configure is applied to the decoder first.
 */
package app.cache.util

import android.graphics.ImageDecoder
import android.util.Size
import imaging.DecoderOptions as DecoderSettings
import platform.PlatformCompat

class DecodeSizeListener(val targetWidth: Int, val targetHeight: Int): ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        DecoderSettings.configure(decoder)
        // computeScaledSize also enlarges images smaller than the target, so the output can be
        // larger than the source.
        val size: Size = computeScaledSize(
            PlatformCompat.getSize(info).getWidth(),
            PlatformCompat.getSize(info).getHeight(),
            targetWidth,
            targetHeight
        )
        decoder.setTargetSize(size.getWidth(), size.getHeight())
    }
}
