/*
 * Passes touches on its view to the helper's area fragment and returns handleTouch's result as the
 * consumed flag.
 */
package com.bramerel.edit.neweditor.blureffect

import android.view.MotionEvent
import android.view.View

class BlurHelperTouchListener(private val helper: BlurEffectHelper): View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return helper.areaFragment.handleTouch()
    }
}
