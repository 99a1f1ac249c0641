/*
 * Body of RealPhotoEditor.loadImageInternal, which runs it on the main dispatcher. It reads the
 * laid-out editor view's size there, decodes through loadEditorBitmap on IO, and then caches the
 * result if it is view-sized.
 */
package com.lanbetec.photoeditor

import android.graphics.Bitmap
import com.lanbetec.photoeditor.util.FilterUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RealPhotoEditorLoadImageInternalClosure2(
    private val editor: RealPhotoEditor,
    private val needOriginal: Boolean
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        // Wait until the editor view is laid out so its measured size is known
        FilterUtils2.awaitViewPost(editor.editorView)
        val w = editor.editorView.measuredWidth
        val h = editor.editorView.measuredHeight
        val bitmap = withContext(Dispatchers.IO) {
            editor.loadEditorBitmap(needOriginal, w, h)
        }
        // Only a view-sized result is cached, under the first history step, which is where
        // resolvePreviewBitmap and startCompare look for their base image.
        if (!needOriginal && bitmap != null) {
            editor.photoCache.put(editor.editHistory.steps.first(), bitmap)
        }
        return bitmap
    }
}
