/*
 * Forwards each preview touch to a coroutine that runs once the display lifecycle is resumed, and
 * always consumes the event.
 */
package com.bramerel.edit.neweditor
import com.bramerel.edit.neweditor.FilterPanelHelper as LookupInitHelper

import android.view.MotionEvent
import android.view.View
import ext.displayLifecycleScope

class LookupTouchListener(val panel: LookupInitHelper) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        with(panel) {
            // With no lifecycle scope the event is dropped; a null event throws at !!.
            previewImage.context.displayLifecycleScope()
                ?.launchWhenResumed(LookupInitHelperInitDiffClosure1x1(event!!, this))
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }
}
