/*
 * Hides the rename dialog's error label once the user edits the subtitle field, where
 * RenameStoryDialog attaches this watcher. Only afterTextChanged acts, so the check runs once per
 * finished edit.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.text.Editable
import android.text.TextWatcher
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding

class ErrorMessageHider constructor(binding: DialogRenameStoryBinding) : TextWatcher {

    val binding: DialogRenameStoryBinding = binding;

    override fun afterTextChanged(s: Editable?) {
        val views = binding;
        val errorView = views.label;
        val v = errorView.visibility;
        // Visibility 0 is View.VISIBLE. Setting 4 (View.INVISIBLE) keeps the label's space, so the
        // layout does not shift, and a label that is already hidden is left alone.
        if(v == 0) {
            val errorView1 = views.label;
            errorView1.setVisibility(4)
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
