/*
 * Reflects a StepState on the curve panel: the fourth icon follows redo and the fifth follows
 * undo, each enabled and fully opaque when available, else half transparent, and both passed to
 * setVisible as true only while undo or redo exists.
 */
package com.bramerel.edit.neweditor.adjust

import com.lanbetec.photoeditor.step.StepState
import gallery.hidepictures.photovault.lockgallery.biz.setVisible

internal class CurveHelperInitClosure2x1(private val helper: CurveHelper) : suspend (StepState) -> Unit {
    override suspend fun invoke(state: StepState) {
        with(helper.curvePanelBinding) {
            toolIconFourth.isEnabled = state.redo
            toolIconFourth.alpha = if (state.redo) 1f else 0.5f
            toolIconFifth.isEnabled = state.undo
            toolIconFifth.alpha = if (state.undo) 1f else 0.5f
            toolIconFourth.setVisible(state.undo || state.redo)
            toolIconFifth.setVisible(state.undo || state.redo)
        }
    }
}
