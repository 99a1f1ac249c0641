/*
 * Draws each path it receives twice on the captured canvas, first with linePaint and then with
 * overlayPaint, so the overlay is painted on top.
 */
package me.selnotec.imaging.view

import android.graphics.Path

class StickFrameDrawableDrawBrokenClosure(private val canvas: android.graphics.Canvas, private val stickFrameDrawable: me.selnotec.imaging.view.StickFrameDrawable) : kotlin.jvm.functions.Function1<android.graphics.Path, kotlin.Unit> {
    override fun invoke(it: Path) {
        canvas.drawPath(it, stickFrameDrawable.linePaint)
        canvas.drawPath(it, stickFrameDrawable.overlayPaint)
    }
}
