/*
 * Hides the select-storage binding's firstOptionText after every text change, so a shown message
 * disappears once the user edits.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding

class ErrorHidingTextWatcher (

    val binding: DialogSelectStorageBinding

) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {

        // The condition reduces to "visibility == INVISIBLE". Only an already invisible view
        // returns early, so both VISIBLE and GONE end up INVISIBLE.
        if (binding.firstOptionText.visibility != View.VISIBLE && binding.firstOptionText.visibility == View.INVISIBLE) return

        binding.firstOptionText.visibility = View.INVISIBLE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        // No implementation needed

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
