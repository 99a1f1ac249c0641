/*
 * Click handler for the HSL panel: shows its container, fades out the reset button, hides the
 * start and end icons, then hands follow-up work built from the helper and item adapter to the
 * helper's runInContinueScope.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View
import gallery.hidepictures.photovault.lockgallery.biz.fadeOut
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import app.list.ItemAdapter

class HslPanelDismissListener(
    private val helper: HslHelper,
    private val callback: ItemAdapter,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        helper.hslPanelBinding.container.show()
        val hslPanelBinding = helper.hslPanelBinding
        hslPanelBinding.resetButton.fadeOut()
        hslPanelBinding.startIcon.hide()
        hslPanelBinding.endIcon.hide()
        helper.runInContinueScope(HslHelperInitInternalBindingAdapterClosure1x1x1x1x1(helper, callback))
    }
}
