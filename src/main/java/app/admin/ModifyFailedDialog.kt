/*
 * Shows a full-screen modify-failed dialog that back and outside touches cannot close, with an
 * underlined, accent-colored retry label and a close icon. The retry click goes to
 * ActionClickListener kind 0 with this object as extra, which dismisses the dialog first.
 */
package app.admin

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogModifyFailedBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import app.dispatch6.MultiClickListener

class ModifyFailedDialog(val activity: Activity, val retryAction: () -> Unit) {

    fun show() {
        val act = activity
        // Nothing is built or shown for a finishing or destroyed activity, so in that case the
        // caller gets no dialog and no callback.
        if (act.isFinishing || act.isDestroyed) return

        val layout by lazy { DialogModifyFailedBinding.inflate(activity.layoutInflater) }
        val view: NestedScrollView = layout.root
        val mDialog = BaseDialog(act, R.style.DialogFullScreen).apply {
            dialogWidth = -1
            dialogHeight = -1
            cancelOnBack = false
            cancelOnTouchOutside = false
            showNavSpace = true
            navSpaceTag = "nav_space_view"
            navBarColor = Int.MIN_VALUE
            contentView = view
            setContentView(view)
            hostActivity = act
        }

        val retryText = act.getString(R.string.retry)
        val spannableString = SpannableString(retryText)
        // Both spans run from 0 to the length of the retry string, so the whole label is
        // underlined and accent colored.
        spannableString.setSpan(UnderlineSpan(), 0, act.getString(R.string.retry).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = ContextCompat.getColor(act, R.color.colorAccent)
        spannableString.setSpan(ForegroundColorSpan(color), 0, act.getString(R.string.retry).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        layout.btnRetry.text = spannableString
        layout.btnRetry.setOnClickListener(ActionClickListener(0, mDialog, this))
        layout.ivClose.setOnClickListener(MultiClickListener(mDialog, 6))
        mDialog.show()
    }
}
