package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.TextChangeWatcher
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getColoredDrawable
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setupDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showKeyboard
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.textValue
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.toast
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText

@SuppressLint("RestrictedApi")
class ResizeWithPathDialog(val activity: BaseSimpleActivity, val size: Point, val callback: (Boolean, Point, Boolean) -> Unit) {

    init {
        val binding = DialogResizeImageWithPathBinding.inflate(activity.layoutInflater).apply {
            val width = size.x
            val height = size.y
            imageWidth.setText(width.toString())
            imageHeight.setText(height.toString())
            // Width over height as a float, e.g. 4000x3000 gives 1.333; a zero height would make
            // this infinite or NaN.
            val ratio = width.toFloat() / height

            // OK stays disabled until the size differs from the original
            bottom.btnOk.setClickable(false)
            bottom.btnOk.setAlpha(0.5f)

            imageWidth.addTextChangedListener(TextChangeWatcher {
                if (imageWidth.hasFocus()) {
                    // An empty field parses to 0, so clearing the text counts as a change from the
                    // original size.
                    var newWidth = imageWidth.parseValue()
                    // The width can only shrink: anything above the original is reset to it, with
                    // the cursor moved to the end of the rewritten text.
                    if (newWidth > size.x) {
                        newWidth = size.x
                        imageWidth.setText("${size.x}")
                        imageWidth.setSelection("${size.x}".length)
                    }
                    if (keepRatioCheckbox.isChecked) {
                        // Truncates, e.g. 2000 / 1.333 gives 1500. Setting the height fires its
                        // watcher, but that watcher only runs while the height field has focus, so
                        // the two fields do not feed each other.
                        imageHeight.setText("${(newWidth / ratio).toInt()}")
                    }

                    // OK is enabled only when the pair differs from the original size, whether or
                    // not the ratio is kept.
                    if (newWidth == size.x && imageHeight.parseValue() == size.y){
                        bottom.btnOk.setClickable(false)
                        bottom.btnOk.setAlpha(0.5f)
                    }else {
                        bottom.btnOk.setClickable(true)
                        bottom.btnOk.setAlpha(1f)
                    }
                }
            })

            imageHeight.addTextChangedListener(TextChangeWatcher {
                // Only edits typed into this field are handled; text set from the width watcher is
                // ignored here.
                if (imageHeight.hasFocus()) {
                    var newHeight = imageHeight.parseValue()
                    if (newHeight > size.y) {
                        newHeight = size.y
                        imageHeight.setText("${size.y}")
                        imageHeight.setSelection("${size.y}".length)
                    }
                    if (keepRatioCheckbox.isChecked) {
                        // E.g. height 1500 x 1.333 gives 2000, truncated to an int.
                        imageWidth.setText("${(newHeight * ratio).toInt()}")
                    }

                    if (newHeight == size.y && imageWidth.parseValue() == size.x){
                        bottom.btnOk.setClickable(false)
                        bottom.btnOk.setAlpha(0.5f)
                    }else {
                        bottom.btnOk.setClickable(true)
                        bottom.btnOk.setAlpha(1f)
                    }
                }
            })
        }

        val alertDialog = AlertDialog.Builder(activity).create()

        activity.setupDialog(binding.root, alertDialog, 0) {
            val back = activity.resources.getColoredDrawable(R.drawable.dialog_bg, 0)
            alertDialog.window?.setBackgroundDrawable(back)
            // The keyboard opens on the width field once the dialog is set up.
            alertDialog.showKeyboard(binding.imageWidth)
        }

        binding.bottom.btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }

        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            binding.keepRatioCheckbox.context.resources.getColor(R.color.gray_7A90AB),
            Color.parseColor("#007AFF")
        )
        binding.keepRatioCheckbox.supportButtonTintList = ColorStateList(colorStates, colors)


        // Values of zero or below, or above the original in either dimension, are rejected with a
        // toast before anything else happens.
        binding.bottom.btnOk.setOnClickListener {
            with(binding) {
                val width = imageWidth.parseValue()
                val height = imageHeight.parseValue()
                if (width <= 0 || height <= 0) {
                    activity.toast(R.string.invalid_values)
                    return@setOnClickListener
                } else if (width > size.x || height > size.y) {
                    activity.toast(R.string.resize_invalid)
                    return@setOnClickListener
                }
            }
        }
        // setting a click listener makes the view clickable again
        binding.bottom.btnOk.setClickable(false)
    }

    companion object {
        /**
         * A blank field reads as 0; any other text goes through toInt, which throws on non-numeric
         * input.
         */
        fun MyEditText.parseValue(): Int = textValue.let {
            if (it.isEmpty()) 0 else it.toInt()
        }
    }
}
