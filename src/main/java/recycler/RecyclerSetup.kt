package recycler

import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter

/**
 * Sets up lists that a [BindingAdapter] fills: the layout manager (value and mask as
 * [RecyclerUtils.setupLayout] reads them), and the adapter that a setup block registers types and
 * callbacks on.
 */
object RecyclerSetup {

    @JvmStatic
    fun setupLayout(rv: RecyclerView, value: Int, mask: Int): RecyclerView = RecyclerUtils.setupLayout(rv, value, mask)

    @JvmStatic
    fun configure(rv: RecyclerView, value: Int, mask: Int): RecyclerView = RecyclerUtils.setupLayout(rv, value, mask)

    /** Makes a [BindingAdapter], lets [block] set it up, attaches it to [rv] and returns it. */
    @JvmStatic
    fun setup(rv: RecyclerView, block: (BindingAdapter, RecyclerView) -> Unit): BindingAdapter {
        val adapter = BindingAdapter()
        block(adapter, rv)
        rv.adapter = adapter
        return adapter
    }

    @JvmStatic
    fun createAdapter(rv: RecyclerView, block: (BindingAdapter, RecyclerView) -> Unit): BindingAdapter = setup(rv, block)

    /** The [BindingAdapter] of [rv]; fails when the list has none. */
    @JvmStatic
    fun getBindingAdapter(rv: RecyclerView): BindingAdapter =
        rv.adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView without BindingAdapter")

}
