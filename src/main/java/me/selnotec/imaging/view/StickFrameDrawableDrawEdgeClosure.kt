/*
 * Draws each path it receives onto the captured canvas with the drawable's linePaint, which is
 * read at call time.
 */
package me.selnotec.imaging.view

import android.graphics.Path

class StickFrameDrawableDrawEdgeClosure(private val canvas: android.graphics.Canvas, private val stickFrameDrawable: me.selnotec.imaging.view.StickFrameDrawable) : kotlin.jvm.functions.Function1<android.graphics.Path, kotlin.Unit> {
    override fun invoke(it: Path) = canvas.drawPath(it, stickFrameDrawable.linePaint)
}
