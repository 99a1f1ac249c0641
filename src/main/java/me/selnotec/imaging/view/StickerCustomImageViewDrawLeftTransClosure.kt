/*
 * Draws each path it receives twice on the captured canvas, first with the view's linePaint and
 * then with its overlayPaint, so the overlay is painted on top.
 */
package me.selnotec.imaging.view

import android.graphics.Path

class StickerCustomImageViewDrawLeftTransClosure(private val canvas: android.graphics.Canvas, private val stickerCustomImageView: me.selnotec.imaging.view.StickerCustomImageView) : kotlin.jvm.functions.Function1<android.graphics.Path, kotlin.Unit> {
    override fun invoke(it: Path) {
        canvas.drawPath(it, stickerCustomImageView.linePaint)
        canvas.drawPath(it, stickerCustomImageView.overlayPaint)
    }
}
