/*
 * Shows a failure dialog whose link text is underlined and drawn in blue_226af8, with a close
 * button. Each show call inflates a fresh layout and builds a new BaseDialog. It does nothing if
 * the activity is finishing or destroyed. Link taps go to ViewActionListener, which receives both
 * the dialog and this object holding callback.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs

import actions.ViewActionListener
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import callbacks.DialogButtonClickListener
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogModifyFailedBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog

class ModifyFailedDialog(val activity: Activity, val callback: () -> Unit) {

    fun show() {
        // Returns early so no dialog window is added for an activity that is going away.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val viewBinding: DialogModifyFailedBinding by lazy {
            DialogModifyFailedBinding.inflate(LayoutInflater.from(activity))
        }
        val dialog = BaseDialog(activity, viewBinding.root)

        val underlineText = SpannableString(activity.getString(2131886560))
        // Both spans run from 0 to the full string length, covering the whole link text.
        underlineText.setSpan(
            UnderlineSpan(),
            0,
            activity.getString(2131886560).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        underlineText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue_226af8)),
            0,
            activity.getString(2131886560).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.tvLink?.text = underlineText

        viewBinding.tvLink?.setOnClickListener(ViewActionListener(4, dialog, this))
        viewBinding.btnClose?.setOnClickListener(DialogButtonClickListener(dialog, 9))

        dialog.show()
    }
}
