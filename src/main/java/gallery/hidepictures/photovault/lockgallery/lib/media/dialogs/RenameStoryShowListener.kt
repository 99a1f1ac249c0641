/*
 * After the rename dialog appears, gives focus to the subtitle input, selects all of its text so
 * that typing replaces it, and asks for the soft keyboard. The input is attached to a visible
 * window only once the dialog is shown, so that is when the keyboard request is made.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding

class RenameStoryShowListener(binding: DialogRenameStoryBinding) : DialogInterface.OnShowListener {

    val binding: DialogRenameStoryBinding = binding;

    override fun onShow(dialog: DialogInterface?) {
        val views = binding;
        val input = views.subtitleInput;
        input.requestFocus();
        input.selectAll();
        val systemService = input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        val inputMethodManager = systemService as InputMethodManager;
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        inputMethodManager.showSoftInput(input, 1)
    }


}
