package app.recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter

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

    @JvmStatic
    fun getAdapter(rv: RecyclerView): ItemAdapter = adapterOf(rv)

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

    @JvmStatic
    fun setupAdapter(rv: RecyclerView, block: Any): ItemAdapter = setup(rv, block)

    /** A linear layout in orientation (0 horizontal, 1 vertical); the mask is the caller's default-argument mask. */
    @JvmStatic
    @JvmOverloads
    fun linear(rv: RecyclerView, orientation: Int = RecyclerView.VERTICAL, mask: Int = 0): RecyclerView {
        rv.layoutManager = LinearLayoutManager(rv.context, orientation, false)
        return rv
    }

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
    fun setupGrid(rv: RecyclerView, spanCount: Int, mask: Int = 0): RecyclerView {
        rv.layoutManager = GridLayoutManager(rv.context, spanCount, RecyclerView.VERTICAL, false)
        return rv
    }
}
