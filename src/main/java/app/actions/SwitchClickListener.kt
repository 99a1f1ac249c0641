/*
 * Routes a click to one of several behaviours by action index, casting two captured objects to the
 * types that branch needs. The branches forward card or grid item clicks, choose SD-card storage,
 * and save a slideshow interval before confirming. Others open a file, pass a chosen menu title
 * and close its popup, or hide a snack view while running its action. Any index not listed reaches
 * the snack-view branch.
 */
package app.actions

import android.view.View
import android.widget.EditText

import androidx.appcompat.app.FeedbackView

import app.list.ItemAdapter
import extensions.config
import analytics.EventLogger
import app.email.BottomPopWindow
import app.feedback.MenuItemBean
import util.NumberUtils

import gallery.hidepictures.photovault.lockgallery.biz.story.CardGalleryView
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SlideshowDialog
import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView

import java.io.File

import kotlin.jvm.internal.Ref

import np.NPFog

// Shared click listener; the action index selects what a click does with the two captured objects.
// Left out, as no app code passes them (callers pass 1, 3, 4 and 7): actions 0 (myTarget's F0_2 ad
// section click) and 6 (the feedback view's obfuscated item handler over feedback.FeedbackItem).
class SwitchClickListener(
    val action: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
        1 -> {
            val view = target as CardGalleryView
            val binding = argument as ItemAdapter.AdapterBinding
            CardGalleryView.onCardClicked(view, binding)
        }
        2 -> {
            val holder = target as GridMediaFileViewHolder
            val item = argument
            // A null argument throws NullPointerException here.
            holder.onItemClick(item!!, v)
        }
        3 -> {
            val ui = target as DialogSelectStorageBinding
            val dialog = argument as CreateNewFolderWithSDDialog
            // The selection moves to the second option, and storageType is set to match so the UI
            // and the dialog state agree.
            ui.firstOptionLayout.isSelected = false
            ui.secondOptionLayout.isSelected = true
            dialog.storageType = CreateNewFolderWithSDDialog.StorageType.SD_CARD
        }
        4 -> {
            val dialogRef = target as Ref.BooleanRef
            val viewHolder = argument as SlideshowDialog
            // Set first, so code reading the shared ref after dismiss sees true.
            dialogRef.element = true
            val inputId = NPFog.d(2124667641)
            // The label uses the raw text. For example, an input of "05" gives "slide_ok_05".
            val label = "slide_ok_" + viewHolder.view.findViewById<EditText>(inputId)!!.text
            EventLogger.log("slideshow", "action", label, "SendGA: slideshow -> ", label)
            val time = viewHolder.view.findViewById<MyEditText>(inputId)!!.text.toString()
            // Zeros are trimmed only for this check. "" and "000" both become "3", while "05" is
            // kept and parses to 5.
            val newTime = if (time.trimStart('0').isEmpty()) "3" else time
            val config = viewHolder.activity.config
            val interval = NumberUtils.parseInt(newTime)
            // apply() writes the preference asynchronously, but it is visible in memory before
            // onConfirm runs.
            config.prefs.edit()
                .putInt("slideshow_interval", interval).apply()
            // onConfirm runs while the dialog is still showing, and the dialog is dismissed
            // afterwards.
            viewHolder.onConfirm.invoke()
            viewHolder.dialog.dismiss()
        }
        5 -> {
            val fragment = target as DebugFileBrowserFragment
            val actionFile = argument as File
            fragment.openWithSystemViewer(actionFile)
        }
        7 -> {
            val popup = target as BottomPopWindow
            val action = argument as MenuItemBean
            val onActionSelected = popup.callback
            onActionSelected.invoke(action.title)
            // The callback gets the title before the popup closes, and dismiss is called only if
            // the popup is still showing.
            popup.popupWindow.takeIf { it.isShowing }?.dismiss()
        }
        else -> {
            val view = target as SnackView
            @Suppress("UNCHECKED_CAST")
            val action = argument as () -> Unit
            // Clears every pending runnable and message on the view's handler, so nothing
            // scheduled earlier runs during or after the hide.
            view.handler.removeCallbacksAndMessages(null)
            // Slides to hiddenTranslationY over 250 ms and sets the view to GONE only when the
            // animation ends.
            view.animate()
                .translationY(view.hiddenTranslationY)
                .setDuration(250L)
                .withEndAction { view.visibility = View.GONE }
                .start()
            // Runs right away, without waiting for the animation to finish.
            action.invoke()
        }
    }
    }
}
