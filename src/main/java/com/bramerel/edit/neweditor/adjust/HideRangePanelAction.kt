package com.bramerel.edit.neweditor.adjust

import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding

class HideRangePanelAction(
    private val helper: FixRangeRVHelper,
    private val binding: EditorFixRangePanelBinding
) : () -> Unit {

    /**
     * Hides the range panel and disables both bottom-panel layouts in this binding and in the
     * adjust binding, so neither can be tapped while it is hidden.
     */
    override fun invoke() {

        helper.rootBinding.adjustRangePanelContainer.setVisible(false)
        binding.bottomPanel.secondLayout.isEnabled = false
        binding.bottomPanel.firstLayout.isEnabled = false

        helper.adjustBinding.bottomPanel.secondLayout.isEnabled = false
        helper.adjustBinding.bottomPanel.firstLayout.isEnabled = false
    }
}
