/*
 * Handles edits to the height field. It caps the height at the original image height, copies the
 * scaled value into the width field when the aspect checkbox is ticked, and turns the save button
 * on only if the size now differs from the original.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText

class ResizeHeightListener(
    val editText: MyEditText,
    val presenter: ResizePathDialog,
    val binding: DialogResizeImageWithPathBinding,
    val editTextF: MyEditText,
    val ratio: Float
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val editText = editText
        // Setting the text from code also fires this listener, and the width listener sets this
        // field that way; the focus check stops the two listeners from updating each other in a
        // loop.
        if (!editText.hasFocus()) {
            return
        }

        var height = ResizePathDialog.parseIntValue(editText)
        val rect = presenter.size
        val maxHeight = rect.y
        if (height > maxHeight) {
            height = maxHeight
            editText.setText(maxHeight.toString())
            editText.setSelection(maxHeight.toString().length)
        }

        if (binding.checkBox.isChecked) {
            val ratio = ratio
            // The ratio is width over height, so for a 4000x2000 image (ratio 2.0) a height of 500
            // sets the width to 1000; fractions are cut off by toInt.
            editTextF.setText((height * ratio).toInt().toString())
        }

        val isSameSize = (height == rect.y) && (ResizePathDialog.parseIntValue(editTextF) == rect.x)

        val bottomButtons = binding.bottomButtons
        if (isSameSize) {
            bottomButtons.secondButton.apply {
                isClickable = false
                alpha = 0.5f
            }
        }else{
            bottomButtons.secondButton.apply {
                isClickable = true
                alpha = 1.0f
            }
        }
    }
}
