/*
 * Runs on each global layout pass. While the pixel picker is visible it only sets the shared flag.
 * Otherwise it hides the HSL panel container and, if a preview exists and the flag is set, reloads
 * the mask bitmap and clears the flag.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref
import ui.animated.PixelPickerView

internal class PreviewLayoutListener(
    val holder: PixelPickerView?,
    val pendingFlag: Ref.BooleanRef,
    val hslHelper: HslHelper
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // while the picker is shown, only remember that the preview needs refreshing
        if (holder?.visibility == View.VISIBLE) {
            pendingFlag.element = true
            return
        }
        // A null picker compares unequal to VISIBLE, so it counts as hidden and reaches this
        // point.
        hslHelper.hslPanelBinding.container.visibility = View.GONE
        if (hslHelper.editView?.adjustPreview != null) {
            if (!pendingFlag.element) {
                return
            }
            val adjustPreview = hslHelper.editView?.adjustPreview!!
            val bmp = adjustPreview.maskBitmap
            if (bmp != null) {
                adjustPreview.scaleImageView?.setImage(bmp)
            }
            pendingFlag.element = false
        }
    }
}
