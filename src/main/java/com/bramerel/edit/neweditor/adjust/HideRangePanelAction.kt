package com.bramerel.edit.neweditor.adjust

import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding

class HideRangePanelAction(
    private val helper: FixRangeRVHelper,
    private val binding: EditorFixRangePanelBinding
) : () -> Unit {

    /**
     * Hides the range panel and disables both bottom-panel buttons (cancel and confirm) in this
     * binding and in the adjust binding, so neither can be tapped while it is hidden.
     */
    override fun invoke() {

        helper.rootBinding.fixRangeContainer.setVisible(false)
        binding.bottomPanel.downloadImageview.isEnabled = false
        binding.bottomPanel.homeImageview.isEnabled = false

        helper.adjustBinding.bottomPanel.downloadImageview.isEnabled = false
        helper.adjustBinding.bottomPanel.homeImageview.isEnabled = false
    }
}
