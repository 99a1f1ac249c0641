package app.click

import logging.AdLog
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
 * mismatched pair throws ClassCastException on click. Kind 1 (myTarget's AdChoicesOptionsView, D_2,
 * with the SDK's AdChoices listener and option types, which exist nowhere) is left out: the
 * constructions pass kinds 3 and 5.
 */
class TaggedClickListener(val kind: Int, val target: Any, val argument: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // CrashLogger entry
                ItemAdapter.dispatchClick(target as Map.Entry<*, *>, argument as ItemAdapter.AdapterBinding, view)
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
