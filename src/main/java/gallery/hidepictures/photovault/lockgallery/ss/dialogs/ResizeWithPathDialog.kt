/*
 * Shows a resize dialog seeded with the image's current size, where each input is capped at that
 * size and, while the checkbox is ticked, tied to the original aspect ratio. Each field's watcher
 * caps its own value, rewrites the other field and enables OK only while the pair differs from the
 * original. OK checks the values again, then passes true, the new Point and the checkbox state to
 * callback.
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import app.util5.TextChangedWatcher
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getColoredDrawable
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setupDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showKeyboard
import helpers.trimmedText
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.toast
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText

@SuppressLint("RestrictedApi")
class ResizeWithPathDialog(val activity: BaseSimpleActivity, val size: Point, val callback: (Boolean, Point, Boolean) -> Unit) {

    init {
        val binding = DialogResizeImageWithPathBinding.inflate(activity.layoutInflater).apply {
            val width = size.x
            val height = size.y
            widthInput.setText(width.toString())
            heightInput.setText(height.toString())
            // Width over height, shared by both watchers; for 4000x3000 it is 1.333..., so a typed
            // width of 2000 gives height (2000 / 1.333).toInt() = 1500.
            val ratio = width.toFloat() / height

            // OK stays disabled until the size differs from the original
            bottomButtons.secondButton.setClickable(false)
            bottomButtons.secondButton.setAlpha(0.5f)

            widthInput.addTextChangedListener(TextChangedWatcher {
                // Only the focused field reacts, so the setText on the other field fires its
                // watcher without effect and the two never rewrite each other in a loop.
                if (widthInput.hasFocus()) {
                    var newWidth = widthInput.parseValue()
                    // Typing 5000 into a 4000-wide image puts 4000 back and moves the cursor to
                    // its end.
                    if (newWidth > size.x) {
                        newWidth = size.x
                        widthInput.setText("${size.x}")
                        widthInput.setSelection("${size.x}".length)
                    }
                    if (checkBox.isChecked) {
                        heightInput.setText("${(newWidth / ratio).toInt()}")
                    }

                    if (newWidth == size.x && heightInput.parseValue() == size.y){
                        bottomButtons.secondButton.setClickable(false)
                        bottomButtons.secondButton.setAlpha(0.5f)
                    }else {
                        bottomButtons.secondButton.setClickable(true)
                        bottomButtons.secondButton.setAlpha(1f)
                    }
                }
            })

            heightInput.addTextChangedListener(TextChangedWatcher {
                if (heightInput.hasFocus()) {
                    var newHeight = heightInput.parseValue()
                    if (newHeight > size.y) {
                        newHeight = size.y
                        heightInput.setText("${size.y}")
                        heightInput.setSelection("${size.y}".length)
                    }
                    if (checkBox.isChecked) {
                        // Mirrors the width watcher: a height of 1500 on a 4000x3000 image gives
                        // width 2000.
                        widthInput.setText("${(newHeight * ratio).toInt()}")
                    }

                    if (newHeight == size.y && widthInput.parseValue() == size.x){
                        bottomButtons.secondButton.setClickable(false)
                        bottomButtons.secondButton.setAlpha(0.5f)
                    }else {
                        bottomButtons.secondButton.setClickable(true)
                        bottomButtons.secondButton.setAlpha(1f)
                    }
                }
            })
        }

        val alertDialog = AlertDialog.Builder(activity).create()

        activity.setupDialog(binding.root, alertDialog, 0) {
            val back = activity.resources.getColoredDrawable(R.drawable.dialog_bg, 0)
            alertDialog.window?.setBackgroundDrawable(back)
            alertDialog.showKeyboard(binding.widthInput)
        }

        binding.bottomButtons.firstButton.setOnClickListener {
            alertDialog.dismiss()
        }

        // The first matching state wins: gray while unchecked, blue while checked.
        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            binding.checkBox.context.resources.getColor(R.color.gray_7A90AB),
            Color.parseColor("#007AFF")
        )
        binding.checkBox.supportButtonTintList = ColorStateList(colorStates, colors)


        binding.bottomButtons.secondButton.setOnClickListener {
            with(binding) {
                val width = widthInput.parseValue()
                val height = heightInput.parseValue()
                // A cleared field parses to 0 and lands here; the upper bound is checked again
                // because the watchers act only on the focused field.
                if (width <= 0 || height <= 0) {
                    activity.toast(R.string.invalid_values)
                    return@setOnClickListener
                } else if (width > size.x || height > size.y) {
                    activity.toast(R.string.resize_invalid)
                    return@setOnClickListener
                }
                callback(true, Point(width, height), checkBox.isChecked)
                alertDialog.dismiss()
            }
        }
        // setting a click listener makes the view clickable again
        binding.bottomButtons.secondButton.setClickable(false)
    }

    companion object {
        /**
         * Blank text counts as 0; other text goes to toInt, which throws NumberFormatException on
         * anything that is not an integer.
         */
        fun MyEditText.parseValue(): Int = trimmedText.let {
            if (it.isEmpty()) 0 else it.toInt()
        }
    }
}
