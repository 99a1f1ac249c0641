/*
 * Validates the folder name typed into the create-folder dialog and, when it passes, hands it to
 * the creation callback and closes the dialog. An empty name, a name PathUtils rejects, or a name
 * already used by an entry in the owning dialog's lockFolderInfos shows a message in the binding's
 * textView and keeps the dialog open.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCreateNewFolderBinding

import app.intent.PathUtils
import util.trimmedText

class CreateFolderClickListener(
    private val outer: CreateFolderDialog,
    private val onCreate: (String) -> Unit,
    private val alertDialog: AlertDialog,
    private val binding: Lazy<Any>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The lazy binding is cast on each access, so it must hold a DialogCreateNewFolderBinding
        // or the cast throws.
        val str = (binding.value as DialogCreateNewFolderBinding).folderNameInput.trimmedText
        if (str.isEmpty()) {
            (binding.value as DialogCreateNewFolderBinding).textView.setText(R.string.empty_name)
            (binding.value as DialogCreateNewFolderBinding).textView.visibility = View.VISIBLE
        } else {
            if (PathUtils.isValidName(str)) {
                val iterator = outer.lockFolderInfos.iterator()
                while (iterator.hasNext()) {
                    // The comparison is exact and case-sensitive, so "Photos" and "photos" count
                    // as different names. The first match ends the click without calling the
                    // callback.
                    if (TextUtils.equals(iterator.next().name, str)) {
                        (binding.value as DialogCreateNewFolderBinding).textView
                            .setText(R.string.name_taken)
                        (binding.value as DialogCreateNewFolderBinding).textView.setVisibility(View.VISIBLE)
                        return
                    }
                }
            } else {
                (binding.value as DialogCreateNewFolderBinding).textView.setText(R.string.invalid_name)
                (binding.value as DialogCreateNewFolderBinding).textView.setVisibility(View.VISIBLE)
                return
            }
            // Reached only when the name is valid and unused. The callback runs before the dialog
            // is dismissed.
            onCreate(str)
            alertDialog.dismiss()
        }
    }
}
