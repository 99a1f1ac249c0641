/*
 * Stores a row's new checked flag into its ColorModel, then redraws only that row.
 */
package app.editor.callbacks

import app.list.ItemAdapter
import me.selnotec.imaging.mode.ColorModel

class ColorSelectLambda(val adapter: ItemAdapter) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val position = p1 as Int
        val checked = p2 as Boolean
        p3 as Boolean
        val item = adapter.getItem(position) as ColorModel
        item.selected = checked
        // The redraw lets the row's bind callback repaint it from the updated selected flag.
        adapter.notifyItemChanged(position)
    }
}
