/*
 * Marks the palette entry at the given adapter position as checked or unchecked, then redraws only
 * that row.
 */
package app.callbacks3

import app.list.ItemAdapter as BindingAdapter
import functions.Callback2
import palette.PaletteModel

// 勾选状态变化时同步到颜色条目并刷新该位置
class ColorCheckInvoker(@JvmField val adapter: BindingAdapter) : Callback2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val intValue = (p0 as Int)
        val checked = (p1 as Boolean)
        val item: Any? = adapter.getItem(intValue)
        val model = item as PaletteModel
        model.checked = checked
        // Without this refresh the row keeps showing its old check state.
        adapter.notifyItemChanged(intValue)
        return Unit
    }
}
