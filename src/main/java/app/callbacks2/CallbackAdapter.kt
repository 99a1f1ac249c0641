package app.callbacks2

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialogs.DialogConfirmListener
import app.failure.FailureTarget
import app.failurehandling.DefaultFailureTarget
import app.focus.FocusListener
import app.intent.InsetsHelper
import app.items.ItemListener
import app.res.ResourceStrings
import app.taskapi.CompletionCallback
import com.google.android.gms.tasks.Continuation
import app.taskapi.FailureCallback
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.screens.activities.OpenPinCodeAction
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog

// One shared callback object; kind selects which behaviour applies where an interface serves several uses.
// Left out, as the constructions pass kinds 7 (insets) and 12: clampPosition (exoplayer's FLAC
// binary-search seeker converter), b (myTarget g5_2/r_2.a_2), d (media3 effect j_2.a_2 error
// relay) and invoke with its event constructor (media3/exoplayer2 listener events, S_2), with their
// sides.
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : FocusListener,
    androidx.core.view.OnApplyWindowInsetsListener,
    ItemListener,
    DialogConfirmListener,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    FailureCallback,
    Continuation<Any?, Any?> {

    override fun onFocusChanged(hasFocus: Boolean) {
        val fragment = target as com.zaldadex.upgradelib.helper.a_2
        if (hasFocus && fragment.d().a() && com.zaldadex.upgradelib.helper.e_2.a) {
            fragment.f(fragment.c())
        }
    }

    override fun bindItem(item: Any?) {
        ListMediaFileViewHolder.onSelectionStart(
            target as gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListMediaFileViewHolder,
            item as gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
        )
    }

    /**
     * Runs the action before dismissing; dialog must be non-null here or the !! throws after the
     * action has already run.
     */
    override fun onDialogConfirm(view: View?, dialog: Dialog?) {
        val action = target as OpenPinCodeAction
        action.invoke()
        dialog!!.dismiss()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as me.selnotec.imaging.fragment.f_2
        val textView = TextView(fragment.requireContext())
        // -2 is WRAP_CONTENT for both width and height, so the tab label sizes to its text.
        textView.layoutParams = ViewGroup.LayoutParams(-2, -2)
        val entry = me.selnotec.imaging.utils.c_2.a()[position] as me.selnotec.imaging.utils.b_2
        val preset = entry.a
        // Known preset names map to localized strings; any other name is shown as is.
        val label = when (preset) {
            "All" -> ResourceStrings.get(2131886488)
            "Art" -> ResourceStrings.get(2131886871)
            "Basic" -> ResourceStrings.get(2131886187)
            "Other" -> ResourceStrings.get(2131887406)
            "English" -> ResourceStrings.get(2131886873)
            "Chinese" -> ResourceStrings.get(2131886872)
            "Korean & Japanese" -> ResourceStrings.get(2131886639)
            else -> preset
        }
        textView.text = label
        textView.textSize = 12.0f
        fragment.H0(textView)
        // The label view becomes the tab's custom view, and the tab's view is refreshed so it
        // picks up the new label.
        tab.setCustomView(textView)
    }

    override fun onFailure(exception: Exception) {
        (target as FailureTarget as DefaultFailureTarget).javaClass
    }

    override fun onApplyWindowInsets(view: View?, insets: androidx.core.view.WindowInsetsCompat?): androidx.core.view.WindowInsetsCompat? {
        // Kind 7 lays out the scan screen; every other kind pads a PickMediumDialog view.
        when (kind) {
            7 -> {
                val type = DCScanActivity.DEFAULT_FLAG
                // Inset type 1 is read and its top value taken; it sizes the status bar spacer
                // above the content.
                val imeInset = insets!!.getInsets(1).top
                val params = (target as DCScanActivity).binding.statusBarSpace.layoutParams
                params.height = imeInset
                target.binding.statusBarSpace.layoutParams = params
                val navHeight = InsetsHelper.getBottomInset(insets, target)
                // The bottom inset is stored on the activity first, because both the bottom
                // padding and the sheet peek height below read it back from there.
                target.retryCount = navHeight
                view!!.setPadding(
                    view.paddingLeft,
                    0,
                    view.paddingRight,
                    target.retryCount
                )
                val sheetY = target.binding.toolbar.height
                // Space left under the toolbar; the peek height is the sheet content height plus
                // this space, minus the bottom inset.
                val maxHeight = view.height - sheetY
                BottomSheetBehavior.from<View>(target.binding.bottomSheet)
                    .setPeekHeight(target.binding.sheetContent.height + maxHeight - target.retryCount)
            }

            else -> {
                view!!.setPadding(
                    0,
                    insets!!.getInsets(1).top,
                    0,
                    InsetsHelper.getBottomInset(insets, (target as PickMediumDialog).activity)
                )
            }
        }
        // The same insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun then(task: Task<Any?>): Any? {
        val callback = target as CompletionCallback
        // A failed task with no exception reports nothing, so the callback gets neither a result
        // nor an error in that case.
        if (task!!.isSuccessful()) {
            callback.offerResult(task.getResult())
        } else if (task.getException() != null) {
            callback.offerError(task.getException())
        }
        // The continuation result is always null; callers only see outcomes through the callback.
        return null
    }
}
