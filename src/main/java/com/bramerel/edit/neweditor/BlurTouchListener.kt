/*
 * Turns each touch on the blur image into a coroutine, passing the event and the controller. The
 * coroutine runs in the lifecycle scope found from the image's context, not from the controller's
 * activity.
 */
package com.bramerel.edit.neweditor

import android.view.MotionEvent
import android.view.View
import ext.findLifecycleScope

/**
 * 虚化图片的触摸监听
 */
class BlurTouchListener(val blurPanelController: BlurPanelController) : View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        val context = blurPanelController.blurImage.context
        val scope = findLifecycleScope(context)
        // The work waits until the lifecycle is resumed. Returning true claims every event, even
        // when no scope is found and nothing is launched.
        scope?.launchWhenResumed(BlurImgHelperInitDiffClosure1x1(event, blurPanelController))
        return true
    }
}
