/*
 * Builds and shows a folder-name dialog. Its path field shows the parent folder's title, and the
 * chosen path goes back through callback. The OK button's listener gets this object, so it can end
 * the flow through finishWithFolder, which reports the path and then closes the dialog. Typing in
 * the name field hides any error that is showing.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogCreateNewFolderBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getFolderTitle
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setDialogWidth
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setupDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showKeyboard

/**
 * Dialog for entering the name of a new folder inside the given path.
 */
class CreateNewFolderDialog(val activity: BaseSimpleActivity, val path: String, val showHidden: Boolean, val callback: ((path: String, showHidden: Boolean) -> Unit)) {

    init {
        val binding = DialogCreateNewFolderBinding.inflate(activity.layoutInflater)
        // Strips every trailing slash and then adds exactly one, so a title of "Pictures//" is
        // shown as "Pictures/".
        val folderName = activity.getFolderTitle(path).trimEnd('/') + "/"
        binding.folderPath.setText(folderName)
        binding.folderName.addTextChangedListener(FolderNameWatcher(binding))

        val dialog = AlertDialog.Builder(activity, R.style.MyLightAlertStyle3)
            .create()
        dialog.apply {
            setOnShowListener(SelectItemAnimationListener(binding , 0))

            activity.setupDialog(binding.root, this, R.string.create_new_folder) {
                showKeyboard(dialog, binding.folderName)
                // Dialog spans the screen width minus a 20dp margin
                setDialogWidth(dialog, context.resources.displayMetrics.widthPixels - (20f * activity.resources.displayMetrics.density).toInt())
                binding.BtnDone.okBtn.setOnClickListener(CropEntranceAnimatorListener(binding, this@CreateNewFolderDialog, dialog))
                binding.BtnDone.backBtn.setOnClickListener(DismissClickListener(this))
            }
        }
    }

    fun finishWithFolder(alertDialog: AlertDialog, folderPath: String, showHidden: Boolean) {
        // Trailing slashes are removed before the path reaches callback, so "/a/New/" arrives as
        // "/a/New". The dialog is dismissed only after callback returns.
        callback(folderPath.trimEnd('/'), showHidden)
        alertDialog.dismiss()
    }

    class FolderNameWatcher(
        val binding: DialogCreateNewFolderBinding
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Clears a visible error as soon as the name changes. INVISIBLE keeps the message's space
         * in the layout, so the dialog does not shift.
         */
        override fun afterTextChanged(s: Editable?) {
            if (binding.errorMsg.visibility == View.VISIBLE) {
                binding.errorMsg.visibility = View.INVISIBLE
            }
        }

    }
}
