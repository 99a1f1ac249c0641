package app.click

import logging.AdLog
import adchoices.AdChoicesListener
import adchoices.AdChoicesOption
import app.dialogs.DialogBase
import app.task.MultiActionRunnable
import app.email.MenuPopup
import app.list.ItemAdapter
import cleanup.overview.ActionMenuItem
import android.view.View
import android.widget.ListPopupWindow
import com.my.target.D_2
import gallery.hidepictures.photovault.lockgallery.biz.story.CardGalleryView
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder

/**
 * One listener serves several views, chosen by kind. target and argument are cast per kind, so a
 * mismatched pair throws ClassCastException on click.
 */
class TaggedClickListener(val kind: Int, val target: Any, val argument: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // CrashLogger entry
                ItemAdapter.dispatchClick(target as Map.Entry<*, *>, argument as ItemAdapter.AdapterBinding, view)
            }
            1 -> {
                // AdChoicesOptionsView
                val listener = (target as D_2).f.get() as AdChoicesListener?
                if (listener == null) {
                    // A null listener is logged instead of failing, so the click does nothing.
                    AdLog.log(null, "AdChoicesOptionsView: listener is null, can't call on action click.")
                } else {
                    listener.onActionClick(argument as AdChoicesOption)
                }
            }
            2 -> {
                // SecurityQuestionDialog
                val dialog = target as DialogBase
                val popup = argument as ListPopupWindow
                // ListPopupWindow has no list view until shown, so show() must come before reading
                // listView.
                popup.show()
                val listView = popup.listView
                if (listView != null) {
                    // Posting runs the action after the shown list is laid out.
                    listView.post(MultiActionRunnable(9, popup, dialog))
                }
            }
            3 -> {
                // CardGalleryView
                CardGalleryView.onCardClicked(target as CardGalleryView, argument as ItemAdapter.AdapterBinding)
            }
            4 -> {
                // GridMediaFileViewHolder
                (target as GridMediaFileViewHolder).onItemClick(argument, view)
            }
            else -> {
                // MenuPopup
                val menu = target as MenuPopup
                // Any kind other than 0 to 4 is handled as a MenuPopup. The callback gets the item
                // id before the popup is dismissed.
                val selected = menu.onItemClick
                if (selected != null) {
                    selected.invoke((argument as ActionMenuItem).id)
                }
                val popup = menu.popupWindow
                // Dismiss only if still showing, so the menu closes after the selection is
                // handled.
                if (popup != null && popup.isShowing()) {
                    val popup2 = menu.popupWindow
                    if (popup2 != null) {
                        popup2.dismiss()
                    }
                }
            }
        }
    }
}
