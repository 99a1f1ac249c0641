/*
 * Routes a click to one of six behaviours by action index, using two captured objects whose types
 * depend on that index. The branches report which button was pressed, mark a shared flag and close
 * a confirmation dialog, or turn on night mode. Others forward a file entry, run two callbacks in
 * order, or open a popup list. Any index above 4 reaches the popup branch.
 */
package app.actions

import android.content.Context
import android.view.View
import android.widget.ListPopupWindow

import app.callbacks2.UiRunnable
import app.dialogs.DialogBase
import helpers.config
import theme.ThemeDelegate
import app.settings.PinnedFolders

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.lib.databinding.LibLayoutBottomBtn3Binding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.ConfirmationDialog
import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment

import kotlin.jvm.internal.Ref

// Shared click listener; the action index selects what a click does with the two captured objects.
class DialogClickListener(
    val action: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
        0 -> {
            val binding = first as LibLayoutBottomBtn3Binding
            val callback = second as ButtonPairListener
            // The second button reports 2, and any other view reports 1.
            callback.onButtonClicked(v, if (v === binding.secondButton) 2 else 1)
        }
        1 -> {
            val accepted = first as Ref.BooleanRef
            val dialog = second as ConfirmationDialog
            // The flag is set before dismiss, so any dismiss handling that reads the shared ref
            // already sees true.
            accepted.element = true
            dialog.dismiss()
        }
        2 -> {
            val activity = first as MainActivity
            val dialog = second as ConfirmationDialog
            activity.config.setNightMode(true)
            // Config is updated first, then the applied mode is read from PinnedFolders.
            ThemeDelegate.setDefaultNightMode(PinnedFolders.getInstance(activity).getInt2(1, "night_mode"))
            dialog.dismiss()
        }
        3 -> {
            val item = first as DebugFileBrowserFragment.FileAdapter
            val entry = second as DebugFileBrowserFragment.FileEntry
            item.clickCallback.invoke(entry)
        }
        4 -> {
            val onSuccess = first as () -> Unit
            val viewHolder = second as () -> Unit
            // onSuccess always runs before the second callback.
            onSuccess.invoke()
            viewHolder.invoke()
        }
        else -> {
            val dialog = first as DialogBase
            val context: Context = dialog.context
            val popup = second as ListPopupWindow
            // show() must come first because ListPopupWindow has no list view until it is showing.
            // Posting defers the runnable until the list has been attached and laid out.
            popup.show()
            val listView: View? = popup.listView
            listView?.post(UiRunnable(10, popup, dialog))
        }
    }
    }
}
