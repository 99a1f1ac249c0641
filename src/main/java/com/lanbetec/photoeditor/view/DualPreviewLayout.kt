/*
 * Stacks an overlay and two LocalAdjustView previews and keeps the previews sized to the overlay's
 * visible bitmap frame. setImage keeps an ALPHA_8 mask matching the incoming image's size, shows
 * it in the overlay and routes the image to either the no-blur or the adjust preview.
 * onSizeChanged reapplies the same sizing to both previews. The three child views are public vars
 * set from outside, and every call skips a child that is still null.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustView
import transform.MatrixUtils

class DualPreviewLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ZERO = 0
    }

    /**
     * Reused across calls while the image size stays the same, and recreated when it changes.
     */
    private var maskBitmap: Bitmap? = null
    /**
     * Updated only on the adjust path of setImage.
     */
    var realBitmap: Bitmap? = null

    fun setImage(image: Bitmap, invertFps: Boolean) {

        // Creates the mask on the first call.
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(
                image.width, image.height, Bitmap.Config.ALPHA_8
            )
        }
        val currentMaskBitmap = maskBitmap
        // Recreates the mask on a size change, e.g. going from a 1000x800 image to a 1000x600 one
        // gives a new 1000x600 mask.
        if (currentMaskBitmap == null ||
            image.width != currentMaskBitmap.width || currentMaskBitmap.height != image.height
        ) {
            maskBitmap = Bitmap.createBitmap(
                image.width, image.height, Bitmap.Config.ALPHA_8
            )
        }

        // maskBitmap is non-null here because the steps above assign it whenever it was null.
        scaleImageView?.setImage(maskBitmap!!)
        // When true, the image goes to the no-blur preview and realBitmap is left unchanged.
        if (invertFps) {
            noBlurPreviewImageView?.setImage(image)
            refreshImage(noBlurPreviewImageView)
        } else {
            adjustPreviewImageView?.setImage(image)
            realBitmap = image
            refreshImage(adjustPreviewImageView)

        }

    }

    /**
     * Sizes the view to the overlay's visible frame, truncating to whole pixels, so a 720.6 wide
     * frame gives 720; with no overlay or frame it is 0x0.
     */
    fun refreshImage(imageView: LocalAdjustView?) {
        if (imageView != null) {
            val bitmapVisibleFrame = bitmapVisibleFrame
            imageView.layoutParams?.width = (bitmapVisibleFrame?.width()?.toInt() ?: ZERO)
            imageView.layoutParams?.height = (bitmapVisibleFrame?.height()?.toInt() ?: ZERO)
            imageView.requestLayout()
        }
    }

    /**
     * A resize can change the overlay's visible frame, so both previews are resized to match.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val bitmapVisibleFrame = bitmapVisibleFrame
        adjustPreviewImageView?.apply {
            layoutParams?.width = (bitmapVisibleFrame?.width()?.toInt() ?: ZERO)
            layoutParams?.height = (bitmapVisibleFrame?.height()?.toInt() ?: ZERO)
            requestLayout()
        }
        noBlurPreviewImageView?.apply {
            layoutParams?.width = (bitmapVisibleFrame?.width()?.toInt() ?: ZERO)
            layoutParams?.height = (bitmapVisibleFrame?.height()?.toInt() ?: ZERO)
            requestLayout()
        }

    }


    var scaleImageView: BrotherViewOverlay? = null
    var adjustPreviewImageView: LocalAdjustView? = null
    var noBlurPreviewImageView: LocalAdjustView? = null


    val bitmapVisibleFrame: RectF?
        get() {
            return scaleImageView?.bitmapVisibleFrame
        }

    val currentMatrix: Matrix?
        get() {
            return scaleImageView?.currentMatrix?.let { MatrixUtils.copy(it) }
        }

    /**
     * Replaces the overlay's image, which setImage otherwise sets to the mask.
     */
    fun setBeforeImage(image: Bitmap) {
        scaleImageView?.setImage(image)
    }

    fun setJumpReset(jumpReset: Boolean) {
        scaleImageView?.setJumpReset(jumpReset)
    }

}
