/*
 * Binds a newly added CropView to the editor in this order: an optional CropItem built on the
 * bitmap, then the bitmap itself, then the editor's shared crop state and history, and finally a
 * CropState(false, 2) published to that state.
 */
package com.lanbetec.photoeditor.view

import android.graphics.Bitmap
import com.lanbetec.photoeditor.croprotateperspective.CropState
import com.lanbetec.photoeditor.croprotateperspective.CropView
import transform.CropItem

class CropViewBinder(
    private val withItem: Boolean,
    private val photoEditorView: PhotoEditorView,
    private val cropView: CropView,
    private val bitmap: Bitmap
) : Runnable {
    override fun run() {
        // Any exception stops the remaining steps without being reported.
        try {
            if (withItem) {
                val provider = CropItem(photoEditorView.context, cropView)
                provider.updateBitmap(bitmap)
                cropView.item = provider
            }

            cropView.setBitmap(bitmap)
            cropView.cropState = photoEditorView.cropState
            cropView.cropHistory = photoEditorView.cropHistory
            photoEditorView.cropState.value = CropState(false, 2)
        } catch (_: Exception) {
        }
    }
}
