/*
 * Routes area fragment events by mode. Mode 0 switches the area to auto2 and selects the AI
 * position in a coroutine. Any other mode takes a Boolean touch state and passes it to the expand
 * callback, the touch flow and the mask handling.
 */
package com.bramerel.edit.neweditor.blureffect

import app.dispatch3.AppUtils
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils

class AreaFragmentCallback(
    private val fragment: AreaFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {

        when (mode) {

            // binding listener auto/ai
            0 -> {

                fragment.areaName = "auto2"

                // selected AI
                val pos = EffectPos.AI.pos
                fragment.runInCoroutine(AreaFragmentChangeSelectClosure(fragment, pos))
            }

            // touchCallBack
            else -> {

                // A value that is not a Boolean, null included, throws ClassCastException here.
                val it = value as Boolean

                AppUtils.logEvent("123 touchCallBack it = $it")

                fragment.onExpandChanged.invoke(it.not())
                fragment.touchFlow.value = it
                fragment.onTouchChanged.invoke(it)

                // On true, the pending hideRunnable is removed so it cannot hide the mask that is
                // being shown. On false, updatePanel(true) runs instead.
                if (it) {
                    ThreadUtils.mainHandler
                        .removeCallbacks(fragment.hideRunnable)

                    fragment.maskView?.let {
                        it.visibleCallback.invoke(true)
                        it.alpha = 1f
                    }

                } else {
                    fragment.updatePanel(true)
                }
            }
        }
    }
}
