/*
 * Shows a bottom-sheet color picker that starts at initialColor and reports the user's choices
 * through onSelected. Each picker change passes through ColorChangeListener, which updates
 * currentColor and then reports the color with CHANGE. A back press clears notifyEnabled and
 * reports -1 with CANCEL.
 */
package me.selnotec.imaging.dialog

import android.content.Context
import com.app.editor.basecommon.bottom.BindingBottomSheetDialog
import listener.CancelListener
import me.selnotec.imaging.databinding.DialogPaletteGallery1Binding

class ColorPaletteDialog(
    context: Context,
    initialColor: Int,
    val onSelected: (Int, PaletteDialog.Status) -> Unit
) : BindingBottomSheetDialog<DialogPaletteGallery1Binding>(context) {

    var notifyEnabled = true
    var currentColor = initialColor

    init {
        setCanceledOnTouchOutside(true)
        binding.colorPicker.setup(
            initialColor,
            ColorChangeListener(onSelected, initialColor, this)
        )
        setOnCancelListener(CancelListener(this, onSelected))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        notifyEnabled = false
        onSelected.invoke(-1, PaletteDialog.Status.CANCEL)
    }

    override fun onStart() {
        super.onStart()
        val attrs = window?.attributes
        // A dim amount of 0 leaves the content behind the sheet undimmed; setAttributes writes the
        // changed attributes back to the window.
        attrs?.dimAmount = 0f
        window?.setAttributes(attrs)
    }

    class ColorChangeListener(
        private val onSelected: (Int, PaletteDialog.Status) -> Unit,
        private val initialColor: Int,
        private val dialog: ColorPaletteDialog
    ) {
        fun onColorChanged(color: Int) {
            // The color is stored before onSelected runs, so currentColor already holds it when
            // the CHANGE callback executes.
            dialog.currentColor = color
            onSelected.invoke(color, PaletteDialog.Status.CHANGE)
        }
    }
}
