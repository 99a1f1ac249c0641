/*
 * Keeps perspective, rotation and flip state for a CropView's bitmap and turns it into matrices
 * for on-screen drawing, export and restore animations. The host sets bitmap, cropRect and
 * viewRect first, because every matrix here is derived from them. draw layers the crop view's
 * change from its original matrix over perspectiveMatrix. computeBitmapMatrix fits a perspective
 * matrix to the view and updates scale. animateRestore returns unstarted animations that drive
 * perspectiveMatrix back to originalMatrix, toggling animating and calling the host's callbacks.
 * drawOnto renders the perspective result into a caller-supplied bitmap.
 */
package com.lanbetec.photoeditor.croprotateperspective.perspective

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import com.lanbetec.photoeditor.croprotateperspective.CropView
import transform.MatrixUtils
import kotlin.math.min

class PerspectiveController(val context: Context, val cropView: CropView) {
    var restoreAnimator: ValueAnimator? = null

    // ---- State exposed to the host ----
    var enabled: Boolean = false

    var mode: Int = 0

    var bitmap: Bitmap? = null
        set(value) {
            try {
                // Assigning null throws at !! before the field is written, so the previous bitmap
                // is kept and only the stack trace is printed.
                field = value!!
                if (!PerspectiveMath.isBitmapUsable(field)) return

                val rectF = bitmapBounds
                val bitmapWidth = field!!.width.toFloat()
                val bitmapHeight = field!!.height.toFloat()
                // bitmapBounds always describes the whole bitmap in its own pixel coordinates,
                // starting at the origin.
                rectF.set(0.0f, 0.0f, bitmapWidth, bitmapHeight)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    /** Perspective amounts */
    var perspectiveX = 0f
    var perspectiveY = 0f
    var tiltAngleX = 0f
    var tiltAngleY = 0f
    var rotation = 0f
    var extraRotation = 0f
    var flippedHorizontally = false
    var flippedVertically = false
    var animating = false
    // ---- Paints & helpers ----
    private val bitmapPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val bitmapBounds: RectF = RectF()
    val cornerPoints = FloatArray(8)
    var viewRect: RectF =RectF()
    var cropRect =RectF()
    var scale: Float = 1f

    var baseScale: Float = 1f

    // perspective transform drawn on top of the crop view's matrix
    var perspectiveMatrix : Matrix = Matrix()

    val perspectiveBasisMatrix = Matrix()

    val transformMatrix = Matrix()

    private val extraMatrix = Matrix()

    private val strokePaint: Paint
    private var strokeWidth: Float

    /**
     * Draw matrix of the bitmap without perspective, fitted into cropRect
     */
    private val originalDrawMatrix: Lazy<Matrix> = lazy {
        // The lazy block runs once, on the first read of originalMatrix, with zero perspective. It
        // captures bitmap and cropRect as they are at that moment, and later changes to either do
        // not rebuild it.
        Matrix(
            PerspectiveMath.buildMatrix(
                bitmap, 0f, 0f,
                cropRect, 0f
            )
        )
    }

    init {
        strokePaint = Paint()
        // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        strokePaint.color = -0x1
        strokePaint.style = Paint.Style.STROKE
        // One dp is converted to pixels and truncated to a whole pixel. For example, density 2.75
        // gives 2.75 px, which is stored as 2f.
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f,
            context.resources.displayMetrics
        ).toInt().toFloat()
        strokePaint.strokeWidth = strokeWidth
    }

    // =====================
    // Drawing into the view
    // =====================
    fun draw(canvas: Canvas?) {
        if (!PerspectiveMath.isBitmapUsable(bitmap)) return
        try {
            canvas?.save()
            val invertDefault = Matrix()
            cropView.bitmapMatrixOriginal.invert(invertDefault)

            // setConcat maps points through its second argument first. A point therefore passes
            // through perspectiveMatrix, then the inverse of the crop view's original matrix, then
            // its current matrix, so only the crop view's change since the original is added on
            // top of the perspective.
            val finalMatrix = Matrix()
            finalMatrix.setConcat(cropView.bitmapMatrix, invertDefault)
            finalMatrix.setConcat(finalMatrix, perspectiveMatrix)

            canvas?.concat(finalMatrix)

            val bitmapMatrix = Matrix()
            val tranMatrix = Matrix()
            // Shifting by half the bitmap size puts the bitmap's centre at the canvas origin,
            // which is where the perspective matrices expect it.
            tranMatrix.postTranslate(
                -bitmap!!.getWidth() / 2.0f,
                -bitmap!!.getHeight() / 2.0f
            )

            // draw around 0,0 LeftTopPoint(0,0), align by ((centerBitmapX,centerBitmapY)to(0,0))
            canvas?.concat(tranMatrix)

            // bitmapMatrix is identity, so all placement comes from the two matrices concatenated
            // onto the canvas above.
            canvas?.drawBitmap(bitmap!!, bitmapMatrix, null)
            canvas?.restore()
        } catch (e: Throwable) {
        }
    }

    fun computeBitmapMatrix(): Matrix {
        val transformedCropRect = RectF()
        val matrix = Matrix()
        // The crop rect is rotated to find its bounding box, and scale becomes the smaller
        // view-to-box ratio. For example, a 1000x800 view and a 400x400 crop give min(2.5, 2) = 2
        // at 0°, but about 800/565.7 ≈ 1.41 at 45°, because the box widens.
        matrix.postRotate(rotation)
        matrix.mapRect(transformedCropRect, cropRect)

        // scale so the rotated crop rect fits into the view rect
        scale =
            min((viewRect.width() / transformedCropRect.width()).toDouble(), (viewRect.height() / transformedCropRect.height()).toDouble())
                .toFloat()
        val cropRectScaled = RectF(cropRect)
        val scaleMatrix = Matrix()
        scaleMatrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY())
        scaleMatrix.mapRect(cropRectScaled)

        // apply user perspective
        val baseMatrix = Matrix(
            PerspectiveMath.buildMatrix(
                bitmap, perspectiveX, perspectiveY,
                cropRectScaled, 0f
            )
        )

        // perspective matrix followed by the extra transform
        val out = MatrixUtils.copy(baseMatrix)
        // postConcat makes extraMatrix act after the perspective matrix.
        out.postConcat(MatrixUtils.copy(extraMatrix))

        return out
    }

