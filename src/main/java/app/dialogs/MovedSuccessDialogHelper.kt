package app.dialogs

import android.app.Activity
import android.graphics.Color
import app.util3.ListChunker
import gallery.hidepictures.photovault.lockgallery.databinding.DialogMovedSuccessfullyBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import np.NPFog

/**
 * isCopy only picks the navigation bar style here; the text and the button are the same for copy
 * and move.
 */
class MovedSuccessDialogHelper(
    val listener: () -> Unit,
    private val mContext: Activity,
    private val isCopy: Boolean
) {
    var dialog: BaseDialog2? = null

    /**
     * Shows the success dialog if the activity is valid.
     */
    fun showDialog() {
        // Listener: Guard against showing dialog if activity is destroyed or finishing
        if (mContext.isDestroyed || mContext.isFinishing) return

        // Listener: Inflates dialog layout via ViewBinding
        val binding = DialogMovedSuccessfullyBinding.inflate(mContext.layoutInflater)

        // Listener: Creates BaseDialog with the navigation bar flag based on whether it's a copy or move operation
        dialog = BaseDialog2(
            mContext,
            canceledOnTouchOutside = false,
            isNavigationBarDarkGray = isCopy
        )
        // Listener: Sets content view from the binding's root
        dialog?.setDialogView(binding.root)

        // Listener: Builds the colored success message
        val coloredText = binding.root.context.getString(NPFog.d(2126240875))
        val coloredMessage = ListChunker.highlightHtmlBold(Color.parseColor("#F8931E"), coloredText)
        binding.messageText.text = coloredMessage

        // Listener: Dismisses dialog and triggers callback when button is clicked
        binding.button.setOnClickListener {
            // Set earlier in showDialog; a later showDialog replaces it, so this closes the newest
            // dialog.
            requireNotNull(dialog).dismiss()
            listener()
        }

        // Listener: Displays the dialog
        dialog?.show()
    }
}
