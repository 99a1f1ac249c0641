/*
 * Mirrors the height watcher for the width field. It caps the width at the image width and, when
 * the aspect checkbox is ticked, derives the height by dividing by ratio. It greys out the confirm
 * button while both fields match the image size.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText

class WidthInputWatcher(
    val widthInput: MyEditText,
    val sizeHelper: ResizeImageDialog,
    val binding: DialogResizeImageWithPathBinding,
    val heightInput: MyEditText,
    val ratio: Float
) : (String) -> Unit {

    override fun invoke(value: String) {
        if (!widthInput.hasFocus()) return
        var width = ResizeImageDialog.parseTextAsInt(widthInput)
        val point = sizeHelper.size
        // Example: with an image 4000 wide, typing 5000 rewrites the field to 4000 and puts the
        // cursor after its last digit.
        if (width > point.x) {
            widthInput.setText("${point.x}")
            widthInput.setSelection("${point.x}".length)
            width = point.x
        }
        if (binding.checkBox.isChecked) {
            // Example: ratio 1.5 and width 3000 give height 2000. Fractions are truncated.
            heightInput.setText("${(width / ratio).toInt()}")
        }

        if (width == point.x && ResizeImageDialog.parseTextAsInt(heightInput) == point.y) {
            binding.bottomButtons.secondButton.isClickable = false
            binding.bottomButtons.secondButton.alpha = 0.5f
        } else {
            binding.bottomButtons.secondButton.isClickable = true
            binding.bottomButtons.secondButton.alpha = 1.0f
        }
    }
}
