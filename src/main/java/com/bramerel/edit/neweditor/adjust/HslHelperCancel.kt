package com.bramerel.edit.neweditor.adjust

import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding

/**
 * HslHelper - cancel and close
 */
suspend fun HslHelper.cancel() {
    // Hides the panel container of this helper's own panel binding.
    cancelAndHide(hslPanelBinding)
}

/**
 * HslHelper - cancel and hide
 */
internal fun HslHelper.cancelAndHide(binding: EditorHslPanelBinding) {
    binding.rootLayout.hide()
}
