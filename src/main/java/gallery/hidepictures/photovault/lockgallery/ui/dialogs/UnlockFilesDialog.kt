/*
 * Asks where unlocked files should go, either the original folder or a separate unlocked folder,
 * and reports analytics when shown and when cancelled. The dialog is shown straight from init,
 * which triggers onCreate. There the original folder is preselected, a one-time thumbs-up badge is
 * shown or hidden, and both options, both buttons and the Back key are wired. selectFolderOption
 * keeps the two radios, the two checkmarks and selectedOption in step. Back is routed to
 * onCancelClicked, so backing out reports the cancel event and runs the caller's callback.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import app.callbacks.Strings
import com.bramerel.edit.neweditor.draw.TouchDispatcher
import app.dispatch6.ClickDispatcher2
import app.dispatch6.ClickDispatcher3
import app.dispatch6.ClickHandler2
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.databinding.DialogUnlockFilesDialogLayoutBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import app.helpers.DebugLog
import app.holder.AppHolder
import storage.FileWriter
import util.logAnalyticsParam

class UnlockFilesDialog(
    val activity: Activity,
    private val onCancelCallback: () -> Unit,
    val onOptionSelected: (UnlockOption) -> Unit
) : BaseDialog(
    activity,
    cancelOnTouchOutside = false,
    isTransparent = true
) {
    private val binding by lazy { DialogUnlockFilesDialogLayoutBinding.inflate(activity.layoutInflater) }
    /**
     * Starts as ORIGINAL_FOLDER to match the radios preselected in onCreate. Within this class it
     * changes only in selectFolderOption.
     */
    var selectedOption = UnlockOption.ORIGINAL_FOLDER
    private val unlockTextRes = R.string.unlock
    private val cancelTextRes = R.string.cancel

    init {
        show()

        AppHolder.app.logAnalyticsParam("private_unlock", "action", "unlock_confirm_show")
        DebugLog.logError("SendGA: private_unlock -> unlock_confirm_show")
    }

    override fun m(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.cancelButton.setText(cancelTextRes)
        binding.unlockButton.setText(unlockTextRes)

        // 默认选择原始目录
        binding.originalFolderRadio.isChecked = true
        binding.unlockedFolderRadio.isChecked = false

        binding.originalFolderCheckmark.isSelected = true
        binding.unlockedFolderCheckmark.isSelected = false

        // The flag defaults to true and is cleared right after it is read. The thumbs-up therefore
        // shows only the first time the dialog is created, for as long as the stored value
        // persists.
        val hasThumbsUp = FileWriter.getBoolean("mkv_unlock_thumbs_up_key", true)
        FileWriter.putBoolean(false, "mkv_unlock_thumbs_up_key")
        if (hasThumbsUp) {
            binding.thumbsUp.showView()
        } else {
            binding.thumbsUp.hideView()
        }
        // 设置原始目录选项点击
        binding.originalFolderOption.setOnClickListener(DialogButtonClickListener(this, 4))


        // 设置私密目录选项点击
        binding.unlockedFolderOption.setOnClickListener(ClickHandler2(this, 19))

        // 设置取消按钮点击
        binding.cancelButton.setOnClickListener(ClickDispatcher2(this, 17))


        // 设置解锁按钮点击
        binding.unlockButton.setOnClickListener(ClickDispatcher3(this, 10))


        // 设置返回键点击
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Only the key-up of Back is consumed; the key-down returns false. The listener
                // runs before the dialog's own key handling, so Back calls onCancelClicked instead
                // of the default cancel.
                onCancelClicked()
                true
            } else {
                false
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // 给主菜单区域设置触摸监听
        val mainMenuLayout = findViewById<View>(R.id.main_menu_layout)
        // The view lookup may yield null, hence the safe call. The listener is set again on every
        // start.
        mainMenuLayout?.setOnTouchListener(TouchDispatcher(this, 1))
    }

    fun onCancelClicked() {

        Strings.reportEvent("private_unlock", "action", "unlock_cancel_click", "SendGA: private_unlock -> unlock_cancel_click")

        // The dialog does not dismiss itself here; closing it is left to the callback.
        onCancelCallback()
    }

    fun selectFolderOption(isOriginal: Boolean) {
        binding.originalFolderRadio.isChecked = isOriginal
        binding.unlockedFolderRadio.isChecked = !isOriginal
        binding.originalFolderCheckmark.isSelected = isOriginal
        binding.unlockedFolderCheckmark.isSelected = !isOriginal
        // Keeping selectedOption in this method ensures it always matches the checked radio.
        selectedOption = if (isOriginal) UnlockOption.ORIGINAL_FOLDER else UnlockOption.UNLOCKED_FOLDER
    }


}
