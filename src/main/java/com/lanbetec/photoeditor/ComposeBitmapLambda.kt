/*
 * Decodes the image data's current picture, or else its original one, sampled down to fit a
 * fraction of the screen size picked by device level.
 */
package com.lanbetec.photoeditor

import android.graphics.Bitmap
import android.util.Size
import app.cache.util.DeviceUtils
import bitmaputil.ImageDecoder
import me.selnotec.imaging.core.IMGImageData

internal class ComposeBitmapLambda(
    private val editor: RealPhotoEditor,
    private val data: IMGImageData,
) {
    suspend operator fun invoke(): Bitmap? {
        val sizeLevel = DeviceUtils.getDeviceLevel(editor.appContext)
        // With neither path set, an empty path is passed to the decoder.
        val path = data.currentImagePath ?: data.originalImgPath ?: ""
        val ratio = when (sizeLevel) {
            0 -> 0.4f
            2 -> 0.8f
            else -> 0.6f
        }

        val metrics = editor.appContext.resources.displayMetrics
        // For example, a 1080x2400 screen at ratio 0.6 gives a 648x1440 bound; toInt truncates
        // fractions.
        val maxWidth = (metrics.widthPixels * ratio).toInt()
        val maxHeight = (metrics.heightPixels * ratio).toInt()
        val maxSize = Size(maxWidth, maxHeight)
        val bitmap =  ImageDecoder.decodeSampled(maxSize.width, maxSize.height, path)

        return bitmap
    }
}
