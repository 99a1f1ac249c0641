package app.callbacks2

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.intent.InsetsHelper
import app.res.ResourceStrings
import app.taskapi.CompletionCallback
import com.google.android.gms.tasks.Continuation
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
// sides; also onFocusChanged (the upgrade library's obfuscated a_2 focus check), bindItem (a list
// row's selection start), onDialogConfirm (a PIN-code confirm), onConfigureTab (an obfuscated
// font-preset tab, f_2/c_2) and onFailure (a failure target), with their FocusListener,
// ItemListener, DialogConfirmListener, TabConfigurationStrategy and FailureCallback sides.
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : androidx.core.view.OnApplyWindowInsetsListener,
    Continuation<Any?, Any?> {
    override fun onApplyWindowInsets(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        // Kind 7 lays out the scan screen; every other kind pads a PickMediumDialog view.
        when (kind) {
            7 -> {
                val type = DCScanActivity.DEFAULT_FLAG
                // Inset type 1 is read and its top value taken; it sizes the status bar spacer
                // above the content.
                val imeInset = insets.getInsets(1).top
                val params = (target as DCScanActivity).binding.statusBarSpace.layoutParams
                params.height = imeInset
                target.binding.statusBarSpace.layoutParams = params
                val navHeight = InsetsHelper.getBottomInset(insets, target)
                // The bottom inset is stored on the activity first, because both the bottom
                // padding and the sheet peek height below read it back from there.
                target.retryCount = navHeight
                view.setPadding(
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
                view.setPadding(
                    0,
                    insets.getInsets(1).top,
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
