/*
 * Holds the crop and rotation state of one bitmap and draws it through a chain of matrices.
 * applyBitmap sets the source bitmap and its bounds. draw and renderTo center the bitmap on the
 * origin and map it through displayMatrix or PerspectiveMath.buildMatrix. computeFitMatrix derives
 * the resting pose from cropRect, rotation, viewRect and the translation. animateToFit moves
 * displayMatrix back toward that pose and returns an animator that the caller must start, while
 * listeners such as CropRotateUpdater change displayMatrix and baseMatrix in place.
 */
package photo.crop

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import app.callbacks.Logger
import app.dispatch4.MultiActionLambda
import app.dispatch7.QueueActionTask
import com.lanbetec.photoeditor.croprotateperspective.CropView
import com.lanbetec.photoeditor.croprotateperspective.perspective.PerspectiveMath
import calrorio.MatrixAnimator
import me.selnotec.imaging.utils.isBitmapValid

/** Owns crop/rotate state and drawing. */
class CropController(val context: Context, val cropView: CropView) {
    var bitmap: Bitmap? = null
    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val bitmapBounds = RectF()
    val corners = FloatArray(8)
    var cropRect = RectF()
    var scale = 1f
    var targetScale = 1f
    /**
     * The transform that draw applies before the view's own matrix change; animateToFit replaces
     * it each frame, and CropRotateUpdater changes it in place.
     */
    var displayMatrix = Matrix()
    /**
     * Only CropRotateUpdater is shown using this, rescaling and rotating it in place on each
     * frame.
     */
    val baseMatrix = Matrix()
    val flipMatrix = Matrix()
    /**
     * lazy builds the fit matrix on first access only, so later changes to cropRect, rotation,
     * viewRect or the translation leave lazyMatrix.value as it was; that first access also sets
     * scale.
     */
    val lazyMatrix = lazy { computeFitMatrix() }
    /**
     * Applied after the perspective matrix in computeFitMatrix.
     */
    val offsetMatrix = Matrix()
    var translateX = 0f
    var translateY = 0f
    var viewRect = RectF()
    val borderPaint = Paint()
    var strokeWidth = 0f
    var orientation = 0
    var extraRotation = 0f
    var flipHorizontal = false
    var flipVertical = false
    var animating = false
    var isBusy = false
    var rotation = 0f
    var minScale = 0f
    var maxScale = 0f
    var animator: ValueAnimator? = null

