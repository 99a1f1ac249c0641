/*
 * Handles a newly chosen area effect by storing it on the helper first. If the selected blur
 * option's progress is 0 it stops there; otherwise it launches the helper's first blur step with
 * that effect. Auto, Manual and Custom effects are each passed on the same way.
 */
package com.bramerel.edit.neweditor.blureffect

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

internal class AreaEffectApplyCallback(
    private val helper: BlurEffectHelper
) : (AreaEffect) -> Unit {
    override fun invoke(effect: AreaEffect) {
        LogUtils.log("applyAreaEffect:$effect")
        helper.areaEffect = effect
        if (helper.effectFragment.selectedOptionFlow.value.progress == 0)
            return
        when (effect) {
            is AreaEffect.Auto -> {
                val effect = helper.areaEffect as AreaEffect.Auto
                helper.launch { helper.enterBlurEffectStep1(effect) }
            }

            is AreaEffect.Manual -> {

                helper.launch { helper.enterBlurEffectStep1(effect) }
            }

            is AreaEffect.Custom -> {
                helper.launch { helper.enterBlurEffectStep1(effect) }
            }

        }

    }
}
