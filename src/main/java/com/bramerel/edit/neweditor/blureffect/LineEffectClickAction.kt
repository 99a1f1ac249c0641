/*
 * Click handler that ignores its argument, names the area "line" and runs the fragment's
 * select-change closure at the LINE position.
 */
package com.bramerel.edit.neweditor.blureffect

class LineEffectClickAction(private val fragment: AreaFragment) : Function1<Any, Unit> {
    override fun invoke(layout: Any) {
        fragment.areaName = "line"
        fragment.runInCoroutine(AreaFragmentChangeSelectClosure(fragment, EffectPos.LINE.pos))
    }
}
