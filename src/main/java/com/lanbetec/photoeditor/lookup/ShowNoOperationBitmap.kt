/*
 * On the main thread, turns cropping and the grid on in the editor view, the reverse of
 * showOperationBitmap.
 */
package com.lanbetec.photoeditor.lookup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Presents the unfiltered bitmap. */
suspend fun LookupFilterManager.showNoOperationBitmap() {
    withContext(Dispatchers.Main) {
        photoEditorView.setCropEnabled(enabled = true)
        photoEditorView.setGridVisible(visible = true)
    }
}
