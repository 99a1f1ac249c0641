/*
 * Passes the application context and the requested width and height to loadImage, returning its
 * Bitmap or null as the result of this suspend block.
 */
package com.bramerel.edit.collage.collage

import android.graphics.Bitmap
import android.util.Size
import com.bramerel.edit.util.loadImage
import kotlinx.coroutines.CoroutineScope

// Loads the replacement Bitmap for path at the given size
internal class CollageViewModelLoadReplaceImageBitmapClosure(
    private val path: String,
    private val model: CollageViewModel,
    private val size: Size
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        return loadImage(path, model.getApplication(), size.width, size.height)
    }
}
