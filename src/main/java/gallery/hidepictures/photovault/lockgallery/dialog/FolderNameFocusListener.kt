package gallery.hidepictures.photovault.lockgallery.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager

import gallery.hidepictures.photovault.lockgallery.databinding.DialogCreateNewFolderBinding

/**
 * Lazy returns one instance, so this is the same binding the dialog builds. It must be a
 * DialogCreateNewFolderBinding or every cast throws.
 */
class FolderNameFocusListener(private val binding: Lazy<Any>) : DialogInterface.OnShowListener {
    /**
     * Focus the name, select it so typing replaces the default, then request the keyboard for that
     * field.
     */
    override fun onShow(dialog: DialogInterface?) {
        (binding.value as DialogCreateNewFolderBinding).folderName.requestFocus()
        (binding.value as DialogCreateNewFolderBinding).folderName.selectAll()
        val imm = (binding.value as DialogCreateNewFolderBinding).folderName.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.showSoftInput(
            (binding.value as DialogCreateNewFolderBinding).folderName,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
