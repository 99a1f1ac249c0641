package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setupDialog
import extensions.textToString
import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import np.NPFog
import utils.parseIntOrZero

/**
 * Resize Image Dialog
 * - Input fields keep the original aspect ratio
 * - Bottom buttons: first_button (Cancel), second_button (Resize)
 * - Resize button clickable only when width/height > 0
 */
@SuppressLint("RestrictedApi")
class ResizeImageDialog(
    val activity: ViewPagerActivity,
    val size: Point,
    val callback: (Point) -> Unit
) {
    init {
        val binding = DialogResizeImageWithPathBinding.inflate(activity.layoutInflater)
        val heightInput = binding.heightInput
        val widthInput = binding.widthInput
        
        // The height field is seeded from size.y and the width field from size.x, and every later
        // value follows from that pairing.
        heightInput.setText(size.y.toString())
        widthInput.setText(size.x.toString())
        
        // The ratio is y over x, so a 4000x3000 size gives 0.75. A zero size.x makes it infinite
        // or NaN.
        val ratio = size.y.toFloat() / size.x.toFloat()
        
        /**
         * Setup initial button states
         * - Buttons initially disabled (not clickable)
         * - Alpha 0.5 to indicate disabled state
         */
        binding.bottomButtons.secondButton.isClickable = false
        binding.bottomButtons.secondButton.alpha = 0.5f
        
        // TextWatcher cho heightInput: tính widthInput theo ratio
        heightInput.doAfterTextChanged {
            // The focus check lets only the field the user is typing in drive the other one.
            // Without it, the setText on the other field would fire its watcher and the two fields
            // would keep rewriting each other.
            if (heightInput.hasFocus()) {
                val value = parseTextAsInt(heightInput)
                // Typing a height divides by the ratio: 600 with ratio 0.75 gives a width of 800.
                // toInt() truncates.
                widthInput.setText((value / ratio).toInt().toString())
            }
            // The enabled state is checked on every change, even if the field has no focus, so a
            // change pushed in from the other field also updates the button.
            val enabled = parseTextAsInt(heightInput) > 0 && parseTextAsInt(widthInput) > 0
            binding.bottomButtons.secondButton.isClickable = enabled
            binding.bottomButtons.secondButton.alpha = if (enabled) 1f else 0.5f
        }
        
        // TextWatcher cho widthInput: tính heightInput theo ratio
        widthInput.doAfterTextChanged {
            if (widthInput.hasFocus()) {
                val value = parseTextAsInt(widthInput)
                // Typing a width multiplies by the ratio: 800 with ratio 0.75 gives a height of
                // 600; toInt() truncates any fraction.
                heightInput.setText((value * ratio).toInt().toString())
            }
            val enabled = parseTextAsInt(heightInput) > 0 && parseTextAsInt(widthInput) > 0
            binding.bottomButtons.secondButton.isClickable = enabled
            binding.bottomButtons.secondButton.alpha = if (enabled) 1f else 0.5f
        }
        
        val alertDialog = AlertDialog.Builder(activity).create()
        activity.setupDialog(binding.root, alertDialog, callback = {
            heightInput.requestFocus()
        })
        
        binding.bottomButtons.firstButton.setOnClickListener {
            alertDialog.dismiss()
        }

        val checkBoxStates = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val checkBoxColors = intArrayOf(
            binding.checkBox.context.resources.getColor(NPFog.d(2125453885)),
            Color.parseColor("#007AFF")
        )
        binding.checkBox.setSupportButtonTintList(ColorStateList(checkBoxStates, checkBoxColors))
        
        // Resize button action
        binding.bottomButtons.secondButton.setOnClickListener {
            val width = parseTextAsInt(widthInput)
            val height = parseTextAsInt(heightInput)
            
            // Clicks are blocked by isClickable, but a zero value still returns here, so the
            // callback never gets a zero dimension.
            if (width == 0 || height == 0) {
                return@setOnClickListener
            }
            
            callback.invoke(Point(width, height))
            alertDialog.dismiss()
        }
        // This is reset after setOnClickListener because that call makes the view clickable again.
        binding.bottomButtons.secondButton.isClickable = false
    }

    companion object {

        @JvmStatic
        fun parseTextAsInt(input: EditText): Int {
            var value = 0
            val x = input.textToString()
            if (x.isNotEmpty()) {
                value = parseIntOrZero(x)
            }

            return value
        }
    }
}
