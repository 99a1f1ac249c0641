/*
 * Selects the line area. It names it "line" and, in a coroutine on the fragment, moves the
 * selection to the LINE position.
 */
package com.bramerel.edit.neweditor.blureffect

import android.widget.LinearLayout

internal class LineAreaSelectCallback(
    private val fragment: AreaFragment,
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        fragment.areaName = "line"
        val pos = EffectPos.LINE.pos
        fragment.runInCoroutine(
            AreaFragmentChangeSelectClosure(fragment, pos)
        )
    }
}
