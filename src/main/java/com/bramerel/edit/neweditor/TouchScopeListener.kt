/*
 * Passes each touch on the image view to the BlurController, running onBlurTouch only while the
 * lifecycle is resumed.
 */
package com.bramerel.edit.neweditor

import android.view.MotionEvent
import android.view.View

import ext.findLifecycleScope

class TouchScopeListener(val owner: BlurController) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return with(owner) {
            // Each touch event launches its own coroutine. If no lifecycle scope is found, the
            // event is dropped.
            findLifecycleScope(imageView.context)?.launchWhenResumed {
                owner.onBlurTouch(event)
            }
            // Always consumes the event, even when nothing was launched.
            return@with true
        }
    }
}
