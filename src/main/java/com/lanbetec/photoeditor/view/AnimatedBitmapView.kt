/*
 * Draws a bitmap through an animation matrix over a black rectangle covering the bitmap's mapped
 * frame. If a perspective crop controller reports a transformed state, the controller draws
 * instead. animateBitmap stores the new bitmap and target matrix, then animates from the current
 * animationBitmapMatrix toward it. With a perspective controller, the controller's fit animation
 * is started and returned in place of the matrix animator. animationBitmapMatrix must already be
 * set, or nothing animates and null is returned.
 */
package com.lanbetec.photoeditor.view

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import androidx.appcompat.widget.AppCompatImageView
import photo.crop.CropController
import app.dispatch7.DeferredActionTask
import app.factory.SwitchTask
import calrorio.MatrixAnimator
import photo.scale.ViewActionLambda

class AnimatedBitmapView(context: Context) : AppCompatImageView(context, null, 0) {

    /**
     * A non-null bitmap resets the frame to its full bounds, for example 400x300 gives
     * RectF(0,0,400,300). A null bitmap keeps the old frame but still redraws.
     */
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            if (value != null) {
                bitmapFrame = RectF(0f, 0f, value.width.toFloat(), value.height.toFloat())
            }
            invalidate()
        }
    /**
     * The frame is in bitmap pixel coordinates and is mapped through the drawing matrix in
     * drawFramed.
     */
    var bitmapFrame: RectF? = null

    var animationBitmapMatrix: Matrix? = null
    var perspectiveController: CropController? = null


    /**
     * NONE mode adds no locking, so the first read creates the paint without synchronization.
     */
    private val blackPaint = lazy(LazyThreadSafetyMode.NONE) {
        Paint().also {
            it.setAntiAlias(true)
            it.setDither(true)
            it.setColor(Color.BLACK)
            it.setStyle(Paint.Style.FILL)
            it.strokeJoin = Paint.Join.ROUND
            it.strokeCap = Paint.Cap.ROUND
            it.setFilterBitmap(true)
        }
    }
    private val paintBlack get()= blackPaint.value
    private val paint = Paint().also {
        it.setAntiAlias(true)
        it.setDither(true)
        it.setFilterBitmap(true)
    }
    /**
     * This is a scratch rectangle reused on every draw, and drawFramed overwrites it each time.
     */
    private val clipRect: RectF = RectF()

    companion object{
        // The frame is mapped through the same matrix as the bitmap so the black fill lies exactly
        // under it. For example, frame (0,0,400,300) with scale 0.5 and translation (10,20) maps
        // to (10,20,210,170).
        @JvmStatic
        fun drawFramed(
            canvas:Canvas,
            imgView:AnimatedBitmapView,
            startBitmapMatrix:Matrix,
            bitmap:Bitmap
        ){
            if (imgView.bitmapFrame != null) {
                val r2 = imgView.bitmapFrame
                val tempRect = imgView.clipRect
                // The frame is copied first, so mapRect changes only the scratch rectangle and
                // never bitmapFrame.
                tempRect.set(r2!!)
                startBitmapMatrix.mapRect(tempRect)
                val paint =imgView.paintBlack
                canvas.drawRect(tempRect, paint)
            }
            canvas.drawBitmap(bitmap, startBitmapMatrix, imgView.paint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val controller = perspectiveController
        // While the controller is transformed, it owns the whole draw and the matrix path is
        // skipped.
        if (controller != null && controller.isTransformed()) {
            controller.draw(canvas)
            return
        }
        val animationMatrix = animationBitmapMatrix
        val bitmap=bitmap

        val drawF = EditorCallback2(0,canvas,this)
        // Both the animation matrix and the bitmap must be set, otherwise only the superclass
        // drawing remains.
        if (animationMatrix != null && bitmap != null) {
            drawF.also{it.invoke(animationMatrix,bitmap)}
        }
    }
    var bitmapMatrix: Matrix? = null

    fun animateBitmap(
        newBitmap: Bitmap?,
        newBitmapMatrix: Matrix?,
        prepared: () -> Unit,
        afterAnim: () -> Unit
    ): Animator? {
        this.bitmap = newBitmap
        bitmapMatrix = newBitmapMatrix
        // The animation starts from the matrix currently drawn and ends at the matrix just stored.
        val fromMatrix = animationBitmapMatrix
        val toMatrix = bitmapMatrix

        var anim : Animator? = null

        if (fromMatrix != null && toMatrix != null && newBitmap != null) {
            // prepared runs only when an animation will actually be built.
            prepared.invoke()
            val onChangeAction = ViewActionLambda(this, 3).also{it}
            val finishAction = DelayedAction(0, afterAnim)

            val matrixAnimator = MatrixAnimator.animateMatrix(fromMatrix, toMatrix, Point(), onChangeAction, finishAction)
            anim = matrixAnimator
            val perspectiveController = perspectiveController
            // With a controller, the matrix animator is not started here. It is handed to the
            // deferred task, and the controller's animator, possibly null, is started and
            // returned.
            if (perspectiveController != null) {
                val onAnimationEnd = DeferredActionTask(2, this, matrixAnimator)
                val switchTask = SwitchTask(this, 8)
                anim = perspectiveController.animateToFit({ onAnimationEnd() }, switchTask)
                anim?.start()
            } else {
                matrixAnimator.start()
            }
        }
        // The result is null whenever the from matrix, the target matrix or the bitmap is missing.
        return anim
    }


}