    /** test this image has changes or not. */
    fun isTransformed(): Boolean {
        // Angles are checked modulo 360, so 360 or -720 count as unchanged. Tilt angles and mode
        // are not considered.
        return rotation % 360 != 0f || extraRotation % 360 != 0f || flippedHorizontally || flippedVertically || perspectiveX != 0f || perspectiveY != 0f
    }

    fun animateRestore(onFinished: () -> Unit
                       , onProgressChanged: () -> Unit): AnimatorSet? {
        // perspective was changed: animate it back first
        if (this.perspectiveX != 0f || this.perspectiveY != 0f) {
            // Runs when perspective is non-zero. This branch runs a 300 ms 1→0 value animation and
            // reports each frame through AnimationUpdateListener and onProgressChanged.
            val animator = ValueAnimator.ofFloat(1f, 0f)
            animator.addUpdateListener(AnimationUpdateListener(this, onProgressChanged))

            val animation = AnimatorSet()
            var cancelled = false
            animation.play(animator)
            animation.setInterpolator(AccelerateDecelerateInterpolator())
            animation.setDuration(300)
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Android calls onAnimationEnd after onAnimationCancel. The flag stops that
                    // second call from restoring and finishing again after the cancel listener has
                    // already done so.
                    if (cancelled) {
                        cancelled = false
                        return
                    }
                    // Each read of originalMatrix goes through MatrixUtils.copy rather than
                    // assigning the lazy instance directly.
                    perspectiveMatrix =originalMatrix

                    animating = false
                    onFinished()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // A cancelled restore still snaps to the original matrix and calls onFinished, so
                // the host sees the same end state either way.
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    perspectiveMatrix = originalMatrix

                    animating = false
                    onFinished()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // The set is returned unstarted, so the caller must start it.
            return animation
        }
        // rotation/flip only: animate back to the original matrix
        if (isTransformed()) {
            // Runs when only rotation or flips differ. The flips are applied to perspectiveMatrix
            // about the crop centre before the restore animator is built from it.
            if (flippedHorizontally) {
                perspectiveMatrix.postScale(
                    -1f, 1f,
                    cropRect.centerX(), cropRect.centerY()
                )
            }
            if (flippedVertically) {
                perspectiveMatrix.postScale(
                    1f, -1f,
                    cropRect.centerX(), cropRect.centerY()
                )
            }

            // The animator is returned without being started. Its end callback resets
            // perspectiveMatrix and animating, then calls onFinished.
            val animation = MatrixUtils.createRestoreAnimator(
                perspectiveMatrix,
                originalMatrix,
                Point(
                    cropRect.centerX().toInt(),
                    cropRect.centerY().toInt()
                ),
                { value: Float ->
                    if (flippedHorizontally) {
                        // value*2-1 maps 0 to -1, 0.5 to 0 and 1 to 1, so the per-frame scale
                        // passes through zero while the flip is undone.
                        perspectiveMatrix.postScale(
                            value * 2 - 1f,
                            1f,
                            cropRect.centerX(),
                            cropRect.centerY()
                        )
                    }
                    if (flippedVertically) {
                        perspectiveMatrix.postScale(
                            1f, value * 2 - 1f,
                            cropRect.centerX(),
                            cropRect.centerY()
                        )
                    }
                    onProgressChanged()
                },
                {
                    perspectiveMatrix = originalMatrix
                    animating = false
                    onFinished()
                }
            )

            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            return animation
        }

        // If nothing is transformed, no animation is built: the host is told it is finished
        // immediately and receives null.
        onFinished()
        return null
    }

    val originalMatrix: Matrix
        get() {
            return MatrixUtils.copy(originalDrawMatrix.value)
        }


    fun drawOnto(target:Bitmap)
    {
        if (!PerspectiveMath.isBitmapUsable(bitmap)) return

        // A Canvas can only wrap a mutable bitmap, so target must be mutable.
        val canvas = Canvas(target)

        // The bitmap's own size is the bounds here, so the result is not fitted to cropRect or the
        // view.
        val matrix = PerspectiveMath.buildMatrix(
            bitmap,
            perspectiveX, perspectiveY,
            RectF(0f,0f,bitmap!!.width.toFloat(), bitmap!!.height.toFloat()), 0f
        )
        canvas.concat(matrix)

        // As in draw, the bitmap is centred on the origin before the perspective matrix acts on
        // it.
        val x = -bitmap!!.width / 2f
        val y = -bitmap!!.height / 2f

        canvas.drawBitmap(bitmap!!, x,y, bitmapPaint)
    }
}
