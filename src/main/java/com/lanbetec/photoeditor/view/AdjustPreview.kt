/*
 * Layers a filtered image preview under a gesture-driven overlay: a GPUImageView, added first so
 * it draws underneath, shows the filter result, and a LocalAdjustView filling the whole layout
 * shows a mask or a before image on top. The GPU view starts at 0x0 and is resized to the
 * overlay's bitmap visible frame whenever setImage runs or this layout changes size. updateMask
 * must be called before setImage, because setImage force-unwraps the mask bitmap.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanbetec.photoeditor.util.BitmapScaler
import jp.co.cyberagent.android.gpuimage.GPUImageView
import calrorio.MatrixAnimator

class AdjustPreview(context: Context) : FrameLayout(context, null, 0) {

    val scaleImageView: LocalAdjustView?

    private val gpuImageView: GPUImageView?

    var realBitmap: Bitmap? = null
    /**
     * Alpha-only mask sized to the latest bitmap passed to updateMask, and null until updateMask
     * first runs.
     */
    private var maskBitmap: Bitmap? = null

    fun setJumpReset(reset: Boolean) {
        scaleImageView?.setJumpReset(reset)
    }

    fun setBeforeImage(bitmap: Bitmap) {
        scaleImageView?.setImage(bitmap)
    }

    /**
     * Throws if updateMask has not run yet. Frame sizes are truncated, so a 720.6 x 540.9 frame
     * gives a 720 x 540 GPU view, and with no frame both sides become 0.
     */
    fun setImage(filterBitmap: Bitmap) {
        scaleImageView?.setImage(maskBitmap!!)
        gpuImageView?.setImage(filterBitmap)
        realBitmap = filterBitmap
        gpuImageView?.apply {
            val layoutParams = getLayoutParams()

            val bitmapFrame = getBitmapVisibleFrame()
            layoutParams?.width = bitmapFrame?.width()?.toInt() ?: 0

            val layoutParams1 = getLayoutParams()

            layoutParams1?.height = bitmapFrame?.height()?.toInt() ?: 0

            requestLayout()
        }
    }

    /* curent layout bitmap visible rectF */
    fun getBitmapVisibleFrame(): RectF? {
        return scaleImageView?.bitmapVisibleFrame
    }

    fun getCurrentMatrix(): Matrix? =
        scaleImageView?.currentMatrix?.let { MatrixAnimator.copyMatrix(it) }

    /**
     * Keeps the current mask when its size matches the bitmap and otherwise allocates a new
     * ALPHA_8 one, so a second 1080x1920 bitmap reuses the existing mask.
     */
    fun updateMask(filterBitmap: Bitmap) {
        maskBitmap?.let {
            if (filterBitmap.getWidth() != it.getWidth() || filterBitmap.getHeight() != it.getHeight()) {
                maskBitmap =
                    Bitmap.createBitmap(filterBitmap.getWidth(), filterBitmap.getHeight(), Bitmap.Config.ALPHA_8)
            }
        } ?: kotlin.run {
            maskBitmap =
                Bitmap.createBitmap(filterBitmap.getWidth(), filterBitmap.getHeight(), Bitmap.Config.ALPHA_8)
        }

        scaleImageView?.minScaleFactor = 0.5f

        scaleImageView?.setImage(maskBitmap!!)
    }

    init {
        gpuImageView = GPUImageView(context, null)
            .apply {
                setLayoutParams(LayoutParams(0, 0) as ViewGroup.LayoutParams)
                (getLayoutParams() as LayoutParams).gravity = Gravity.CENTER
                setEnabled(false)
            }

        scaleImageView = LocalAdjustView(context)
            .apply {
                setLayoutParams(LayoutParams(-1, -1) as ViewGroup.LayoutParams)

                BitmapScaler.configure(this)

                t()

                brotherView = gpuImageView!!

                // On API 24 and lower, zoom, finger rotation and double-tap zoom are turned off
                // and the scale is pinned at 1.
                if (Build.VERSION.SDK_INT <= 24) {
                    setOneToOneZoomEnabled(false)
                    maxScale = 1f
                    maxLimitScale = 1f
                    fingerRotationEnabled = false
                    doubleTapZoomScale = 1f
                    setEnabled(false)
                    setDoubleTapZoomable(false)
                }
            }

        gpuImageView?.setEnabled(false)

        addView(gpuImageView)
        addView(scaleImageView)
    }

    /**
     * Keeps the GPU view matched to the visible frame after this layout is resized, using the same
     * truncation as setImage.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val bitmapFrame1 = getBitmapVisibleFrame()
        gpuImageView?.apply {
            val layoutParams = getLayoutParams()

            layoutParams?.width = bitmapFrame1?.width()?.toInt() ?: 0

            val layoutParams2 = getLayoutParams()

            layoutParams2?.height = bitmapFrame1?.height()?.toInt() ?: 0

            requestLayout()
        }
    }
}
