/*
 * Waits for the editor view's layout, loads the bitmap on IO sized to that view, and records it
 * for the first edit step unless the original was asked for.
 */
package com.lanbetec.photoeditor

import android.graphics.Bitmap
import com.lanbetec.photoeditor.util.BitmapScaler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadImageInternal(editor: RealPhotoEditor, needOriginal: Boolean): Bitmap? {
    // Measured sizes stay zero until layout.
    BitmapScaler.awaitLayout(editor.photoEditorView)
    val targetW = editor.photoEditorView.measuredWidth
    val targetH = editor.photoEditorView.measuredHeight
    val bitmap = withContext(Dispatchers.IO) {
        loadImageBitmap(editor, needOriginal, targetW, targetH)
    }
    if (!needOriginal && bitmap != null) {
        // first() throws if steps is empty.
        editor.editHistory.record(editor.editData.steps.first(), bitmap)
    }
    return bitmap
}
