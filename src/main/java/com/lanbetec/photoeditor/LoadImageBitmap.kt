/*
 * Loads the editor's image as a bitmap, trying the loader helper first, then scaled decodes capped
 * at maxSide and at 70% of it; null only when all three fail.
 */
package com.lanbetec.photoeditor

import android.graphics.Bitmap
import com.lanbetec.photoeditor.imageloader.GlideHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadImageBitmap(
    editor: RealPhotoEditor,
    needOriginal: Boolean,
    width: Int,
    height: Int
): Bitmap? {
    var bitmap =
        if (!needOriginal) GlideHelper.load(editor.imagePath, editor.appContext, width, height)
        else GlideHelper.loadOrigin(editor.imagePath, editor.appContext)
    if (bitmap != null) return bitmap
    // prepareOriginal runs on the main dispatcher before the fallback decodes, while this function
    // may run elsewhere.
    withContext(Dispatchers.Main) { editor.prepareOriginal() }
    val context = editor.appContext
    bitmap = editor.decodeScaled(context, editor.imagePath, editor.maxSide)
    if (bitmap != null) return bitmap
    // Retry with a smaller size limit
    val fallbackMax = (editor.maxSide * 0.7f).toInt()
    // Example: maxSide 4000 gives a 2800 limit.
    bitmap = editor.decodeScaled(editor.appContext, editor.imagePath, fallbackMax)
    return bitmap
}
