/*
 * An image view that draws a bitmap through an animatable matrix over a black fill of its mapped
 * bounds, unless a perspective controller reports a transform and draws instead. animateBitmap
 * sets the bitmap and target matrix and hands the animation to PerspectiveAnimationStarter, which
 * updates animationBitmapMatrix at each step. onDraw and CallbackAdapter both render through
 * drawBitmapFrame.
 */
package com.lanbetec.photoeditor.view

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import androidx.appcompat.widget.AppCompatImageView
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import transform.CropItem

class PerspectiveBitmapView(context: Context) : AppCompatImageView(context) {

    var perspectiveController: CropItem? = null

    var bitmapFrame: RectF? = null

    var bitmap: Bitmap? = null
        set(value) {
            field = value
            if (value != null) {
                // The frame is the bitmap's own size, so a 100x50 bitmap gives 0,0,100,50; a null
                // bitmap leaves the previous frame in place.
                bitmapFrame = RectF(
                    0f,
                    0f,
                    value.width.toFloat(),
                    value.height.toFloat()
                )
            }
            invalidate()
        }

    var animationBitmapMatrix: Matrix? = null
    var endMatrix: Matrix? = null

    private val frameCopy = RectF()

    private val blackPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply { color = Color.BLACK }
    }
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true
    }

    fun animateBitmap(
        bitmap: Bitmap?,
        endMatrix: Matrix?,
        onStart: () -> Unit,
        onEnd: () -> Unit,
    ): Animator? {
        this.bitmap = bitmap
        this.endMatrix = endMatrix
        val animatorRef = Ref.ObjectRef<Animator?>()
        // The animation starts from the matrix currently shown; if it, the end matrix or the
        // bitmap is null, nothing animates and null is returned.
        val startBitmapMatrix = animationBitmapMatrix
        val endBitmapMatrix = this.endMatrix
        val update = PerspectiveAnimationStarter(
            onStart,
            animatorRef,
            this,
            onEnd,
        )
        if (startBitmapMatrix != null && endBitmapMatrix != null && bitmap != null) {
            update(startBitmapMatrix, endBitmapMatrix, bitmap)
        }
        return animatorRef.element
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A transformed controller draws everything itself, and the bitmap is skipped.
        if (perspectiveController?.isTransformed() == true) {
            perspectiveController?.draw(canvas)
            return
        }
        val startBitmapMatrix = animationBitmapMatrix
        val currentBitmap = bitmap
        if (startBitmapMatrix != null && currentBitmap != null) {
            drawBitmapFrame(
                canvas,
                this,
                startBitmapMatrix,
                currentBitmap,
            )
        }
    }
    companion object {
        // Fills the mapped bitmap bounds with black before drawing the bitmap itself.
        @JvmStatic
        fun drawBitmapFrame(
            canvas: Canvas,
            view: PerspectiveBitmapView,
            startBitmapMatrix: Matrix,
            currentBitmap: Bitmap
        ) {
            val bounds = view.bitmapFrame
            if (bounds != null) {
                // frameCopy is reused so no rect is allocated per frame; mapRect turns the bounds
                // into the mapped bounding box, so a 100x50 bitmap scaled by 2 and moved by 10,20
                // gives 10,20,210,120.
                val tmp = view.frameCopy
                tmp.set(bounds)
                startBitmapMatrix.mapRect(tmp)
                canvas.drawRect(tmp, view.blackPaint)
            }
            canvas.drawBitmap(currentBitmap, startBitmapMatrix, view.paint)
        }
    }

}
