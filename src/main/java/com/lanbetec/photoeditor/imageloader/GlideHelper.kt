package com.lanbetec.photoeditor.imageloader

import android.content.Context
import android.graphics.Bitmap

/**
 * The editor's image loads by path: [load] fits the picture in a size, [loadOrigin] keeps its own
 * size (only [MaxSizeDownsampleStrategy] may shrink it). Both skip Glide's caches and answer null
 * when the picture cannot be read; they run on the IO dispatcher.
 */
object GlideHelper {

    @JvmStatic
    suspend fun load(imagePath: String, context: Context, width: Int, height: Int): Bitmap? =
        imagePath.load(context, width, height)

    @JvmStatic
    suspend fun loadOrigin(imagePath: String, context: Context): Bitmap? =
        imagePath.loadOrigin(context)
}
