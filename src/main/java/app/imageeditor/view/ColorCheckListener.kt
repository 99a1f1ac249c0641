/*
 * Reacts to a palette item's check change at a position. It sets the item's checked flag,
 * refreshes that row, and passes the item's color to the color view's callbacks.
 */
package app.imageeditor.view

import app.list.ItemAdapter as BindingAdapter
import app.functions.Callback2
import palette.PaletteModel
import me.selnotec.imaging.view.ColorView

class ColorCheckListener(
    val adapter: BindingAdapter,
    val colorView: ColorView
) : Callback2<Int, Boolean, Boolean, Unit> {
    override fun invoke(p1: Int, p2: Boolean, isUserInput: Boolean){
        ColorView.DEFAULT_INT
        val item = adapter.getItem(p1) as PaletteModel
        item.checked = p2
        adapter.notifyItemChanged(p1)
        if (p2) {
            colorView.colorBlock.invoke(item.color)
        }
        // The second colorSelect argument tells whether the user made the choice. userSelected is
        // cleared after one use, so later changes report false.
        colorView.userSelected.let {
            if (it) {
                colorView.userSelected = false
                colorView.colorSelect.invoke(item.color, true)
            } else {
                colorView.colorSelect.invoke(item.color, false)
            }
        }
    }
}
