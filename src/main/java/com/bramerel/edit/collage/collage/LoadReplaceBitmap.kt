/*
 * Loads the image at path through loadImage with the application context, bounded by size.
 */
package com.bramerel.edit.collage.collage

import android.graphics.Bitmap
import android.util.Size
import com.bramerel.edit.util.loadImage

internal suspend fun CollageViewModel.loadReplaceBitmap(path: String, size: Size): Bitmap? =
    loadImage(path, getApplication(), size.width, size.height)
