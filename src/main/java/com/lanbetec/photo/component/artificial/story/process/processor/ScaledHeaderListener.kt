/*
 * Sets an ImageDecoder's output size once the header is read, keeping the image within the pixel
 * budget from computeTargetSize for the rotation, then applies DecoderOptions.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import imaging.DecoderOptions
import android.graphics.ImageDecoder
import android.util.Size

class ScaledHeaderListener(val processor: DetectProcessor, val rotation: Int) :
    ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        val width = info.size.width
        val height = info.size.height
        val limit = processor.computeTargetSize(rotation)
        val maxPixels = limit.width * limit.height
        // A non-positive side gives 0x0. An image within the pixel count keeps its size, rounded
        // up to even. A larger one is divided by the larger side ratio: 4000x3000 against
        // 2000x2000 becomes 2000x1500.
        val target: Size = if (width < 1 || height < 1) {
            Size(0, 0)
        } else if (width * height <= maxPixels) {
            Size(DetectProcessor.roundUpToEven(width), DetectProcessor.roundUpToEven(height))
        } else {
            val scale = width.toFloat() / limit.width
            val scaleHeight = height.toFloat() / limit.height
            val scaleFinal =
                scale.coerceAtLeast(scaleHeight)
            Size(
                DetectProcessor.roundUpToEven((width.toFloat() / scaleFinal).toInt()),
                DetectProcessor.roundUpToEven((height.toFloat() / scaleFinal).toInt())
            )
        }
        decoder.setTargetSize(target.width, target.height)
        DecoderOptions.configure(decoder)
    }
}
