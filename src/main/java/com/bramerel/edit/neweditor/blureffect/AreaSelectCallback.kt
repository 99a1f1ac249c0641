/*
 * Callback whose behavior is fixed by kind. Kind 0 ignores its argument and selects the round
 * area. Any other kind treats the argument as a Boolean touch-mode toggle that updates the
 * fragment's flows, callbacks and mask view.
 */
package com.bramerel.edit.neweditor.blureffect

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils

class AreaSelectCallback(
    private val fragment: AreaFragment,
    private val kind: Int
) : kotlin.jvm.functions.Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                fragment.areaName = "round"
                fragment.runInCoroutine(AreaFragmentChangeSelectClosure(fragment, EffectPos.ROUND.pos))
            }
            else -> {
                // For kinds other than 0 the argument must be a Boolean, otherwise this cast
                // throws.
                val isChecked = value as Boolean
                // Expansion is the inverse of touch mode: turning touch on collapses and turning
                // it off expands.
                fragment.onExpandChanged.invoke(!isChecked)
                fragment.touchFlow.value = isChecked
                fragment.onTouchChanged.invoke(isChecked)
                if (isChecked) {
                    // Cancels any pending hide so the mask stays fully opaque while touch is on.
                    ThreadUtils.mainHandler.removeCallbacks(fragment.hideRunnable)
                    fragment.maskView?.let { view ->
                        view.visibleCallback.invoke(true)
                        view.alpha = 1.0f
                    }
                } else {
                    fragment.updatePanel(true)
                }
            }
        }
    }
}
