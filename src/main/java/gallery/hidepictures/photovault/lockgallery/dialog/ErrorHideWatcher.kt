/*
 * Hides the storage dialog's error text as soon as the user edits the input. It uses INVISIBLE, so
 * the text's space stays reserved.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding

class ErrorHideWatcher(private val binding: DialogSelectStorageBinding) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        binding.apply {
            // The condition is true whenever the view is not already INVISIBLE, and that includes
            // GONE.
            if (firstOptionText.visibility == View.VISIBLE || firstOptionText.visibility != View.INVISIBLE) {
                firstOptionText.visibility = View.INVISIBLE
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
