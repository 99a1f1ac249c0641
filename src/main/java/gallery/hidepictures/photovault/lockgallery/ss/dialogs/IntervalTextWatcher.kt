/*
 * Keeps the slideshow interval field of ZlSlideshowDialog within 1 to 10 as the user types, and
 * tints the reduce and add buttons to show when an end of the range is reached. On each edit,
 * afterTextChanged first hands empty input to a posted ResetTextRunnable. It then clamps the
 * value, recolors both buttons and moves the cursor to the end. A clamping setText runs this
 * watcher once more with the clamped value, and that second pass makes no further change.
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import parsing.NumberParser
import d0.ColorHelper
import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.android.synthetic.main.zl_dialog_slideshow.view.*
import q1.ResetTextRunnable

class IntervalTextWatcher(private val view: View, private val dialog: ZlSlideshowDialog) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Empty input is handled later on the view's message queue, not during this edit, and the
        // early return skips the recolor and cursor steps.
        if (view.et_value.text?.length == 0) {
            view.et_value.post(ResetTextRunnable(7, dialog, view))
            return
        }
        // Text that parses above 10, such as "25", becomes "10", and text that parses to 0 becomes
        // "1".
        if ((view.et_value.text?.let { NumberParser.parseInt(it) } ?: 0) > 10) {
            view.et_value.setText("10")
        } else if (view.et_value.text?.let { NumberParser.parseInt(it) } == 0) {
            view.et_value.setText("1")
        }
        // At 1 the reduce button gets cB3BBCA and add gets c226AF8, at 10 it is the other way
        // round, and every other value tints both c226AF8.
        if (view.et_value.text?.let { NumberParser.parseInt(it) } == 1) {
            view.iv_reduce.imageTintList =
                ColorStateList.valueOf(ColorHelper.getColor(dialog.activity, R.color.cB3BBCA))
            view.id_add.imageTintList =
                ColorStateList.valueOf(ColorHelper.getColor(dialog.activity, R.color.c226AF8))
        } else if (view.et_value.text?.let { NumberParser.parseInt(it) } == 10) {
            view.id_add.imageTintList =
                ColorStateList.valueOf(ColorHelper.getColor(dialog.activity, R.color.cB3BBCA))
            view.iv_reduce.imageTintList =
                ColorStateList.valueOf(ColorHelper.getColor(dialog.activity, R.color.c226AF8))
        } else {
            view.iv_reduce.imageTintList =
                ColorStateList.valueOf(ColorHelper.getColor(dialog.activity, R.color.c226AF8))
            view.id_add.imageTintList =
                ColorStateList.valueOf(ColorHelper.getColor(dialog.activity, R.color.c226AF8))
        }
        // Puts the cursor after the last digit, including after a clamping setText.
        view.et_value.setSelection(view.et_value.text.toString().length)
    }
}
