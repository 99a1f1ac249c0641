/*
 * Shows a non-cancelable progress dialog for a long batch operation, opening itself at
 * construction when the activity is still alive. onCreate wires the views from the lazily inflated
 * binding, picks an icon from the message resource and keeps the screen on. Callers then push
 * counts through updateProgress and close it with dismissSafely, which also releases
 * keep-screen-on. Both progress views are only set in onCreate, so updates sent before the dialog
 * is created are ignored.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogDeleteProgressBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView

class PrivatePortProgressDialog(private val activity: Activity,
                                private val messageRes: Int,
                                private val lightTheme: Boolean) :
    BaseDialog(activity, false, lightTheme) {

    /**
     * Null until onCreate runs; updateProgress checks it before use.
     */
    private var progressBar: ProgressBar? = null

    /**
     * Holds the binding's titleView, not its messageView: the count text goes in the title while
     * the message keeps the operation name.
     */
    private var messageView: TypeFaceTextView? = null

    private val viewBinding by lazy { DialogDeleteProgressBinding.inflate(layoutInflater) }

    /**
     * Shows only for a live activity; otherwise onCreate never runs, both views stay null and
     * every updateProgress call does nothing.
     */
    init {
        if (!activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }
    /**
     * Default form: the importing message and the non-light theme.
     */
    constructor(activity: FragmentActivity) : this(
        activity,
        R.string.importing,
        false
    )

    override fun getBinding(): ViewBinding { return getDeleteBinding() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressBar = getDeleteBinding().progressBar
        getDeleteBinding().messageView.setText(messageRes)
        messageView = getDeleteBinding().titleView
        // Keeps the screen on for the whole operation; dismissSafely clears it.
        progressBar!!.keepScreenOn = true

        // The icon follows the operation named by messageRes; any message not listed gets the same
        // icon as the move operation.
        getDeleteBinding().iconView.setImageResource(when (messageRes) {
            R.string.deleting -> R.drawable.ic_bar_delete
            R.string.restore_btn -> R.drawable.ic_more_restore
            R.string.move_out_folder -> R.drawable.ic_more_move
            R.string.create_vault_folder -> R.drawable.ic_more_copy
            R.string.importing -> R.drawable.ic_bar_lock
            2131886516 -> R.drawable.ic_more_modify
            else -> R.drawable.ic_more_move
        })

        // The user cannot close the dialog by touch or back press, so only dismissSafely or
        // dismiss ends it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        if (lightTheme) {
            getDeleteBinding().messageView.setTextColor(ContextCompat.getColor(activity,R.color.white))
            getDeleteBinding().titleView.setTextColor(ContextCompat.getColor(activity,R.color.white))
        }
    }

    /**
     * Percentage uses integer division, e.g. current 3 of plus 8 gives 3*100/8 = 37, and the text
     * reads "3/8" with the 3 colored. A plus of 0 is skipped to avoid dividing by zero, and any
     * exception is swallowed so a progress update never breaks the caller.
     */
    fun updateProgress(current: Int, plus: Int) {
        try {
            if (isShowing && progressBar != null && messageView != null && plus != 0) {
                progressBar!!.progress = current * 100 / plus
                messageView!!.text =
                    Html.fromHtml("<font color=#226AF8>" + current + "</font>" + "/" + plus)
            }
        } catch (_: Exception) { }
    }

    fun getDeleteBinding(): DialogDeleteProgressBinding {
        return viewBinding
    }

    /**
     * Dismisses only while the activity is alive and the dialog is showing; errors are printed
     * rather than thrown.
     */
    fun dismissSafely() {
        try {
            if (!activity.isFinishing && !activity.isDestroyed && isShowing) {
                dismiss()
                progressBar?.keepScreenOn = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
