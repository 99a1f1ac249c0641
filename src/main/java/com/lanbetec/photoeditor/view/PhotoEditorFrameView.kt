/*
 * Keeps two preview image views sized to the visible bitmap frame of the scale image view.
 * updatePreviewBitmap makes sure a blank, alpha-only mask of the same size as the preview bitmap
 * is shown in the scale view, then passes the bitmap to the blur or no-blur preview and resizes
 * that preview. onSizeChanged applies the same sizing to both previews. The views are assigned
 * from outside, and while they are null, calls on them do nothing.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustImageView
import calrorio.MatrixAnimator

class PhotoEditorFrameView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    var scaleImageView: BrotherAwareImageView? = null
    var maskBitmap: Bitmap? = null
    var realBitmap: Bitmap? = null

    var blurPreviewImageView: LocalAdjustImageView? = null
    var noBlurPreviewImageView: LocalAdjustImageView? = null

    /**
     * 更新预览图
     */
    fun updatePreviewBitmap(bitmap: Bitmap, noBlur: Boolean) {
        if (maskBitmap == null) {
            val width = bitmap.width
            val height = bitmap.height
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
        }
        // A mask whose size no longer matches is replaced, so the mask and the preview always
        // share dimensions. For example, a 1080x1440 mask is reallocated when a 720x960 bitmap
        // arrives.
        if (maskBitmap?.width != bitmap.width || maskBitmap?.height != bitmap.height) {
            maskBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        }
        scaleImageView?.setImage(maskBitmap!!)

        if (noBlur) {
            noBlurPreviewImageView?.setImage(bitmap)
            resizeToBitmapFrame(noBlurPreviewImageView)
        } else {
            blurPreviewImageView?.setImage(bitmap)
            // Only the blurred bitmap is kept as realBitmap, and no-blur updates leave it
            // unchanged.
            realBitmap = bitmap
            resizeToBitmapFrame(blurPreviewImageView)
        }
    }

    fun resizeToBitmapFrame(view: LocalAdjustImageView?) {
        view?.let {
            val visibleFrame = this.getBitmapVisibleFrame()

            // Without a visible frame, the preview is sized to 0x0.
            it.layoutParams?.width = visibleFrame?.width()?.toInt() ?: 0
            it.layoutParams?.height = visibleFrame?.height()?.toInt() ?: 0
            it.requestLayout()
        }
    }

    fun getBitmapVisibleFrame(): RectF? {
        return this.scaleImageView?.bitmapVisibleFrame
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val visibleFrame = this.getBitmapVisibleFrame()

        // 预览图
        if (blurPreviewImageView != null) {
            blurPreviewImageView?.layoutParams?.width = visibleFrame?.width()?.toInt() ?: 0
        }
        if (blurPreviewImageView != null) {
            blurPreviewImageView?.layoutParams?.height = visibleFrame?.height()?.toInt() ?: 0
        }
        blurPreviewImageView?.requestLayout()

        if (noBlurPreviewImageView != null) {
            noBlurPreviewImageView?.layoutParams?.width = visibleFrame?.width()?.toInt() ?: 0
        }
        if (noBlurPreviewImageView != null) {
            noBlurPreviewImageView?.layoutParams?.height = visibleFrame?.height()?.toInt() ?: 0
        }
        noBlurPreviewImageView?.requestLayout()
    }

    /**
     * Returns null when there is no scale view or the scale view has no current matrix.
     */
    fun getCurrentMatrix(): Matrix? {
        scaleImageView?.currentMatrix?.let { m ->
            return MatrixAnimator.copyMatrix(m)
        }
        return null
    }

    fun setBeforeImage(bitmap: Bitmap) {
        scaleImageView?.setImage(bitmap)
    }
    fun setJumpReset(jumpReset: Boolean) {
        scaleImageView?.setJumpReset(jumpReset)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
