/*
 * Loads an image source string into a Bitmap through Glide on the IO dispatcher, with memory and
 * disk caching both off and ARGB_8888 output. One variant decodes at a requested size and the
 * other at the source's own size; both return null instead of throwing when loading fails.
 */
package com.lanbetec.photoeditor.imageloader

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取 Glide 图片
 */
suspend fun String.load(
    context: Context,
    width: Int, height: Int,
) = withContext(Dispatchers.IO) {
    try {
        // submit(...).get() blocks until decoding finishes, which is why the call runs inside
        // withContext(Dispatchers.IO).
        Glide.with(context).asBitmap().load(this@load)
            .apply(
                RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .downsample(MaxSizeDownsampleStrategy())
            )
            .submit(width, height).get()
    } catch (e: Exception) {
        null
    }
}

suspend fun String.loadOrigin(
    context: Context,
) = withContext(Dispatchers.IO) {
    try {
        // Target.SIZE_ORIGINAL asks for the source's own dimensions, which still pass through the
        // same downsample strategy.
        Glide.with(context).asBitmap().load(this@loadOrigin)
            .apply(
                RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .downsample(MaxSizeDownsampleStrategy())
            )
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
    } catch (e: Exception) {
        null
    }
}
