package app.ruler

import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView

/**
 * Stand-in: the scroll listener of a [ScrollRulerView], which the view now builds itself (its private
 * scrollChangeListener lazy). Only ActionTask kind 15 makes one, and nothing constructs that kind;
 * this listener does nothing.
 */
class ScrollRulerListener(val view: ScrollRulerView) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}
}
