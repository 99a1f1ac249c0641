/*
 * Applies a color chosen in a PaletteDialog to a ColorFragment by writing it into the view model's
 * colorLiveData and onto the text through applyColorToText. Under the GALLERY1 app type, the
 * dialog status chooses between a live preview, a confirmed pick that also selects the swatch, or
 * a revert to colorResId. For other app types, any color except -1000000 is applied and selected,
 * while -1000000 reverts the color and adjusts the first entry of the color view's list.
 */
package me.selnotec.imaging.fragment

import com.ga.editor.basecommon.AppType
import messaging2.FixRangeFlags
import me.selnotec.imaging.R
import me.selnotec.imaging.dialog.PaletteDialog
import me.selnotec.imaging.mode.ColorModel

class ColorChangeListener(
    private val fragment: ColorFragment,
    private val colorResId: Int,
    private val originalColor: Int
) : Function2<Int, PaletteDialog.Status, Unit> {
    override fun invoke(color: Int, status: PaletteDialog.Status) {
        if (FixRangeFlags.appType == AppType.GALLERY1) {
            when (status) {
                PaletteDialog.Status.CHANGE -> {
                    fragment.viewModel.colorLiveData.value = color
                    fragment.applyColorToText(color)
                }

                PaletteDialog.Status.CONFIRM -> {
                    fragment.viewModel.colorLiveData.value = color
                    fragment.applyColorToText(color)
                    fragment.binding.colorView.selectColor(color)
                }

                else -> {
                    // Any status other than CHANGE or CONFIRM reverts to colorResId, which is
                    // passed on as the color value itself, and leaves the swatch selection
                    // unchanged.
                    fragment.viewModel.colorLiveData.value = colorResId
                    fragment.applyColorToText(colorResId)
                }
            }
        } else if (color != -1000000) {
            fragment.viewModel.colorLiveData.value = color
            fragment.applyColorToText(color)
            fragment.binding.colorView.selectColor(color)
        } else {
            fragment.viewModel.colorLiveData.value = colorResId
            fragment.applyColorToText(colorResId)
            fragment.binding.colorView.selectColor(colorResId)
            val colorView = fragment.binding.colorView
            val adapter = colorView.adapter
            if (adapter != null) {
                val list = adapter.items
                if (!list.isNullOrEmpty()) {
                    val data = adapter.items as List<ColorModel>
                    // A list exactly colorCount long keeps its first entry but has its color reset
                    // to ly_color_0. Otherwise that entry is dropped when ly_color_0 equals
                    // originalColor, or recoloured to originalColor when it does not.
                    if (adapter.items?.size == colorView.colorCount) {
                        data[0].color = colorView.context.resources.getColor(R.color.ly_color_0)
                    } else if (colorView.context.resources.getColor(R.color.ly_color_0) == originalColor) {
                        adapter.setItems(data.subList(1, data.size))
                        // For example, 13 items with colorCount 12 become 12 items here, so
                        // colorsChanged turns false.
                        colorView.colorsChanged = !(adapter.items?.size == colorView.colorCount)
                    } else {
                        data[0].color = originalColor
                    }
                }
            }
        }
    }
}
