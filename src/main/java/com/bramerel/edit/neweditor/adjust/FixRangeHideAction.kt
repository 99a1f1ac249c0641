/*
 * Hides the fix-range panel container and disables the start and end title-bar icons of both the
 * fix-range panel and the adjust panel. FixRangeShowAction disables the same icons, so neither
 * action turns them back on.
 */
package com.bramerel.edit.neweditor.adjust

import gallery.hidepictures.photovault.lockgallery.biz.visible
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding

class FixRangeHideAction(
    val helper: FixRangeRVHelper,
    val binding: EditorFixRangePanelBinding
) : () -> Unit {

    override fun invoke() {

        helper.rootBinding.adjustRangePanelContainer.visible(false)

        binding.layoutTitleBar.startIcon.isEnabled = false
        binding.layoutTitleBar.endIcon.isEnabled = false
        helper.adjustBinding.let { adjustBinding ->
            adjustBinding.layoutTitleBar.startIcon.isEnabled = false
            adjustBinding.layoutTitleBar.endIcon.isEnabled = false
        }
    }
}
