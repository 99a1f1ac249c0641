/*
 * A non-cancelable progress dialog that shows itself on construction when the activity is alive.
 * Its view binding is created lazily by BindingInitializer and read in onCreate to wire the bar,
 * the counter text and the icon. updateProgress then fills the bar and a colored current/max
 * counter. dismissSafely closes the dialog and clears the keep-screen-on flag. progressMode 0 or 1
 * switches to an indeterminate bar with no counter.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.dispatch.BindingInitializer
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogDeleteProgressBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView

class ProgressDialog2 @JvmOverloads constructor(
    val activity: Activity,
    @StringRes val messageRes: Int = 2131886764,
    val highlight: Boolean = false,
    val detailRes: Int = 0,
    val progressMode: Int = -1   // 0 or 1 hides the counter and shows an indeterminate bar
) :
    BaseDialog2(activity, false, highlight) {

    var progressBar: ProgressBar? = null
    var progressText: TypeFaceTextView? = null

    /**
     * Created on first access through binding, which casts the value to
     * DialogDeleteProgressBinding.
     */
    val bindingLazy: Lazy<Any> = lazy(BindingInitializer(this, 11))

    /**
     * Showing here triggers onCreate, where the views are looked up; until then progressBar and
     * progressText are null.
     */
    init {
        if (!activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }

    override fun getViewBinding(): ViewBinding? {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressBar = binding.progressBar
        val messageView = binding.messageView
        messageView.setText(messageRes)
        progressText = binding.titleView
        // Keeps the screen on while the dialog is up; dismissSafely clears the flag.
        progressBar!!.setKeepScreenOn(true)
        val logoView = binding.iconView
        // Icon picked by the operation the message describes
        val resId = if (messageRes == 2131886400) {
            2131231231
        } else if (messageRes == 2131887259) {
            2131231761
        } else if (messageRes == 2131886963) {
            2131231751
        } else if (messageRes == 2131886351) {
            2131231741
        } else if (messageRes == 2131886764) {
            2131231233
        } else if (messageRes == 2131886548) {
            2131231750
        } else {
            // Any message not listed above gets the same icon as 2131886963.
            2131231751
        }
        logoView.setImageResource(resId)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // With highlight set, the message and the counter text get the same color.
        if (highlight) {
            binding.messageView.setTextColor(
                ContextCompat.getColor(activity, 2131100912)
            )
            binding.titleView.setTextColor(
                ContextCompat.getColor(activity, 2131100912)
            )
        }
        // Runs after progressText and progressBar are assigned, because it changes them.
        resolveProgressMode()
    }

    /**
     * Modes 0 and 1 hide the counter and show an indeterminate bar.
     */
    private fun resolveProgressMode() {
        // The default -1, and any other value outside 0..1, keeps the determinate bar and the
        // counter.
        if (progressMode !in 0..1) return

        progressText?.visibility = View.GONE
        progressBar?.isIndeterminate = true
    }

    fun updateProgress(current: Int, max: Int) {
        try {
            // Updates are skipped when max is 0 (no division by zero), and also before the views
            // exist or while the dialog is hidden.
            if (isShowing && progressBar != null && progressText != null && max != 0) {
                // Integer percent, truncated: current 7 of max 30 gives 700 / 30 = 23.
                val progress = current * 100 / max
                progressBar?.progress = progress
                // Only the current count is colored, for example the 7 in "7/30".
                val htmlString = "<font color=#226AF8>$current</font>/$max"
                val spanned: Spanned = Html.fromHtml(htmlString)
                progressText?.text = spanned
            }
        } catch (e: Exception) {
        }
    }

    val binding: DialogDeleteProgressBinding
        get() = bindingLazy.value as DialogDeleteProgressBinding

    fun dismissSafely() {
        // Does nothing when the activity is gone or the dialog is not showing, so repeated calls
        // do nothing.
        if (activity.isFinishing || activity.isDestroyed || !isShowing) {
            return
        }
        try {
            dismiss()
            // The keep-screen-on flag is cleared only after dismiss returns without an exception.
            progressBar?.setKeepScreenOn(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
