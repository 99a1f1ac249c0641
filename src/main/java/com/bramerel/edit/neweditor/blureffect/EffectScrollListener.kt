/*
 * Toggles the effect list's overscroll effect by position. It is enabled only when the list sits
 * at an edge it cannot scroll past, and disabled while there is room to scroll. The mode is read
 * and set on the fragment's own recyclerView, not the callback argument.
 */
package com.bramerel.edit.neweditor.blureffect

import androidx.recyclerview.widget.RecyclerView

class EffectScrollListener(private val fragment: EffectFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 0 is SCROLL_STATE_IDLE: once scrolling stops, the mode becomes 0 (ALWAYS) if either end
        // is reached and 2 (NEVER) otherwise.
        if (newState == 0) {
            if (!fragment.binding.recyclerView.canScrollHorizontally(-1) || !fragment.binding.recyclerView.canScrollHorizontally(
                    1
                )
            ) {
                fragment.binding.recyclerView.overScrollMode = 0
            } else {
                fragment.binding.recyclerView.overScrollMode = 2
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // While scrolling, only the edge in the direction of motion counts: dx < 0 checks the
        // start and dx > 0 the end. dx == 0 leaves the mode unchanged.
        if (dx < 0) {
            if (!fragment.binding.recyclerView.canScrollHorizontally(-1)) {
                fragment.binding.recyclerView.overScrollMode = 0
            } else {
                fragment.binding.recyclerView.overScrollMode = 2
            }
        } else if (dx > 0) {
            if (!fragment.binding.recyclerView.canScrollHorizontally(1)) {
                fragment.binding.recyclerView.overScrollMode = 0
            } else {
                fragment.binding.recyclerView.overScrollMode = 2
            }
        }
    }
}
