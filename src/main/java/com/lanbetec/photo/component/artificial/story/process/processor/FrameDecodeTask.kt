package com.lanbetec.photo.component.artificial.story.process.processor

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue

/**
 * Decodes one picture of a detect round for [DetectProcessor]: reads its EXIF rotation, decodes
 * it no larger than the processor's target size (ImageDecoder from Android P on, the processor's
 * sampled decoder before), and puts the frame on [queue]. Every file gives one frame, with a null
 * bitmap when it can't be decoded or is too long or too wide, so the round takes one frame per file.
 */
class FrameDecodeTask(
    private val processor: DetectProcessor,
    private val file: Medium,
    private val queue: LinkedBlockingQueue<DetectProcessor.DecodedFrame>,
) : Runnable {

    override fun run() {
        val path = file.path
        // EXIF codes 6, 3 and 8 are turns of 90, 180 and 270 degrees; other codes and read
        // failures give 0.
        val rotation = try {
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (ignore: Throwable) {
            0
        }
        val decoded: Bitmap? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(File(path)),
                    ScaledHeaderListener(processor, rotation)
                )
            } else {
                processor.decodeSampled(rotation, path)
            }
        } catch (th: Throwable) {
            PictureStoryManager.logError("decode bitmap failed on $path", th)
            null
        }
        // Empty bitmaps and pictures with one side more than five times the other are not detected.
        val bitmap = decoded?.takeIf {
            it.width > 0 && it.height > 0 && it.height <= it.width * 5f && it.width <= it.height * 5f
        }?.let {
            if (it.config == Bitmap.Config.ARGB_8888) it else it.copy(Bitmap.Config.ARGB_8888, true)
        }
        // put blocks while the queue is full, so decoders wait for the round to take frames.
        queue.put(DetectProcessor.DecodedFrame(file, bitmap, rotation, CountDownLatch(1)))
    }
}
