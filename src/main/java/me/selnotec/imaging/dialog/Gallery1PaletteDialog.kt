/*
 * Shows a bottom-sheet color picker that reports through onSelected: each picker change stores the
 * color in selectedColor and reports CHANGE, a cancel reports the last stored color as CONFIRM,
 * and back press reports -1 with CANCEL.
 */
package me.selnotec.imaging.dialog

import android.content.Context
import com.ga.editor.basecommon.bottom.BaseBottomSheetHideNavigationDialog
import me.selnotec.imaging.databinding.DialogPaletteGallery1Binding

class Gallery1PaletteDialog(
    context: Context,
    selectedColor: Int,
    val onSelected: ((color: Int, status: PaletteDialog.Status) -> Unit),
) : BaseBottomSheetHideNavigationDialog<DialogPaletteGallery1Binding>(context) {

    /**
     * Cleared on back press so that a later cancel callback skips the CONFIRM report.
     */
    var isDismissable = true
    var selectedColor: Int = selectedColor

    init {
        setCanceledOnTouchOutside(true)
        binding.colorPicker.setup(selectedColor, ColorChangeListener(onSelected
            , selectedColor,this))
        setOnCancelListener {
            if (isDismissable) onSelected(this.selectedColor, PaletteDialog.Status.CONFIRM)
        }
    }

    /**
     * Its selectedColor keeps the initial color; onColorChanged updates the dialog's field
     * instead.
     */
    class ColorChangeListener(
        val onSelected: ((color: Int, status: PaletteDialog.Status) -> Unit),
        val selectedColor: Int,
        val dialog: Gallery1PaletteDialog,
    ) {
        fun onColorChanged(selectedColor: Int) {
            dialog.selectedColor = selectedColor
            onSelected(selectedColor, PaletteDialog.Status.CHANGE)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        isDismissable = false
        onSelected.invoke(-1, PaletteDialog.Status.CANCEL)
    }

    /**
     * A dimAmount of 0 removes background dimming, and the attributes are reassigned so the window
     * applies the change.
     */
    override fun onStart() {
        super.onStart()
        window?.attributes?.apply {
            dimAmount = 0f
            window?.attributes = this
        }
    }

}