    init {
        Matrix()
        Camera()
        RectF()
        Matrix()
        RectF()
        Matrix()
        // -1 is opaque white as an ARGB colour int.
        borderPaint.color = -1
        borderPaint.style = Paint.Style.STROKE
        // One dip rounded down to whole pixels; e.g. 2.75 px on a density-2.75 screen becomes 2.0.
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.resources.displayMetrics
        ).toInt().toFloat()
        borderPaint.strokeWidth = strokeWidth
    }

    fun draw(canvas: Canvas?) {
        val cropView1 = cropView
        if (!isBitmapValid(bitmap)) {
            return
        }
        try {
            canvas!!.save()
            val matrix = Matrix()
            val matrix1 = Matrix()
            // bitmapMatrix times the inverse of bitmapMatrixOriginal leaves only the change the
            // view has made since its original fit. setConcat(matrix1, displayMatrix) applies
            // displayMatrix first, so points go: centered bitmap, then displayMatrix, then that
            // change.
            cropView1.bitmapMatrixOriginal.invert(matrix)
            matrix1.setConcat(cropView1.bitmapMatrix, matrix)
            val matrix2 = Matrix()
            matrix2.setConcat(matrix1, displayMatrix)
            canvas.concat(matrix2)
            val matrix3 = Matrix()
            val matrix4 = Matrix()
            // Center the bitmap on the origin before drawing it.
            matrix4.postTranslate(-(bitmap!!.width.toFloat()) / 2.0f, -(bitmap!!.height.toFloat()) / 2.0f)
            canvas.concat(matrix4)
            // matrix3 is the identity, so the bitmap lands at the canvas origin under the
            // concatenated transforms; any throwable here ends the frame without being rethrown.
            canvas.drawBitmap(bitmap!!, matrix3, null)
            canvas.restore()
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Rotations are compared modulo 360, so 360 or -720 counts as untransformed while -90 does
     * not; scale and orientation are not checked.
     */
    fun isTransformed(): Boolean {
        return (
            (this.rotation % 360.0f != 0.0f) || (
                this.extraRotation % 360.0f != 0.0f || this.flipHorizontal || this.flipVertical
                ) || this.translateX != 0.0f
            ) || this.translateY != 0.0f
    }

    fun getInitialMatrix(): Matrix {
        return MatrixAnimator.copyMatrix(lazyMatrix.value)
    }

    fun computeFitMatrix(): Matrix {
        val matrix = Matrix()
        val rectF = RectF()
        matrix.postRotate(rotation)
        matrix.mapRect(rectF, cropRect)
        // Fits the crop rect's rotated bounds inside the view. E.g. a 400×200 crop at rotation 90
        // has 200×400 bounds, and in a 1000×800 view this gives min(5, 2) = 2; the result is also
        // kept in the scale field.
        scale = Math.min(
            viewRect.width() / rectF.width(),
            viewRect.height() / rectF.height()
        )
        val rectF2 = RectF(cropRect)
        val matrix2 = Matrix()
        matrix2.postScale(scale, scale, cropRect.centerX(), cropRect.centerY())
        matrix2.mapRect(rectF2)
        // The scaled crop rect is the target area for PerspectiveMath.buildMatrix, called with
        // rotation 0.
        val matrix3 = MatrixAnimator.copyMatrix(Matrix(PerspectiveMath.buildMatrix(bitmap, translateX, translateY, rectF2, 0.0f)))
        matrix3.postConcat(MatrixAnimator.copyMatrix(offsetMatrix))
        return matrix3
    }

    /**
     * Takes one of three paths. With a nonzero translation it builds a 300 ms set playing v from 1
     * to 0. With no transform it calls afterAnimation at once and returns null. Otherwise it
     * passes displayMatrix to MatrixAnimator.animateMatrix with getInitialMatrix() as the target.
     */
    fun animateToFit(
        afterAnimation: () -> Unit,
        update: () -> Unit
    ): AnimatorSet? {
        if (translateX != 0f || translateY != 0f) {
            // Translation is multiplied by v, so it shrinks toward zero; e.g. translateX 40 is
            // passed as 20 at v = 0.5.
            val animator = ValueAnimator.ofFloat(1.0f, 0f)
            animator.addUpdateListener { valueAnimator ->
                val floatValue = valueAnimator.animatedValue as Float
                val rectF = RectF(cropRect)
                val matrix = Matrix()
                matrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY())
                matrix.postRotate(rotation, cropRect.centerX(), cropRect.centerY())
                matrix.mapRect(rectF)
                val matrix2 = Matrix(
                    PerspectiveMath.buildMatrix(
                        bitmap,
                        translateX * floatValue,
                        translateY * floatValue,
                        rectF,
                        rotation
                    )
                )
                // The full extraRotation + rotation is applied at v = 1 and none at v = 0; e.g. 90
                // + 0 gives 45 degrees at v = 0.5.
                matrix2.postRotate(
                    (floatValue * (extraRotation + rotation)),
                    cropRect.centerX(),
                    cropRect.centerY()
                )
                if (flipHorizontal) {
                    // 1 − 2v runs from −1 to 1, passing 0 at v = 0.5, where the image collapses to
                    // a line.
                    matrix2.postScale(
                        (1.0f - 2.0f * floatValue),
                        1.0f,
                        cropRect.centerX(),
                        cropRect.centerY()
                    )
                }
                if (flipVertical) {
                    matrix2.postScale(
                        1.0f,
                        (1.0f - 2.0f * floatValue),
                        cropRect.centerX(),
                        cropRect.centerY()
                    )
                }
                // Applied last, about the crop center, so it scales the already rotated and
                // flipped result.
                val handlerScale = Logger.scaleWithOffset(targetScale, 1.0f, floatValue, 1.0f)
                matrix2.postScale(handlerScale, handlerScale, cropRect.centerX(), cropRect.centerY())
                // A fresh matrix replaces displayMatrix each frame instead of changing the old
                // one, then update is called.
                displayMatrix = matrix2
                update.invoke()
            }
            val animatorSet = AnimatorSet()
            animatorSet.play(animator)
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.duration = 300
            // When a running animator is cancelled, Android calls onAnimationEnd after
            // onAnimationCancel. This flag lets the completion block run once, and the first
            // listener clears it when the set starts again.
            var finished = false
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {
                    finished = false
                    animating = true
                }
            })
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    if (finished) return
                    finished = true
                    // The last interpolated frame is replaced by the fit matrix, so the resting
                    // pose does not depend on the final value of v.
                    displayMatrix = getInitialMatrix()
                    getInitialMatrix()
                    animating = false
                    afterAnimation.invoke()
                }

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                    if (finished) return
                    finished = true
                    displayMatrix = getInitialMatrix()
                    getInitialMatrix()
                    animating = false
                    afterAnimation.invoke()
                }

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
            return animatorSet
        } else if (!isTransformed()) {
            afterAnimation.invoke()
            return null
        } else {
            // On this path flips take effect at once, mirroring displayMatrix about the crop
            // center before the animation starts from it.
            if (flipHorizontal) {
                displayMatrix.postScale(-1.0f, 1.0f, cropRect.centerX(), cropRect.centerY())
            }
            if (flipVertical) {
                displayMatrix.postScale(1.0f, -1.0f, cropRect.centerX(), cropRect.centerY())
            }
            val animateMatrix = MatrixAnimator.animateMatrix(
                displayMatrix,
                getInitialMatrix(),
                Point(cropRect.centerX().toInt(), cropRect.centerY().toInt()),
                MultiActionLambda(
                    5,
                    this,
                    update
                ),
                QueueActionTask(
                    1,
                    this,
                    afterAnimation
                )
            )
            animateMatrix.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {
                    animating = true
                }
            })
            return animateMatrix
        }
    }

    /**
     * Draws the held bitmap into the given one with the current translation and no rotation, using
     * the full source bounds as the target rect. If the held bitmap is not valid, the destination
     * is left as it was.
     */
    fun renderTo(bitmap: Bitmap) {
        if (isBitmapValid(this.bitmap)) {
            val canvas = Canvas(bitmap)
            canvas.concat(
                PerspectiveMath.buildMatrix(
                    this.bitmap!!,
                    translateX,
                    translateY,
                    RectF(
                        0.0f,
                        0.0f,
                        this.bitmap!!.width.toFloat(),
                        this.bitmap!!.height.toFloat()
                    ),
                    0.0f
                )
            )
            // Offsetting by half the size centers the bitmap on the origin, as draw does; e.g. a
            // 1200×800 bitmap is drawn from (-600, -400).
            canvas.drawBitmap(
                this.bitmap!!,
                -(this.bitmap!!.width.toFloat()) / 2.0f,
                -(this.bitmap!!.height.toFloat()) / 2.0f,
                bitmapPaint
            )
        }
    }

    /**
     * A null argument throws at bitmap!! before the assignment; the catch prints the trace and the
     * previous bitmap is kept. A non-null bitmap that fails isBitmapValid is still stored, but
     * bitmapBounds keeps its old values.
     */
    fun applyBitmap(bitmap: Bitmap?) {
        try {
            bitmap!!.width
            bitmap.height
            this.bitmap = bitmap
            if (isBitmapValid(bitmap)) {
                bitmapBounds.set(
                    0.0f,
                    0.0f,
                    bitmap.width.toFloat(),
                    bitmap.height.toFloat()
                )
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
