package recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.list.ItemAdapter
import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager

/**
 * Sets up lists: their layout manager and an [ItemAdapter] that a setup block registers types and
 * callbacks on.
 *
 * The layout calls take a value and a mask that tells which layout the value is for, as the
 * callers pass them: mask 31 is a vertical list (the value is not read), 30 a list in the given
 * orientation (0 horizontal, 1 vertical), 14 a vertical grid of the given span count, and 12 a
 * vertical staggered grid of the given span count.
 */
object RecyclerUtils {

    const val MASK_VERTICAL = 31
    const val MASK_LINEAR = 30
    const val MASK_GRID = 14
    const val MASK_STAGGERED = 12

    /** Gives [rv] the layout manager that [value] and [mask] describe (see the class comment). */
    @JvmStatic
    fun setupLayout(rv: RecyclerView, value: Int, mask: Int): RecyclerView {
        val context = rv.context
        rv.layoutManager = when (mask) {
            MASK_VERTICAL -> HoverLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            MASK_LINEAR -> HoverLinearLayoutManager(context, value, false)
            MASK_GRID -> GridLayoutManager(context, value, RecyclerView.VERTICAL, false)
            MASK_STAGGERED -> StaggeredGridLayoutManager(value, StaggeredGridLayoutManager.VERTICAL)
            else -> throw IllegalArgumentException("unknown layout mask $mask")
        }
        return rv
    }

    /** A list in the given orientation (0 horizontal, 1 vertical). */
    @JvmStatic
    fun setupLinear(rv: RecyclerView, orientation: Int): RecyclerView = setupLayout(rv, orientation, MASK_LINEAR)

    /** Makes an [ItemAdapter], lets [block] set it up, attaches it to [rv] and returns it. */
    @JvmStatic
    fun setupAdapter(rv: RecyclerView, block: (ItemAdapter, RecyclerView) -> Unit): ItemAdapter {
        val adapter = ItemAdapter()
        block(adapter, rv)
        rv.adapter = adapter
        return adapter
    }

    /**
     * Makes an [ItemAdapter], lets [block] set it up (a function of the adapter and the list, or
     * of the adapter alone), attaches it to [rv] and returns it.
     */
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

    /** The [ItemAdapter] of [rv]; fails when the list has none. */
    @JvmStatic
    fun adapterOf(rv: RecyclerView): ItemAdapter =
        rv.adapter as? ItemAdapter ?: throw NullPointerException("RecyclerView without ItemAdapter")

}

// The same calls, on the list itself.

/** A list in [orientation] (0 horizontal, 1 vertical); [mask] as [RecyclerUtils.setupLayout] reads it. */
fun RecyclerView.linear(orientation: Int = RecyclerView.VERTICAL, mask: Int = RecyclerUtils.MASK_LINEAR): RecyclerView =
    RecyclerUtils.setupLayout(this, orientation, mask)

fun RecyclerView.grid(spanCount: Int = 1, mask: Int = RecyclerUtils.MASK_GRID): RecyclerView =
    RecyclerUtils.setupLayout(this, spanCount, mask)

fun RecyclerView.setupGrid(spanCount: Int = 1, mask: Int = RecyclerUtils.MASK_GRID): RecyclerView =
    RecyclerUtils.setupLayout(this, spanCount, mask)

fun RecyclerView.setGridLayout(spanCount: Int = 1, mask: Int = RecyclerUtils.MASK_GRID): RecyclerView =
    RecyclerUtils.setupLayout(this, spanCount, mask)

fun RecyclerView.applyDefaultSettings(value: Int, mask: Int): RecyclerView =
    RecyclerUtils.setupLayout(this, value, mask)

@JvmName("setupLayoutOf")
fun RecyclerView.setupLayout(value: Int, mask: Int): RecyclerView = RecyclerUtils.setupLayout(this, value, mask)

fun setupLayout(rv: RecyclerView, value: Int, mask: Int): RecyclerView = RecyclerUtils.setupLayout(rv, value, mask)

/** A list in [orientation] (0 horizontal, 1 vertical). */
fun RecyclerView.setup(orientation: Int): RecyclerView = RecyclerUtils.setupLinear(this, orientation)

/** Makes an [ItemAdapter], runs [block] on it with the list, attaches it and returns it. */
fun RecyclerView.setup(block: ItemAdapter.(RecyclerView) -> Unit): ItemAdapter =
    RecyclerUtils.setupAdapter(this) { adapter, rv -> adapter.block(rv) }

@JvmName("setupAdapterOf")
fun RecyclerView.setupAdapter(block: ItemAdapter.(RecyclerView) -> Unit): ItemAdapter = setup(block)

fun setupAdapter(rv: RecyclerView, block: (ItemAdapter, RecyclerView) -> Unit): ItemAdapter = RecyclerUtils.setupAdapter(rv, block)

fun RecyclerView.setupItemAdapter(block: ItemAdapter.(RecyclerView) -> Unit): ItemAdapter = setup(block)

fun RecyclerView.model(block: ItemAdapter.(RecyclerView) -> Unit): ItemAdapter = setup(block)
