/*
 * LinearLayout whose interceptTouch switch lets it take over touch gestures from its children.
 * While the switch is set, it intercepts every event and asks its parent not to intercept.
 * Otherwise it keeps the default behavior.
 */
package com.bramerel.edit.neweditor.draw

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class TouchLinearLayout : LinearLayout {

    var interceptTouch = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (interceptTouch) {
            // Keeps ancestors from taking the gesture for the rest of the current touch sequence.
            parent.requestDisallowInterceptTouchEvent(true)
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
