/*
 * Forwards every touch on its view to the helper's area fragment, and the result of handleTouch
 * decides whether the event is consumed.
 */
package com.bramerel.edit.neweditor.blureffect

import android.view.MotionEvent
import android.view.View

class AreaFragmentTouchListener(private val helper: BlurEffectHelper): View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return helper.areaFragment.handleTouch()
    }
}
