/*
 * Chooses the decode size once an image header is known: small images keep their own dimensions,
 * larger ones are scaled by one factor so both sides fit the target box that the host computes for
 * maxSide. Shared decoder options are applied afterwards on the same callback.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import android.graphics.ImageDecoder
import android.graphics.ImageDecoder.ImageInfo
import android.graphics.ImageDecoder.OnHeaderDecodedListener
import android.graphics.ImageDecoder.Source
import android.util.Size

import imaging.DecoderOptions

/**
 * [android.graphics.ImageDecoder.OnHeaderDecodedListener] that sets the decoder's
 * target size so the decoded pixel count stays within the host's target size for
 * [maxSide], preserving the source aspect ratio.
 */
internal class DownsampleHeaderListener(
    private val host: DetectProcessor,
    private val maxSide: Int
) : OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageInfo,
        source: Source
    ) {
        val sourceWidth = info.getSize().width
        val sourceHeight = info.getSize().height
        val targetSize = host.computeTargetSize(maxSide)
        val capPixels = targetSize.run { width * height }

        val decodedSize = when {
            // A header with a zero or negative side gives a 0x0 target.
            sourceWidth < 1 || sourceHeight < 1 -> Size(0, 0)
            // The test compares pixel counts, not sides, so against a 1000x1000 target a 2000x400
            // image (800,000 pixels) keeps its width of 2000, passed only through roundUpToEven.
            sourceWidth * sourceHeight <= capPixels ->
                Size(
                    DetectProcessor.roundUpToEven(sourceWidth),
                    DetectProcessor.roundUpToEven(sourceHeight)
                )

            else -> {
                // Dividing by the larger of the two axis ratios makes both sides fit; for
                // 4000x3000 against 1000x1000 the divisor is max(4, 3) = 4, giving 1000x750 before
                // rounding.
                val divisor = (sourceWidth.toFloat() / targetSize.width)
                    .coerceAtLeast(sourceHeight.toFloat() / targetSize.height)

                Size(
                    DetectProcessor.roundUpToEven((sourceWidth / divisor).toInt()),
                    DetectProcessor.roundUpToEven((sourceHeight / divisor).toInt())
                )
            }
        }

        decoder.setTargetSize(
            decodedSize.width,
            decodedSize.height
        )
        // Runs on every header callback, whichever size branch was taken.
        DecoderOptions.configure(decoder)
    }
}
