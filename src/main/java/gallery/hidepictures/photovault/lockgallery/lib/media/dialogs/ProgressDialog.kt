/*
 * Shows a non-cancelable progress dialog with an icon chosen from the message resource, then lets
 * the caller push counts and close it. The constructor shows it only while the activity is alive,
 * which runs onCreate and fills progressBar and progressText. updateProgress does nothing until
 * those are set, or while the dialog is hidden. dismissSafely closes the dialog only from a live
 * activity.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.WindowManager
import android.widget.ProgressBar
import app.util5.dismissAfterMinimum
import app.util5.markShown
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogDeleteProgressBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView

class ProgressDialog @JvmOverloads constructor(val activity: Activity, val messageRes: Int = R.string.please_wait, val cancelable: Boolean = false) : BaseDialog(activity) {
    val binding by lazy { DialogDeleteProgressBinding.inflate(layoutInflater) }
    override fun getViewBinding(): androidx.viewbinding.ViewBinding = binding

    var progressBar: ProgressBar? = null
    var progressText: TypeFaceTextView? = null
    init {
        if (!activity.isDestroyed && !activity.isFinishing) show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressBar = binding.progressBar
        binding.messageView.setText(messageRes)
        progressText = binding.titleView
        this.markShown()
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        // cancelable only removes the background dim here; back presses and outside touches stay
        // disabled either way.
        if (cancelable) {
            window?.setDimAmount(0f)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val messageImg = binding.iconView
        // Messages not matched below keep this default icon.
        var img = R.mipmap.ic_hide_progress
        when(messageRes) {
            R.string.please_wait -> img = R.mipmap.ic_progress_del
            R.string.copying -> img = R.mipmap.ic_progress_copy
            R.string.move_to_safe -> img = R.mipmap.ic_hide_progress
            R.string.moving -> img = R.mipmap.ic_progress
            R.string.decrypt -> img = R.mipmap.ic_progress_unhide
            2131886613 -> img = 2131231927
        }
        messageImg.setImageResource(img)
    }
    fun updateProgress(progress: Int, max: Int) {
        try {
            if (isShowing && progressBar != null && progressText != null) {
                // A max of 0 is skipped to avoid dividing by zero. Integer division rounds down,
                // so 3 of 8 gives 37 percent.
                if (max != 0) {
                    val percent = progress * 100 / max
                    progressBar!!.progress = percent

                    // The text reads progress/max, such as 3/8, with only the progress count
                    // coloured.
                    val progressHtml = "<font color=#226AF8>$progress</font>"
                    progressText!!.text = Html.fromHtml("$progressHtml/$max")
                }
            }
        } catch (e1: Exception) {
        }
    }
    fun dismissSafely() {
        val owner = activity
        try {
            // The dismiss is handed to dismissAfterMinimum as a lambda instead of being called
            // directly, and any exception is printed.
            if (!owner.isFinishing && !owner.isDestroyed && this.isShowing) dismissAfterMinimum { dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
