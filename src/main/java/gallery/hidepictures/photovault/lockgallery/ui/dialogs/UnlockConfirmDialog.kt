/*
 * Asks whether unlocked files go back to their original folder or to an unlocked folder, and
 * reports the answer through onOptionSelected. Construction shows the dialog at once and logs a
 * show event. onCreate sets the button texts, preselects the first option and wires the option
 * rows, buttons and back key. selectOption keeps selectedOption in step with the rows, and the
 * unlock button re-derives it from the first radio button before calling onOptionSelected. The
 * first button, the back key and the touch handler set in onStart all go through onCancel, which
 * logs an event and then runs onConfirm.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import analytics.logSimpleEvent
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.databinding.DialogUnlockFilesDialogLayoutBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import logging.debugLog
import np.NPFog
import prefs.PreferenceStore
import tracking.logAndFlush
import app.stats.AppSession

/**
 * Dialog xác nhận trước khi unlock file.
 * Hiển thị 2 option: "Mở khoá file về thư mục gốc" / "Mở khoá file vào thư mục Unlocked"
 */
class UnlockConfirmDialog(
    val hostActivity: Activity,
    val onConfirm: () -> Unit,
    val onOptionSelected: (UnlockOption) -> Unit
) : BaseDialog2(hostActivity, isHorizontalMode = false, isAlertDialog = true) {

    /**
     * Starts as ORIGINAL_FOLDER to match the first radio button, which onCreate checks.
     */
    var selectedOption: UnlockOption = UnlockOption.ORIGINAL_FOLDER
    val viewLayout: DialogUnlockFilesDialogLayoutBinding by lazy { DialogUnlockFilesDialogLayoutBinding.inflate(layoutInflater, null, false) }

    val contentTextRes = R.string.str_remove_this_file_outside_the_app
    val titleTextRes = R.string.str_unlock_files_dialog_title

    init {
        show()

        AppSession.getContext().logSimpleEvent("private_unlock", "action", "unlock_confirm_show")
        debugLog("SendGA: private_unlock -> unlock_confirm_show")
    }

    override fun getViewBinding(): ViewBinding = viewLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = viewLayout
        viewBinding.firstButton.setText(contentTextRes)
        viewBinding.secondButton.setText(titleTextRes)

        viewBinding.firstRadioButton.isChecked = true
        viewBinding.secondRadioButton.isChecked = false

        viewBinding.firstTextView.isSelected = true
        viewBinding.secondTextView.isSelected = false

        // The flag defaults to true and is written false right after being read, so the image
        // shows only the first time onCreate runs with no stored value.
        val isThumpUp = PreferenceStore.getBoolean("mkv_unlock_thumbs_up_key", true)
        PreferenceStore.putBoolean(false, "mkv_unlock_thumbs_up_key")

        if (isThumpUp) {
            viewBinding.imageView.showView()
        } else {
            viewBinding.imageView.hideView()
        }

        // Click vào layout option để chọn radio button
        viewBinding.firstLayout.setOnClickListener {
            selectOption(isFirst = true)
        }

        viewBinding.secondLayout.setOnClickListener {
            selectOption(isFirst = false)
        }

        // Nút huỷ
        viewBinding.firstButton.setOnClickListener {
            onCancel()
        }

        // Nút mở khoá - confirm và truyền option đã chọn
        viewBinding.secondButton.setOnClickListener {
            dismiss()
            // The radio state is read after dismiss, so the reported option is the last row
            // chosen: ORIGINAL_FOLDER unless the second row was tapped.
            selectedOption = if (viewLayout.firstRadioButton.isChecked) {
                UnlockOption.ORIGINAL_FOLDER
            } else {
                UnlockOption.UNLOCKED_FOLDER
            }

            onOptionSelected(selectedOption)
        }

        // Only the back key's ACTION_UP runs onCancel and is consumed; its ACTION_DOWN and every
        // other key return false.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onCancel()
                true
            } else false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // Touches on this view count as cancelling
        this.findViewById<View>(NPFog.d(2124665129))?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                onCancel()
            }
            // Returning true for every touch makes the view consume all events, while only
            // ACTION_UP reaches onCancel.
            true
        }
    }

    /**
     * Sets both radio buttons, both text selection states and selectedOption from one flag, so
     * exactly one row is ever marked.
     */
    fun selectOption(isFirst: Boolean) {
        viewLayout.firstRadioButton.isChecked = isFirst
        viewLayout.secondRadioButton.isChecked = !isFirst

        viewLayout.firstTextView.isSelected = isFirst
        viewLayout.secondTextView.isSelected = !isFirst

        selectedOption = if (isFirst) {
            UnlockOption.ORIGINAL_FOLDER
        } else {
            UnlockOption.UNLOCKED_FOLDER
        }
    }

    fun onCancel() {
        logAndFlush("private_unlock", "action", "unlock_cancel_click", "SendGA: private_unlock -> unlock_cancel_click")
        onConfirm()
    }
}
