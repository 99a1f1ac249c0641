/*
 * Shows a non-cancelable progress dialog for an operation, opening itself at construction when the
 * activity is alive. The first show runs onCreate, which inflates the lazy binding, styles the
 * texts, picks an icon from the message resource and applies progressMode. Until onCreate has run,
 * progressBar and firstText are null, and updateProgress does nothing. dismissSafely closes the
 * dialog through dismissAfterMinimum, and only while it is showing on a live activity.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ProgressBar
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogDeleteProgressBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import app.holder.AppHolder
import strings.TextConcat
import util.dismissAfterMinimum
import util.markShown

class ProgressDialog2(
    val hostActivity: Activity,
    val messageRes: Int,
    val highlighted: Boolean = true,
    val detailRes: Int = 0,
    val progressMode: Int = -1   // 0 or 1 hides the counter and shows an indeterminate bar
) : BaseDialog(hostActivity, false, highlighted) {

    /**
     * The first access inflates the layout and also sets it as the content view. In this code that
     * first access happens in onCreate, or in createBinding if that is called earlier.
     */
    val binding by lazy {
        DialogDeleteProgressBinding.inflate(hostActivity.layoutInflater).also {
            setContentView(it.root)
        }
    }
    var progressBar: ProgressBar? = null
    var firstText: TypeFaceTextView? = null

    init {
        if (!hostActivity.isDestroyed && !hostActivity.isFinishing) {
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = hostActivity

        // Progress bar color
        progressBar = binding.progressBar.apply {
            val color = n0.a_2.getColor(activity, R.color.theme_main_strong)
            progressDrawable = LevelProgressDrawable(color)
        }

        binding.apply {
            thirdText.setText(messageRes)
            // This must be assigned before resolveProgressMode runs, or its null-safe calls would
            // do nothing.
            this@ProgressDialog2.firstText = binding.firstText
            markShown(this@ProgressDialog2)
            // Specific message resource ids map to their own icons, several of them sharing one,
            // and any other id gets the default icon.
            val iconRes = when (messageRes) {
                2131886457 -> 2131231402
                2131887341 -> 2131231938
                2131887030 -> 2131231928
                2131886407 -> 2131231918
                2131886830 -> 2131231404
                2131886613 -> 2131231927
                2131886945 -> 2131231404
                2131887753 -> 2131231927
                else -> 2131231928
            }
            imageView.setImageResource(iconRes)
        }

        // Back presses and outside touches never close the dialog, so only an explicit dismiss
        // does.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        if (highlighted) {
            binding.thirdText.setTextColor(n0.a_2.getColor(activity, R.color.theme_main_stable))
            binding.firstText.setTextColor(n0.a_2.getColor(activity, R.color.theme_main_stable))
        }

        // This runs after progressBar and firstText are set, so the mode applies to the real
        // views.
        resolveProgressMode()

        binding.secondText.apply {
            if (detailRes != 0) {
                setText(detailRes)
                visibility = View.VISIBLE
                if (highlighted) {
                    setTextColor(n0.a_2.getColor(activity, R.color.message_text_color))
                }
            } else {
                visibility = View.GONE
            }
        }

        // Resolved texts are not used further
        val messageText = runCatching { activity.getString(messageRes) }
            .getOrDefault(TextConcat.wrap(messageRes, "<res:", ">"))
        val detailText = if (detailRes != 0) {
            runCatching { activity.getString(detailRes) }
                .getOrDefault(TextConcat.wrap(detailRes, "<res:", ">"))
        } else {
            "<none>"
        }

        AppHolder.app    }

    /**
     * Modes 0 and 1 hide the counter and show an indeterminate bar.
     */
    private fun resolveProgressMode() {
        // The default of -1, and any value from 2 up, leaves the counter and a determinate bar in
        // place.
        if (progressMode !in 0..1) return

        firstText?.visibility = View.GONE
        progressBar?.isIndeterminate = true
    }

    fun updateProgress(current: Int, total: Int) {
        try {
            // Calls before onCreate, or after the dialog is hidden, are ignored.
            if (isShowing && progressBar != null && firstText != null) {
                // A total of 0 or 1 switches to an indeterminate bar without a counter, which also
                // avoids dividing by zero.
                if (total <= 1) {
                    progressBar?.apply {
                        firstText?.visibility = View.GONE
                        isIndeterminate = true
                    }
                } else {
                    // This undoes any indeterminate state that resolveProgressMode set. For
                    // current 3 and total 8, progress is 300 / 8 = 37 with integer division, and
                    // the counter reads "3/8" with the 3 colored.
                    progressBar?.apply {
                        isIndeterminate = false
                        firstText?.visibility = View.VISIBLE
                        this.progress = current * 100 / total
                    }
                    val string = "<font color=#226AF8>" + current + "</font>/" + total
                    firstText?.text = Html.fromHtml(string)
                }
            }
        } catch (e: Exception) {}
    }

    /**
     * Safely dismiss the dialog.
     */
    fun dismissSafely() {
        val activity = hostActivity
        try {
            // This returns without action when the activity is finishing or destroyed, or when the
            // dialog is not showing.
            if (activity.isFinishing || activity.isDestroyed || !isShowing) return

            AppHolder.app
            dismissAfterMinimum(this) {
                dismiss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returning the lazy property means this call inflates and sets the content view if that has
     * not already happened.
     */
    override fun createBinding(): androidx.viewbinding.ViewBinding = binding
}
