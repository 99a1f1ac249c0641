package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogDeleteProgressBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView

// Dialog for showing the progress of an operation
class ProgressDialog @JvmOverloads constructor(
    val activity: Activity,
    val messageResId: Int = 2131886400
) : BaseDialog2(activity) {

    var progressBar: ProgressBar? = null
    var progressText: TypeFaceTextView? = null

    val binding by lazy { DialogDeleteProgressBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding
    init {
        // Initialize the dialog and show it if activity is not finishing or destroyed
        if (!activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }



    // This method is called when the dialog is being created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressBar = binding.progressBar
        binding.messageView.setText(messageResId)  // Set message based on the messageResId
        progressText = binding.titleView
        // The screen stays on while progress is shown; dismissSafely clears this.
        progressBar?.keepScreenOn = true
        // Neither an outside touch nor back can close it, so only an explicit dismiss ends it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Set icon based on messageResId
        binding.iconView.setImageResource(
            when (messageResId) {
                // Each known message gets its own icon; any other message gets the default icon.
                2131886400 -> 2131231231
                2131887259 -> 2131231761
                2131886963 -> 2131231751
                2131886351 -> 2131231741
                2131886764 -> 2131231233
                2131886548 -> 2131231750
                else -> 2131231751
            }
        )
    }


    // Method to update progress bar and text
    fun setProgress(progress: Int, max: Int) {
        try {
            // Check if dialog is showing and progress-related UI elements are initialized
            if (isShowing && progressBar != null && progressText != null) {
                // Prevent division by zero
                if (max != 0) {
                    // e.g. progress 250 of max 1000 gives 25; integer division truncates. A max of
                    // 0 skips the whole update.
                    val progressPercent = progress * 100 / max  // Calculate progress percentage
                    progressBar?.progress = progressPercent  // Update the progress bar

                    // Create the styled text to display progress (e.g., "100/1000")
                    val text = "<font color=#226AF8>$progress</font>/$max"
                    progressText?.text = Html.fromHtml(text)  // Update the progress text
                }
            }
        } catch (e: Exception) {
            // Handle any exceptions silently
        }
    }


    fun dismissSafely() {
        val currentActivity = activity
        try {
            if (!currentActivity.isFinishing && !currentActivity.isDestroyed && isShowing) {
                dismiss()
                // Screen-on is cleared only when a dismiss actually happened.
                progressBar?.keepScreenOn = false
            }
        } catch (ed: Exception) {
            ed.printStackTrace()
        }
    }
}
