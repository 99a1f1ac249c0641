package com.lanbetec.matting

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Log

import com.google.android.gms.ads.nonagon.signalgeneration.u_2

object Matting {

    /** True if the library was loaded successfully.  */
    @JvmField
    @Volatile
    var libraryLoaded = false

    /** True if we should cache data in a `CacheHandle`.  */
    @JvmField
    var cacheEnabled = false

    /**
     * Set for the length of matte() so releaseCacheIfIdle does not free native state in use.
     */
    @JvmField
    @Volatile
    var mattingInProgress = false

    /** Number of matte() calls currently running; guarded by this object. */
    private var activeMattes = 0

    /**
     * Release any stored state in the C++ layer, if no matting is in progress.
     * If called while matting is occurring, will no-op instead.
     */
    @JvmStatic
    fun release() {
        if (!libraryLoaded) {
            return
        }

        // Nothing is cached natively unless caching was enabled.
        if (cacheEnabled && !mattingInProgress) {
            releaseHandle()
        }
    }

    /**
     * Enable cache handle in the C++ layer.
     */
    @JvmStatic
    fun enableCache() {
        // Recorded before the load check so matte() applies it once the library loads.
        cacheEnabled = true
        if (!libraryLoaded) {
            return
        }
        setCacheHandle(true)
    }

    /** Release state cached in the C++ layer.  */
    @JvmStatic
    private external fun releaseHandle()

    /** Enable or disable `CacheHandle` in the C++ layer.  */
    @JvmStatic
    private external fun setCacheHandle(enabled: Boolean)

    /**
     * Loads the native library on first use, then performs matting.
     * Returns a failure result holding the original image if anything goes wrong.
     */
    @JvmStatic
    fun matte(context: Context, firstImage: String?, secondImage: String?, image: Bitmap): MattingResult {
        if (!libraryLoaded) {
            try {
                val applicationContext = context.applicationContext
                val source = u_2()
                // Thrown inside the try, so a null context just leaves the library unloaded and
                // matte() returns Failure.
                if (applicationContext == null) {
                    throw IllegalArgumentException("Given context is null")
                }
                u_2.c("Beginning load of %s...", "matting-jni")
                source.b(applicationContext, "matting-jni")
                libraryLoaded = true
                // Pushes a cacheEnabled value set before loading down to the native layer.
                setCacheHandle(cacheEnabled)
                Log.e("Matting", "loadLibrary success,cacheHandle = $cacheEnabled")
            } catch (t: Throwable) {
                Log.e("Matting", "loadLibrary error", t)
            }
        }
        if (!libraryLoaded) {
            return MattingResult.Failure(image)
        }
        try {
            synchronized(this) {
                activeMattes++
                mattingInProgress = true
            }
            val mattingMask = ImageData()
            // -1 from native code means matting failed; the mask is not used then.
            if (mattingBitmap(firstImage, secondImage, image, mattingMask) == -1) {
                return MattingResult.Failure(image)
            }
            // The mask is converted twice: once to cut out the image and once for the returned
            // result.
            val result = maskImage(mattingMask.convertToBitmap(), image)
            return MattingResult.Success(mattingMask.convertToBitmap(), result)
        } catch (e: Exception) {
            return MattingResult.Failure(image)
        } finally {
            // Updated in finally so the idle flag is reset once the last running call returns or throws.
            synchronized(this) {
                activeMattes--
                mattingInProgress = activeMattes > 0
            }
        }
    }

    /** Calls into the C++ file to perform matting.  */
    private external fun mattingBitmap(fName1: String?, fName2: String?, bm1: Bitmap, bm2: ImageData): Int

    @JvmStatic
    fun maskImage(mask: Bitmap, image: Bitmap): Bitmap {
        val maskedImage = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(maskedImage)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // SRC_IN keeps image pixels only where the mask already drawn has alpha, so the output
        // takes the mask's shape.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The mask must be drawn first, as the destination that SRC_IN clips against; both are
        // drawn at the origin, unscaled.
        canvas.drawBitmap(mask, 0f, 0f, null)
        canvas.drawBitmap(image, 0f, 0f, paint)
        return maskedImage
    }
}
