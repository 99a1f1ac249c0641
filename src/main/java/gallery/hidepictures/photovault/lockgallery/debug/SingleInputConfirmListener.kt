package gallery.hidepictures.photovault.lockgallery.debug

import android.content.DialogInterface
import android.widget.EditText

/**
 * The confirm button of a one-field input dialog: hands the field's text to [onInput], then
 * closes the dialog.
 */
class SingleInputConfirmListener(
    private val input: EditText,
    private val onInput: (String) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onInput(input.text.toString())
        dialog?.dismiss()
    }
}
