/*
 * Handles a click in one of two ways chosen by a fixed integer: action 0 hides the clicked view
 * and posts the "hide_color_view" event, and any other value shows the storage notifications.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.notification.GalleryNotifier

/**
 * Click listener whose behaviour is selected by the given action.
 */
class ActionClickListener(
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                view!!.hide()
                // The event is posted only after the view has been hidden.
                LiveEventBus.get().with("hide_color_view").post("hide_color_view")
            }
            else -> {
                GalleryNotifier.showStorageNotifications()
            }
        }
    }
}
