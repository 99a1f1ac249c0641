/*
 * Decodes bitmaps through Glide on the IO dispatcher, skipping the memory and disk caches and
 * requesting ARGB_8888 output. Each loader blocks on the request with get() inside withContext and
 * turns any exception into a null result. The Context extension only delegates to loadOrigin, and
 * JvmName keeps its JVM signature from clashing with the top-level function, which compiles to the
 * same parameter list.
 */
package com.bramerel.edit.util

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The request is sized to targetWidth by targetHeight instead of the original dimensions.
 */
suspend fun loadImage(imagePath: String, context: Context, targetWidth: Int, targetHeight: Int): Bitmap? = withContext(Dispatchers.IO) {
    try {
        // get() blocks the current thread until decoding finishes, which is why the work runs on
        // Dispatchers.IO.
        return@withContext Glide.with(context)
            .asBitmap()
            .load(imagePath)
            .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).format(DecodeFormat.PREFER_ARGB_8888))
            .submit(targetWidth, targetHeight)
            .get()
    } catch (e: Exception) {
        return@withContext null
    }
}

/**
 * The Int is passed to Glide's Int overload, which treats it as an Android resource id rather than
 * a path.
 */
suspend fun loadBitmap(imagePath: Int, context: Context): Bitmap? = withContext(Dispatchers.IO) {
    try {
        // Int.MIN_VALUE for both sizes requests the original size
        return@withContext Glide.with(context)
            .asBitmap()
            .load(imagePath)
            .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).format(DecodeFormat.PREFER_ARGB_8888))
            .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            .get()
    } catch (e: Exception) {
        return@withContext null
    }
}

/**
 * Same cache-free, original-size load as loadBitmap, but from a path string that may be null.
 */
suspend fun loadOrigin(context: Context, mediaPath: String?): Bitmap? = withContext(Dispatchers.IO) {
    try {
        // Int.MIN_VALUE for both sizes requests the original size
        return@withContext Glide.with(context)
            .asBitmap()
            .load(mediaPath)
            .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).format(DecodeFormat.PREFER_ARGB_8888))
            .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            .get()
    } catch (e: Exception) {
        return@withContext null
    }
}

/** The same original-size load, called on the Context. */
@JvmName("loadOriginOf")
suspend fun Context.loadOrigin(mediaPath: String?): Bitmap? = loadOrigin(this, mediaPath)
