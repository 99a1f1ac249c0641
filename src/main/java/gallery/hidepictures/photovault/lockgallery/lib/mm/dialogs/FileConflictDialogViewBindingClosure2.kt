/*
 * Supplies the conflict dialog's binding on demand. Every call inflates a fresh
 * DialogFileConflictBinding from the ConflictDialog's layout inflater instead of reusing an
 * earlier one.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogFileConflictBinding

/**
 * Inflates the view binding of the file conflict dialog.
 */
internal class FileConflictDialogViewBindingClosure2(private val conflictDialog: ConflictDialog) : () -> DialogFileConflictBinding {

    override fun invoke(): DialogFileConflictBinding {
        return DialogFileConflictBinding.inflate(conflictDialog.layoutInflater)
    }


}
