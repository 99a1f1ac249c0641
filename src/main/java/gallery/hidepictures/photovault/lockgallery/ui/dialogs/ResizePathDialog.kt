/*
 * Builds the resize dialog. The width and height fields start filled with the original size and
 * share one width-to-height ratio. Each field gets its own listener, and those listeners keep the
 * other field and the save button in step. A confirm listener gets both fields, the binding and
 * the AlertDialog.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.lanbetec.photoeditor.view.EditorAction
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ViewClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ResizeConfirmHandler
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setupDialog
import app.util5.SplitSizeParser
import app.util5.TextChangedWatcher
import helpers.trimmedText

@SuppressLint("RestrictedApi")
class ResizePathDialog(
    val activity: ViewPagerActivity,
    val size: Point,
    val callback: ResizeConfirmHandler
) {
    init {
        val binding = DialogResizeImageWithPathBinding.inflate(activity.layoutInflater)
        val sizeText = binding.widthInput
        val height = binding.heightInput
        // Width over height, worked out in float. If size.y is 0, the division gives Infinity or
        // NaN instead of throwing.
        val ratio2 = (size.x.toFloat()) / size.y
        sizeText.setText(size.x.toString())
        height.setText(size.y.toString())

        // The fields start at the original size, so saving would change nothing. The save button
        // starts off and dimmed, and only the field listeners turn it back on.
        val saveButton = binding.bottomButtons.secondButton
        binding.bottomButtons.secondButton.apply {
            isClickable = false
            alpha = 0.5f
        }

        sizeText.addTextChangedListener(
            TextChangedWatcher(
                ResizeWidthListener(
                    sizeText,
                    this,
                    binding,
                    height,
                    ratio2
                )
            )

        )
        height.addTextChangedListener(
            TextChangedWatcher(
                ResizeHeightListener(
                    height,
                    this,
                    binding,
                    sizeText,
                    ratio2
                )
            )

        )
        // The AlertDialog is created before setupDialog so that the setup callback and the cancel
        // button's listener can both hold a reference to it.
        val alertDialog = AlertDialog.Builder(activity).create()
        val root = binding.root
        activity.setupDialog(root, alertDialog) {
            EditorAction(this, 4, alertDialog, binding)()
        }
        binding.bottomButtons.firstButton.setOnClickListener(
            ViewClickListener(7, this, alertDialog)
        )

        // 定义状态集合
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked), // 未选中
            intArrayOf(android.R.attr.state_checked)  // 选中
        )

        // 定义每个状态对应的颜色
        val colors = intArrayOf(
            binding.checkBox.context.resources.getColor(2131100196), // 未选中颜色
            Color.parseColor("#007AFF")  // 选中颜色
        )

        // 创建 ColorStateList
        binding.checkBox.supportButtonTintList = ColorStateList(states, colors)

        // ResizeConfirmListener gets the live field views rather than their current text, so it
        // reads the values at the moment the user taps.
        saveButton.setOnClickListener(
            ResizeConfirmListener(this, sizeText, height, binding, alertDialog)
        )
        // setOnClickListener makes a view clickable on Android, so this line must come after it to
        // keep the button off at first.
        saveButton.isClickable = false
    }




    companion object {
        /**
         * A blank or whitespace-only field gives 0 before the parser runs. Clearing a field
         * therefore counts as a size change and turns the save button on.
         */
        fun parseIntValue(editText: EditText): Int {
            val text = editText.trimmedText
            return if (text.isEmpty()) {
                0
            } else {
                SplitSizeParser.parseIntOrZero(text)
            }
        }
    }
}
