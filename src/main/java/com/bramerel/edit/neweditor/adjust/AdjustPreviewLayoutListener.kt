package com.bramerel.edit.neweditor.adjust

import android.view.View
import android.view.ViewTreeObserver
import ui.animated.PixelPickerView
import java.util.concurrent.atomic.AtomicReference

/**
 * Layout listener that restores the adjust preview image once the watched view is hidden.
 */
class AdjustPreviewLayoutListener(
    private val view: PixelPickerView?,
    private val previewShown: AtomicReference<Boolean?>,
    private val helper: HslHelper
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // A null view counts as hidden, so the panel is closed and the preview restored.
        if (view?.visibility == View.VISIBLE) {
            // Watched view is visible, mark as shown
            previewShown.set(true)
        } else {
            // Watched view is hidden, restore UI
            helper.hslPanelBinding.container.visibility = View.GONE
            val editorView = helper.editView
            // The flag stops the preview from being restored on every layout pass while the view
            // stays hidden; it is only set after a visible pass.
            if (editorView?.adjustPreview != null && previewShown.get() == true) {
                val adjustPreview = editorView.adjustPreview!!
                // Put the stored bitmap back into the preview
                adjustPreview.maskBitmap?.let { bitmap ->
                    adjustPreview.scaleImageView?.setImage(bitmap)
                }
                // Clearing the flag makes the restore run once per show and hide cycle.
                previewShown.set(false)
            }
        }
    }
}
