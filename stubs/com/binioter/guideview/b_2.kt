// Stand-in for the GuideView library (com.binioter.guideview), which no registry serves: a small
// working replacement written from the app's calls, drawing the highlight and tips itself.
@file:Suppress("ClassName")

package com.binioter.guideview

import android.app.Activity
import android.graphics.Color
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.guide.TipView

/**
 * A guide of the GuideView library (by binioter) under its obfuscated name: an overlay over the
 * activity's content that dims everything but the target view of its [GuideBuilder] and shows
 * the builder's tips beside it. [b] (show) adds it, [a] (dismiss) removes it; the builder's
 * listener hears both.
 */
class b_2 internal constructor(private val builder: GuideBuilder) {
    private var overlay: TipView? = null

    val isShowing: Boolean
        get() = overlay?.parent != null

    /** Shows the guide over [activity]'s content. Does nothing when it shows already. */
    fun b(activity: Activity) {
        if (isShowing) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = TipView(activity)
        view.overlayColor = Color.argb(builder.alpha, 0, 0, 0)
        view.cornerRadius = builder.corner.toFloat()
        view.setTarget(targetRect(content))
        for (component in builder.components) view.addTip(component)
        view.setOnTouchListener { v, event -> onTouch(v as TipView, event) }
        content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = view
        builder.listener?.a()
    }

    fun dismiss() = a(false)

    /** Removes the guide; [byUser] is passed on to the listener. */
    fun a(byUser: Boolean) {
        val view = overlay ?: return
        overlay = null
        (view.parent as? ViewGroup)?.removeView(view)
        builder.listener?.b(byUser)
    }

    /** The target's bounds in the content's coordinates, grown by the builder's paddings. */
    private fun targetRect(content: View): RectF {
        val target = builder.targetView ?: return RectF()
        val targetLoc = IntArray(2)
        val contentLoc = IntArray(2)
        target.getLocationInWindow(targetLoc)
        content.getLocationInWindow(contentLoc)
        val left = (targetLoc[0] - contentLoc[0]).toFloat()
        val top = (targetLoc[1] - contentLoc[1]).toFloat()
        return RectF(
            left - builder.paddingLeft,
            top - builder.paddingTop,
            left + target.width + builder.paddingRight,
            top + target.height + builder.paddingBottom
        )
    }

    private fun onTouch(view: TipView, event: MotionEvent): Boolean {
        val inTarget = view.targetRect.contains(event.x, event.y)
        if (event.action == MotionEvent.ACTION_UP) {
            if (builder.autoDismiss || (inTarget && !builder.overlayTarget)) {
                a(true)
                // A tap on the target reaches the target once the guide is gone.
                if (inTarget && !builder.overlayTarget) builder.targetView?.performClick()
                return true
            }
        }
        // Touches outside the highlight reach the screen below only when the builder allows it.
        return !(builder.outsideTouchable && !inTarget)
    }
}
