/*
 * Only afterTextChanged does any work, and the other two callbacks are empty, so the label is
 * reset once per completed edit.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding

/**
 * Hides the visible error message as soon as the text is edited.
 */
class ErrorClearingWatcher(
    val binding: DialogRenameStoryBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // INVISIBLE, unlike GONE, keeps the label's space, so the inputs do not shift. A label
        // that is already hidden is left untouched.
        if (binding.label.visibility == View.VISIBLE) {
            binding.label.visibility = View.INVISIBLE
        }
    }
}
