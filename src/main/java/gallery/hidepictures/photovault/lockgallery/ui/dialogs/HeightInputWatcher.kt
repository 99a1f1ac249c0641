/*
 * Reacts to edits of the resize dialog's height field. It caps the value at the image height and
 * copies a matching width when the aspect checkbox is ticked. It greys out the confirm button
 * while both fields equal the image's own size.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText

class HeightInputWatcher(
    val heightInput: MyEditText,
    val sizeHelper: ResizeImageDialog,
    val binding: DialogResizeImageWithPathBinding,
    val widthInput: MyEditText,
    val ratio: Float
) : (String) -> Unit {

    override fun invoke(value: String) {
        // Only the focused field reacts, so a setText made on this field from elsewhere does not
        // write a width back.
        if (!heightInput.hasFocus()) return
        var height = ResizeImageDialog.parseTextAsInt(heightInput)
        val point = sizeHelper.size
        if (height > point.y) {
            heightInput.setText("${point.y}")
            heightInput.setSelection("${point.y}".length)
            height = point.y
        }
        if (binding.checkBox.isChecked) {
            // Example: ratio 1.5 and height 2000 set width to 3000. The product is truncated, not
            // rounded.
            widthInput.setText("${(height * ratio).toInt()}")
        }

        if (height == point.y && ResizeImageDialog.parseTextAsInt(widthInput) == point.x) {
            binding.bottomButtons.secondButton.isClickable = false
            binding.bottomButtons.secondButton.alpha = 0.5f
        } else {
            binding.bottomButtons.secondButton.isClickable = true
            binding.bottomButtons.secondButton.alpha = 1.0f
        }
    }
}
