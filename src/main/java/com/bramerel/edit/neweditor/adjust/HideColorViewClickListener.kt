/*
 * Hides the tapped view, then posts the string hide_color_view on the event bus channel of that
 * name.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View
import eventbus.EventBus
import gallery.hidepictures.photovault.lockgallery.biz.hide

class HideColorViewClickListener: View.OnClickListener {
    override fun onClick(position: View) {
        position.hide()
        EventBus.getInstance().with("hide_color_view").post("hide_color_view")
    }
}
