package com.lanbetec.photoeditor.lookup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Presents the bitmap rendered through the active lookup filter. */
suspend fun LookupFilterManager.showOperationBitmap() {
    withContext(Dispatchers.Main) {
        // Crop and grid are hidden while the filtered result shows.
        photoEditorView.setCropEnabled(enabled = false)
        photoEditorView.setGridVisible(visible = false)
    }
}
