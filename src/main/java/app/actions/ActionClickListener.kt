/*
 * Dispatches a click to one of many unrelated behaviours, chosen by the action index given at
 * construction. Each branch casts the captured target to the one type it expects and acts only on
 * that object. The branches close dialogs, send analytics events before closing, step a numeric
 * input, commit text edits and set colour-picker state. If the target has the wrong runtime type,
 * the cast throws ClassCastException when the click happens. Any index without its own branch
 * falls through to the final select-view branch.
 */
package app.actions

import android.view.View

import androidx.appcompat.app.AlertDialog

import analytics.AnalyticsManager
import com.my.target.r0
import com.my.target.t_2
import analytics.EventLogger
import me.selnotec.imaging.core.sticker.IMGSticker
import app.dialogs.ColorListDialog as OptionsDialog
import util.NumberUtils

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.MessageDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog as ModeDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.views.TopSelectView

import me.selnotec.imaging.fragment.ColorFragment
import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.EventTracking

import np.NPFog

// Shared click listener; the action index selects what a click does with the captured object.
// Left out, as the callers pass 3, 6, 13, 15, 17 and 18: actions 5, 10 and 16 (option, value and
// select dialogs over OptionDialog, ValueDialog and SelectDialog, declared nowhere) and 19 (an
// obfuscated editor fragment, j_2); they now take the last branch.
class ActionClickListener(
    val target: Any?,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The index is fixed for the listener's lifetime, so one instance always runs the same
        // branch. Only the target's current state changes what a click does.
        when (action) {
        0 -> {
            val holder = target as t_2
            holder.e.a(1, view)
        }
        1 -> {
            val holder = target as r0
            holder.g.a(2, view)
        }
        2 -> {
            val activity = target as DCResultActivity
            AnalyticsManager.sendEvent("deep_clean", "action", "deep_clean_close")
            activity.finish()
        }
        3 -> {
            val button = target as AlertDialog
            button.dismiss()
        }
        4 -> {
            val button = target as MessageDialog
            button.dismiss()
        }
        6 -> {
            val button = target as ModeDialog
            // The three binding writes mirror viewType 2 in the UI: second text selected, first
            // deselected, radio button checked. Changing viewType without all three leaves the
            // dialog showing a mixed selection.
            button.viewType = 2
            button.viewTypeBinding.secondText.isSelected = true
            button.viewTypeBinding.firstText.isSelected = false
            button.viewTypeBinding.radioGroup.check(R.id.note_plain_text_button)
        }
        7 -> {
            val button = target as DeleteDialog
            // The tag is the fixed prefix followed by the dialog's suffix. For example, a suffix
            // of "_x" gives "delete2_ok_n_x".
            val tag = "delete2_ok_n" + button.getSuffix()
            EventLogger.log("delete", "action", tag, "SendGA: delete -> ", tag)
            button.dismiss()
        }
        8 -> {
            val button = target as DeleteWithTipsDialog
            val params = button.data
            // Only the first true flag sends an event, so a dialog with several flags set logs one
            // event. With no flag set, nothing is logged, but the callback and dismiss below still
            // run.
            when {
                params.isOrganizeDelete -> {
                    AnalyticsManager.sendEvent("quick_organize", "action", "organize_quit_click_delete")
                }
                params.isOrganizeRecycle -> {
                    AnalyticsManager.sendEvent("organize_bin", "action", "bin_delete_check_click_ok")
                }
                params.isStoryDelete -> {
                    AnalyticsManager.sendEvent("story_setting", "action", "delete_ok")
                }
            }
            // If onKeyResult returns true, the dialog stays open and the callback is left to close
            // it.
            if (button.onKeyResult.invoke(true, button)) return
            // Reached only when onKeyResult returns false.
            button.dismiss()
        }
        9 -> {
            val button = target as PickMediumDialog
            // An empty selection makes the click do nothing and the dialog stays open. Copying
            // into a new ArrayList hands the callback its own list, so later changes to picked do
            // not change it.
            if (button.picked.isNotEmpty()) {
                button.callback.invoke(ArrayList(button.picked))
                button.dialog.dismiss()
            }
        }
        11 -> {
            val ui = target as View
            // Every lookup below uses this resolved id. The !! throws NullPointerException if the
            // view has no such child.
            val inputId = NPFog.d(2124667641)
            val text = ui.findViewById<MyEditText>(inputId)!!.text
            // Empty text is set to "1" instead of being incremented. Null text goes to the else
            // branch, parses as 0, sends the event and becomes "1".
            if (text != null && text.isEmpty()) {
                ui.findViewById<MyEditText>(inputId)!!.setText("1")
            } else {
                val current = ui.findViewById<MyEditText>(inputId)!!.text
                // The event is skipped only when the value is exactly 10, but the increment still
                // runs. For example, "10" becomes "11" with no event, and "4" becomes "5" with the
                // event.
                if ((if (current != null) NumberUtils.parseInt(current) else 0) != 10) {
                    AnalyticsManager.sendEvent("slideshow", "action", "slide_increase_click")
                }
                val input = ui.findViewById<MyEditText>(inputId)!!
                val latest = ui.findViewById<MyEditText>(inputId)!!.text
                input.setText(((if (latest != null) NumberUtils.parseInt(latest) else 0) + 1).toString())
            }
        }
        12 -> {
            val activity = target as CleanNotRubbishActivity
            activity.onBackPressed()
        }
        13 -> {
            @Suppress("UNCHECKED_CAST") val button = target as () -> Unit
            button.invoke()
        }
        14 -> {
            val button = target as PrivateFolderMoreBottomDialog
            button.onAction.invoke(PrivateFolderMoreBottomDialog.ActionType.FEEDBACK)
            button.dismiss()
        }
        15 -> {
            val ui = target as OptionsDialog
            ui.updateSelection(1)
        }
        17 -> {
            val editor = target as Gallery2TextEditHelper
            // These change flags live on the Gallery2TextEditHelper class, not on the editor
            // instance. Each flag that is set sends one event and is cleared, so repeated saves do
            // not report the same change twice.
            if (Gallery2TextEditHelper.fontChanged) {
                Gallery2TextEditHelper.logTextEvent(editor, "edit_text__text_save_font")
                Gallery2TextEditHelper.fontChanged = false
            }
            if (Gallery2TextEditHelper.colorChanged) {
                Gallery2TextEditHelper.logTextEvent(editor, "edit_text__text_save_color")
                Gallery2TextEditHelper.colorChanged = false
            }
            if (Gallery2TextEditHelper.strokeChanged) {
                Gallery2TextEditHelper.logTextEvent(editor, "edit_text__text_save_stroke")
                Gallery2TextEditHelper.strokeChanged = false
            }
            if (Gallery2TextEditHelper.I) {
                Gallery2TextEditHelper.logTextEvent(editor, "edit_text__text_save_bg")
                Gallery2TextEditHelper.I = false
            }
            if (Gallery2TextEditHelper.J) {
                Gallery2TextEditHelper.logTextEvent(editor, "edit_text__text_save_spacing")
                Gallery2TextEditHelper.J = false
            }
            // Sent once on every save click, whichever flags were set.
            Gallery2TextEditHelper.logTextEvent(editor, "edit_text__text_save_total")
            // GUESS (from reset()): the obfuscated h()/i() are taken as these two.
            editor.hideInputPanel()
            editor.clearTrackHistory()
            val compositeView = editor.compositeEditView
            val imgView = compositeView.getIMGView()
            // Children are collected first and removed in a second loop. Removing them while
            // indexing up to childCount would shift the indices and skip every other child. Slots
            // where getTextChildAt returns null are left out.
            val childViews = ArrayList<View>()
            for (index in 0 until imgView.childCount) {
                val child = editor.getTextChildAt(index)
                if (child != null) {
                    childViews.add(child)
                }
            }
            for (child in childViews) {
                val canvasView = compositeView.getIMGView()
                canvasView.removeView(child)
                val tracker = canvasView.stickerCallback
                // Only sticker children are reported to the sticker callback, and only when a
                // callback is present (as Gallery2TextEditHelper.reset does).
                if (tracker != null && child is IMGSticker && child is app.dispatch.StickerData) {
                    tracker.onStickerRemoved(child)
                }
            }
            // Refresh and draw type 1 are applied once, after every removal.
            imgView.refresh()
            imgView.setDrawType(1)
            // Passes true only if children remain after the text children were removed.
            editor.onEditingChanged.invoke(compositeView.getIMGView().childCount != 0)
            editor.stickerManager = null
            Gallery2TextEditHelper.fontChanged = false
            Gallery2TextEditHelper.colorChanged = false
            Gallery2TextEditHelper.strokeChanged = false
            Gallery2TextEditHelper.I = false
            Gallery2TextEditHelper.J = false
        }
        18 -> {
            val fragment = target as ColorFragment
            // The straw event is sent only while both flags hold, and refreshSecond is cleared so a
            // repeated click does not send it twice (as DispatchClickListener kind 22).
            if (fragment.isUserVisible && fragment.refreshSecond) {
                fragment.refreshStyleFlags()
                fragment.refreshSecond = false
                EventTracking.Logger2.logWithExtras("edit_general__edit_straw", listOf(fragment.getModeName()))
            }
            if (fragment.isFeatureEnabled()) {
                // The preview image changes only when isFeatureEnabled returns true. The other
                // steps run either way.
                fragment.getBinding().previewImage.setImageResource(2131231424)
            }
            fragment.getViewModel().userChanged.value = true
            // The selection is cleared before notifyDataSetChanged so the list redraws with no
            // colour selected.
            fragment.clearColorSelection()
            fragment.getBinding().colorView.adapter?.notifyDataSetChanged()
            fragment.getViewModel().strawClicked.value = true
            // GUESS: the straw starts picker mode, which keeps updateTextColor off the palette.
            fragment.isPickerMode = true
        }
        else -> {
            // Handles every index not matched above. A null callBack makes the click do nothing.
            val selectView = target as TopSelectView
            // GUESS: select-all, as the twin DispatchClickListener's last branch.
            selectView.callBack?.onSelectAll()
        }
    }
    }
}
