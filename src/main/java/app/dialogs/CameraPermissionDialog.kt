package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCameraPermissionBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import np.NPFog

/**
* CameraPermissionDialog displays a permission-related dialog for the camera.
* The user's choice is passed to [onResult].
*/
class CameraPermissionDialog(
    context: Context,
    val onResult: (Boolean) -> Unit  // callback for user action
) : BaseDialog2(context) {

    /** The result callback, under the name the click handlers read. */
    val callback: (Boolean) -> Unit get() = onResult

    // Initialize the view binding using 'lazy' so it's created only when accessed.
    private val binding by lazy { LayoutCameraPermissionBinding.inflate(layoutInflater) }

    // Provide the binding so that BaseDialog2 knows which view to show.
    override fun getViewBinding(): LayoutCameraPermissionBinding = binding

    /**
     * Both choices dismiss before reporting, so onResult runs after the dialog is closed; an
     * outside touch closes it without calling onResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Allow dialog to be dismissed when touched outside of it.
        setCanceledOnTouchOutside(true)

        // Handle click events on the image.
        binding.imageView.setOnClickListener {
            dismiss()            // close the dialog.
            onResult(false)      // notify the caller with false.
        }

        // Handle click events on the description text.
        binding.descriptionText.setOnClickListener {
            dismiss()           // close the dialog.
            onResult(true)      // notify the caller with true.
        }

        // Format the title string with the app name.
        binding.titleText.text = String.format(context.getString(NPFog.d(2126239932)), "XGallery")
    }

    /**
     * Window settings go here rather than onCreate so they apply each time the window starts.
     */
    override fun onStart() {
        super.onStart()
        // Resize the dialog when the soft keyboard is shown.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Set the background of the dialog window.
        window?.setBackgroundDrawable(ContextCompat.getDrawable(context, 2131099845))
    }
}
