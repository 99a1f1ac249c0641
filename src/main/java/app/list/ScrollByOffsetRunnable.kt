package app.list

import app.items.PlayListView

/**
 * Scrolls a list by a pixel offset once it has laid out (posted to the list).
 * [kind] 2: [target] is a [PlayListView]; its list scrolls smoothly by [offset] pixels, up for a
 * negative offset.
 */
class ScrollByOffsetRunnable(
    @JvmField val offset: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val view = target as PlayListView
                view.binding.recyclerView.smoothScrollBy(0, offset)
            }
            else -> throw IllegalStateException("ScrollByOffsetRunnable: no behaviour for kind $kind")
        }
    }
}
