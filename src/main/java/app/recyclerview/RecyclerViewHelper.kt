package app.recyclerview

import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter
import recycler.RecyclerUtils

/**
 * List setup for the editor panels that use a [BindingAdapter]: the layout manager, read from a
 * value and a mask as [RecyclerUtils] reads them (30 a list in the given orientation, 31 a
 * vertical list, 14 a grid), and a new adapter that a setup block registers its types on.
 */
object RecyclerViewHelper {

    @JvmStatic
    fun addSpacing(rv: RecyclerView, value: Int, mask: Int): RecyclerView = RecyclerUtils.setupLayout(rv, value, mask)

    /** Makes a [BindingAdapter], lets [block] set it up, attaches it to [rv] and returns it. */
    @JvmStatic
    fun createAdapter(rv: RecyclerView, block: (BindingAdapter, RecyclerView) -> Unit): BindingAdapter {
        val adapter = BindingAdapter()
        block(adapter, rv)
        rv.adapter = adapter
        return adapter
    }
}
