/*
 * Hides the rename dialog's error label after each edit of the title field, which is the input
 * RenameStoryDialog attaches this watcher to. Its behaviour matches ErrorMessageHider on the
 * subtitle field.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.text.Editable
import android.text.TextWatcher
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding

class ErrorMessageResetter constructor(binding: DialogRenameStoryBinding) : TextWatcher {

    val binding: DialogRenameStoryBinding = binding;

    override fun afterTextChanged(s: Editable?) {
        val views = binding;
        val errorView = views.label;
        // Only a visible label (0) is changed. Making it INVISIBLE (4) rather than GONE keeps the
        // dialog's height the same while the user types.
        if(errorView.getVisibility() == 0) {
            val errorView1 = views.label;
            errorView1.setVisibility(4)
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
