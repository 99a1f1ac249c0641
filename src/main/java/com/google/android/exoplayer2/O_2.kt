package com.google.android.exoplayer2

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable as RoundedDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.feedback.PhotoAdapter as ImageLoader
import java.io.IOException
import app.tasks3.MultiTask

/**
 * Case a decides what b, c, d and e hold; the casts below fail fast if a caller passes a
 * mismatched set.
 * Kind 0, an ExoPlayer media-source load-event lambda, is left out: nothing passes it.
 */
class O_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            else -> {
                val adapter = b as ImageLoader
                val uiThreadHandler = adapter.mainHandler
                val mediumPath = c as String
                val view = d as ImageView
                val container = e as ViewGroup
                // Any Throwable during decode or drawable setup, including OutOfMemoryError, posts
                // an empty image instead (as IndexedRunnable 7 leaves an unreadable file empty).
                try {
                    // Decoded at the view's current width and height, which may still be zero
                    // before the view is laid out.
                    var bitmap: Bitmap? = ImageLoader.decodeScaledBitmap(view.width, view.height, mediumPath)
                    var drawable: RoundedDrawable? = null
                    if (bitmap != null) {
                        // rotate according to the EXIF orientation
                        var rotation = 0
                        // If the EXIF cannot be read, the image is shown unrotated rather than
                        // failing.
                        try {
                            val exif = ExifInterface(mediumPath)
                            // A missing tag reads as ORIENTATION_NORMAL; flipped and transposed
                            // orientations also leave rotation at 0.
                            val orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotation = 90 else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotation = 180 else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotation = 270
                        } catch (e: IOException) { e.printStackTrace() }
                        if (rotation != 0) {
                            val matrix = Matrix(); matrix.postRotate(rotation.toFloat())
                            var target: Bitmap? = null
                            // On OutOfMemoryError the rotated copy is skipped and the unrotated
                            // bitmap is kept.
                            try { target = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true) } catch (e: OutOfMemoryError) { e.printStackTrace() }
                            if (target == null) target = bitmap
                            // Recycle only when a new bitmap was produced, since createBitmap may
                            // return the source itself, which is still in use.
                            if (bitmap != target) bitmap.recycle()
                            bitmap = target
                        }
                    }
                    val context = view.context
                    if (bitmap != null) {
                        val res = context.resources
                        drawable = RoundedBitmapDrawableFactory.create(res, bitmap)
                        val paint = drawable.paint; paint.isAntiAlias = true; drawable.invalidateSelf()
                        val borderWidth = adapter.config.photoCornerRadius.toFloat()
                        // A radius above 0.05 draws through the shader for rounded corners; at
                        // 0.05 or below, for example 0.03, the shader is cleared (setCornerRadius does both).
                        if (drawable.cornerRadius != borderWidth) { drawable.cornerRadius = borderWidth; drawable.invalidateSelf() }
                    }
                    // Posted even when drawable is null, so the view is always updated on the main
                    // thread.
                    uiThreadHandler.post(MultiTask(3, view, drawable))
                } catch (e: Throwable) { uiThreadHandler.post(MultiTask(3, view, null)); e.printStackTrace() }
            }
        }
    }
}
