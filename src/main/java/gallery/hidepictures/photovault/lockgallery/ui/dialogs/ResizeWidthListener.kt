/*
 * Handles edits to the width field in the same way as the height listener. It caps the width at
 * the original width, derives the height from the shared ratio when the aspect checkbox is ticked,
 * and turns the save button on only when the pair differs from the original size.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText

class ResizeWidthListener(
    val editText: MyEditText,
    val presenter: ResizePathDialog,
    val binding: DialogResizeImageWithPathBinding,
    val editTextF: MyEditText,
    val ratio: Float
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // The focus check skips text that the height listener writes into this field, so the two
        // fields do not keep rewriting each other.
        if (!editText.hasFocus()) {
            return
        }

        var width = ResizePathDialog.parseIntValue(editText)
        val rect = presenter.size
        val maxWidth = rect.x
        if (width > maxWidth) {
            width = maxWidth
            editText.setText(maxWidth.toString())
            editText.setSelection(maxWidth.toString().length)
        }

        if (this.binding.checkBox.isChecked) {
            // This divides by the width-to-height ratio: with a 4000x2000 image (ratio 2.0), a
            // width of 1000 gives a height of 500.
            editTextF.setText((width / ratio).toInt().toString())
        }

        val isSameSize = (width == rect.x) && (ResizePathDialog.parseIntValue(editTextF) == rect.y)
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
