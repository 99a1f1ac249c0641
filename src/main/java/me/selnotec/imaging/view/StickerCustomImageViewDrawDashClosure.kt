/*
 * Draws each path it receives onto the captured canvas with the image view's linePaint, which is
 * read at call time.
 */
package me.selnotec.imaging.view

import android.graphics.Path

class StickerCustomImageViewDrawDashClosure(private val canvas: android.graphics.Canvas, private val stickerCustomImageView: me.selnotec.imaging.view.StickerCustomImageView) : kotlin.jvm.functions.Function1<android.graphics.Path, kotlin.Unit> {
    override fun invoke(it: Path) = canvas.drawPath(it, stickerCustomImageView.linePaint)
}
