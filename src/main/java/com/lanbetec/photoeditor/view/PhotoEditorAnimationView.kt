/*
 * Draws a bitmap through a matrix over the editor background colour to animate between editor
 * states. startTransition stores the bitmap and target matrix. When a start matrix, a target and a
 * bitmap all exist, it builds a matrix animator that invalidates on each step. If a perspective
 * controller is set, its restore animation plays first and only then starts that animator. While
 * the perspective is transformed, onDraw hands drawing to the controller.
 */
package com.lanbetec.photoeditor.view

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import androidx.appcompat.widget.AppCompatImageView
import anim.createMatrixAnimator
import com.lanbetec.photoeditor.croprotateperspective.perspective.PerspectiveController
import com.lanbetec.photoeditor.util.letBoth
import gallery.hidepictures.photovault.lockgallery.R
import kotlin.LazyThreadSafetyMode

class PhotoEditorAnimationView internal constructor(context: Context) : AppCompatImageView(context) {

    var bitmap: Bitmap? = null
        set(value) {
            field = value
            // bitmapFrame covers the whole bitmap in its own pixel coordinates and is mapped
            // through the matrix at draw time.
            value?.let { bitmapFrame = RectF(0f, 0f, value.width.toFloat(), value.height.toFloat()) }
            invalidate()
        }

    var animationBitmapMatrix: Matrix? = null

    private var endMatrix: Matrix? = null

    var perspectiveController: PerspectiveController? = null

    private var bitmapFrame: RectF? = null

    private val mappedFrame = RectF()

    private val bitmapPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true
    }

    private val paintBlack by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            color = resources.getColor(R.color.color_editor_bg)
        }
    }

    /**
     * 刚好填充的最后一帧和动画的起始帧的感觉
     */
    fun startTransition(bitmap: Bitmap?, endMatrix: Matrix, start: () -> Unit, end: () -> Unit): Animator? {
        this.bitmap = bitmap
        this.endMatrix = endMatrix
        var animator: Animator? = null
        val startMatrix = animationBitmapMatrix
        val targetMatrix = this.endMatrix
        if (startMatrix != null && targetMatrix != null && bitmap != null) {
            start()
            val trans = createMatrixAnimator(startMatrix, targetMatrix, { invalidate() }, { end() })
            // With a controller, the returned animator is the restore animation, or null if
            // animateRestore gives none. It is not the matrix animator chained after it.
            animator = if (perspectiveController != null) {
                // 先还原透视，结束后再播放矩阵动画
                perspectiveController!!.animateRestore({ perspectiveController = null; trans.start() }, { invalidate() })
                    ?.also { it.start() }
            } else {
                trans.start()
                trans
            }
        }
        // The result is null when any of the three inputs is missing, and in that case neither
        // start nor end is called.
        return animator
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (perspectiveController?.isTransformed() == true) {
            perspectiveController?.draw(canvas)
            return
        }

        letBoth(animationBitmapMatrix, bitmap) { matrix, bitmap ->
            bitmapFrame?.run { mappedFrame.set(this);matrix.mapRect(mappedFrame);canvas.drawRect(mappedFrame, paintBlack) }
            canvas.drawBitmap(bitmap, matrix, bitmapPaint)
        }
    }
}
