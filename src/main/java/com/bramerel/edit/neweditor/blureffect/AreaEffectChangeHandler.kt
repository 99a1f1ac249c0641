/*
 * Records each new area effect on the shared BlurEffectHelper. Unless the selected option's
 * progress is zero, it then launches enterBlurEffectStep1 on the helper with that area, so the
 * helper's field and the running step always agree.
 */
package com.bramerel.edit.neweditor.blureffect

import logging.Logger2

class AreaEffectChangeHandler(private val helper: BlurEffectHelper) :
    (AreaEffect) -> Unit {

    override fun invoke(state: AreaEffect) {
        Logger2.log("applyAreaEffect:$state")
        // Stored before the zero-progress check, so the chosen area is kept even when nothing is
        // applied yet.
        helper.areaEffect = state
        // Nothing to apply while the effect progress is zero
        if (helper.effectFragment.selectedOptionFlow.value.progress == 0) {
            return
        }
        when (state) {
            is AreaEffect.Auto -> {
                helper.areaEffect as AreaEffect.Auto
                helper.launch { helper.enterBlurEffectStep1(helper.areaEffect) }
            }
            is AreaEffect.RoundState -> helper.launch { helper.enterBlurEffectStep1(state) }
            is AreaEffect.LineState -> helper.launch { helper.enterBlurEffectStep1(state) }
        }
    }
}
