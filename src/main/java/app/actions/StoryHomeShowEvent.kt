package app.actions

import app.items.PlayListView

/**
 * Brings a partly hidden row of a play list into view when the list is shown (posted to the
 * list).
 * [kind] 3: [target] is a [PlayListView] that is still invisible while it is being placed; its
 * list jumps, without animation, by [offset] pixels (up for a negative offset), so the panel
 * appears with the current row whole.
 */
class StoryHomeShowEvent(
    @JvmField val offset: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val view = target as PlayListView
                view.binding.recyclerView.scrollBy(0, offset)
            }
            else -> throw IllegalStateException("StoryHomeShowEvent: no behaviour for kind $kind")
        }
    }
}
