package app.admin

import android.app.Activity
import android.text.Html
import android.view.View
import gallery.hidepictures.photovault.lockgallery.databinding.DialogLowMemoryBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import np.NPFog
import java.util.Locale

/**
 * The low storage warning: how much space is left and how much should be freed, with a button
 * to the system storage settings (see [StorageSettingsClickListener]).
 */
class LowMemoryDialog {

    /** The dialog shown last, null before [show]. */
    var dialog: BaseDialog? = null
        private set

    /**
     * Shows the warning on [activity]. [freeSize] is highlighted in the title, [needToClean] in
     * the text. With [canClose] the dialog has a close icon and back closes it, and the activity
     * stays open after the settings button; without it the dialog can only be left through the
     * button, which then finishes the activity (the splash screen passes false).
     */
    fun show(activity: Activity, freeSize: String, needToClean: String, canClose: Boolean) {
        // A finishing or destroyed activity cannot hold a window.
        if (activity.isFinishing || activity.isDestroyed) return

        val binding = DialogLowMemoryBinding.inflate(activity.layoutInflater)
        val dialog = BaseDialog(activity, binding.root, canClose)
        this.dialog = dialog

        val title = String.format(Locale.ENGLISH, "<font color='#FC9D00'>%s</font>", " $freeSize")
        binding.secondText.text = Html.fromHtml(activity.getString(NPFog.d(2126240867), title))
        val subtitle = String.format(Locale.ENGLISH, "<font color='#226AF8'>%s</font>", " $needToClean ")
        binding.firstText.text = Html.fromHtml(activity.getString(NPFog.d(2126240293), subtitle))

        binding.imageView.visibility = if (canClose) View.VISIBLE else View.GONE
        binding.imageView.setOnClickListener { dialog.dismiss() }
        binding.button.setOnClickListener(StorageSettingsClickListener(activity, this, dialog, canClose))

        dialog.setCancelable(canClose)
        dialog.setCanceledOnTouchOutside(canClose)
        dialog.show()
    }
}
