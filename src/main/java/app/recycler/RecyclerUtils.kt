package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter
import recycler.RecyclerUtils as ListLayouts

/**
 * Sets up a RecyclerView with a layout manager and an [ItemAdapter], called statically. A setup
 * block is a kotlin function (adapter, recyclerView) or (adapter) that registers the item types
 * and callbacks before the adapter is attached.
 */
object RecyclerUtils {

    /** The ItemAdapter attached to rv; throws when there is none. */
    @JvmStatic
    fun adapterOf(rv: RecyclerView): ItemAdapter =
        rv.adapter as? ItemAdapter ?: throw NullPointerException("RecyclerView has no ItemAdapter")

    /** A new ItemAdapter, set up by block and attached to rv. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun setup(rv: RecyclerView, block: Any): ItemAdapter {
        val adapter = ItemAdapter()
        when (block) {
            is Function2<*, *, *> -> (block as Function2<Any?, Any?, Any?>).invoke(adapter, rv)
            is Function1<*, *> -> (block as Function1<Any?, Any?>).invoke(adapter)
            else -> throw IllegalArgumentException("Not a setup function: ${block.javaClass.name}")
        }
        rv.adapter = adapter
        return adapter
    }

    /** A linear layout in orientation (0 horizontal, 1 vertical); mask 31 makes it vertical whatever the orientation. */
    @JvmStatic
    @JvmOverloads
    fun linear(rv: RecyclerView, orientation: Int = RecyclerView.VERTICAL, mask: Int = 0): RecyclerView =
        // A mask from the caller (31 vertical, 30 given orientation, ...) is read as
        // recycler.RecyclerUtils reads it; none means the orientation given.
        ListLayouts.setupLayout(rv, orientation, if (mask == 0) ListLayouts.MASK_LINEAR else mask)

    @JvmStatic
    @JvmOverloads
    fun setupLayout(rv: RecyclerView, orientation: Int = RecyclerView.VERTICAL, mask: Int = 0): RecyclerView =
        linear(rv, orientation, mask)

    @JvmStatic
    @JvmOverloads
    fun setupLinear(rv: RecyclerView, orientation: Int = RecyclerView.VERTICAL, mask: Int = 0): RecyclerView =
        linear(rv, orientation, mask)

    /** A vertical grid of spanCount columns. */
    @JvmStatic
    @JvmOverloads
    fun setupGrid(rv: RecyclerView, spanCount: Int, mask: Int = 0): RecyclerView =
        ListLayouts.setupLayout(rv, spanCount, if (mask == 0) ListLayouts.MASK_GRID else mask)
}
