/*
 * Stacks a GPUImageView under a touch-driven SingleBrotherViewOverlay and keeps the GPU view sized
 * to the overlay's visible bitmap frame. The overlay shows either an empty alpha mask from
 * prepareMask or the unadjusted image from setBeforeImage. setImage hands the processed bitmap to
 * the GPU view. prepareMask must run before setImage, which dereferences maskBitmap without a
 * check.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.view.Gravity
import android.widget.FrameLayout
import com.lanbetec.photoeditor.util.FilterUtils2
import jp.co.cyberagent.android.gpuimage.GPUImageView
import transform.MatrixUtils

class DualPreviewView(context: Context) : FrameLayout(context, null, 0) {
    val gpuImageView: GPUImageView
    val scaleImageView: SingleBrotherViewOverlay
    var realBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null

    init {
        // Starts at 0x0 and gets a real size only from the visible frame in onSizeChanged or
        // setImage.
        gpuImageView = GPUImageView(context, null).apply {
            layoutParams = LayoutParams(0, 0).apply {
                gravity = Gravity.CENTER
            }
            setEnabled(false)
        }
        scaleImageView = SingleBrotherViewOverlay(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            FilterUtils2.configureScaleView(this)
            t()
            brotherView = gpuImageView
            // On API 24 and lower the overlay is locked to scale 1, with finger rotation,
            // double-tap zoom and one-to-one zoom turned off.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                setOneToOneZoomEnabled(false)
                maxScale = 1f
                maxLimitScale = 1f
                fingerRotationEnabled = false
                doubleTapZoomScale = 1f
                setEnabled(false)
                setDoubleTapZoomable(false)
            }
        }
        // Added first, so the overlay is drawn above it and is offered touches first.
        addView(gpuImageView)
        addView(scaleImageView)
    }

    // Shows an empty alpha mask of the bitmap's size in the scale view, recreating it when the size changes
    fun prepareMask(bitmap: Bitmap) {
        if (null == maskBitmap) {
            maskBitmap =
                Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        }
        // For example, a 1080x720 mask followed by a 720x1080 bitmap fails the width test and is
        // replaced, while a bitmap with the same dimensions reuses the existing mask.
        if (null == maskBitmap || bitmap.width != maskBitmap!!.width || null == maskBitmap || bitmap.height != maskBitmap!!.height) {
            maskBitmap =
                Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        }
        scaleImageView.apply {
            minScaleFactor = 0.5f
            setImage(maskBitmap!!)
        }
    }

    fun getBitmapVisibleFrame() = scaleImageView.bitmapVisibleFrame

    val currentMatrix: Matrix?
        get() = scaleImageView.currentMatrix?.let {
            MatrixUtils.copy(it)
        }

    /** The image without the adjustment, as last given to [setBeforeImage]; shown again when a crop ends. */
    @JvmField var beforeImage: Bitmap? = null

    fun setBeforeImage(bitmap: Bitmap) {
        beforeImage = bitmap
        scaleImageView.setImage(bitmap)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val rect = getBitmapVisibleFrame()
        gpuImageView.layoutParams?.apply {
            // toInt truncates, so a frame 1079.6 wide gives 1079. A null frame collapses the GPU
            // view to 0x0.
            width = rect?.width()?.toInt() ?: 0
        }
        gpuImageView.layoutParams?.apply {
            height = rect?.height()?.toInt() ?: 0
        }
        gpuImageView.requestLayout()
    }

    fun setImage(bitmap :Bitmap) {
        // Puts the mask back in the overlay, since setBeforeImage may have replaced it.
        scaleImageView.setImage(maskBitmap!!)
        gpuImageView.setImage(bitmap)
        realBitmap = bitmap
        gpuImageView.apply {
            val rect = getBitmapVisibleFrame()
            layoutParams?.apply {
                width = rect?.width()?.toInt() ?: 0
            }
            layoutParams?.apply {
                height = rect?.height()?.toInt() ?: 0
            }
            requestLayout()
        }
    }

    fun setJumpReset(reset: Boolean) {
        scaleImageView.setJumpReset(reset)
    }
}
