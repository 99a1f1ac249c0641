package com.bramerel.edit.neweditor.adjust

import android.view.View
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.biz.invisible
import gallery.hidepictures.photovault.lockgallery.biz.visible
import app.list.ItemAdapter as BindingAdapter

class HslPanelClickListener(val helper: HslHelper, val adapter: BindingAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {

        // The panel changes before the coroutine starts, so the mask (the parent_control container,
        // which the preview layout listeners hide again) shows at once. Undo and redo
        // keep their layout space, while the diff view gives up its space.
        helper.hslPanelBinding.apply {
            container.visible()

            resetButton.gone()
            startIcon.invisible()
            endIcon.invisible()
        }

        // The same picker step HslPanelDismissListener launches.
        helper.runInContinueScope(HslHelperInitInternalBindingAdapterClosure1x1x1x1x1(helper, adapter))
    }
}
