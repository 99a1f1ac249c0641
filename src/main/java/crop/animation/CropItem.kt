/*
 * Keeps one bitmap plus the transform state shown in a CropView: rotation, baseRotation, flips,
 * offsets, zoom and the live displayMatrix. computeFitMatrix derives the resting matrix that fits
 * the rotated cropRect into viewBounds, and cachedMatrix stores it once. createResetAnimation
 * moves displayMatrix back toward that cached matrix, either through CropUpdateListener or through
 * MatrixAnimator. drawCropped paints the bitmap through displayMatrix and the view's own matrices.
 * CropUpdateListener and RotateScaleListener read and write these same public fields while
 * animations run, so cropRect, viewBounds, bitmap and rotation must be set before cachedMatrix is
 * first read.
 */
package crop.animation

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
import calrorio.MatrixAnimator
import com.lanbetec.photoeditor.croprotateperspective.CropView
import com.lanbetec.photoeditor.croprotateperspective.perspective.PerspectiveMath
import me.selnotec.imaging.utils.isBitmapValid
import kotlin.math.min
import transform.MatrixUtils

/**
 * Public fields are shared state that the animation listeners change frame by frame, so the value
 * here is whatever the last frame left.
 */
class CropItem(val context: Context, val cropView: CropView) {
    @JvmField var bitmap: Bitmap ?=null
    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val matrix = Matrix()
    private val camera = Camera()
    val bitmapBounds = RectF()
    val corners = FloatArray(8)

    var cropRect = RectF()
    /**
     * computeFitMatrix writes this, and both animation listeners read it as the scale at which the
     * crop fills the view.
     */
    var fitScale = 1f
    /**
     * CropUpdateListener eases this from its stored value at animated value 1 down to 1 at value
     * 0.
     */
    var zoomScale = 1f
    /**
     * drawCropped draws through this matrix, and animations either replace it or mutate it in
     * place.
     */
    var displayMatrix = Matrix()
    val fitMatrix = Matrix()
    val tempMatrix = Matrix()
    /**
     * computeFitMatrix appends this after the PerspectiveMath result, so it acts last on mapped
     * points.
     */
    val offsetMatrix = Matrix()
    var viewBounds = RectF()
    val framePaint = Paint()
    private val dp = 1f
    var strokeWidth = 0f

    /**
     * These are fed to PerspectiveMath.buildMatrix, and any nonzero value sends
     * createResetAnimation down the AnimatorSet path.
     */
    var offsetX = 0f
    var offsetY = 0f

    /**
     * Lazy evaluation runs computeFitMatrix only on the first read of value, so later edits to
     * rotation, cropRect, viewBounds or the offsets do not change it.
     */
    val cachedMatrix = lazy {
        computeFitMatrix()
    }

    /**
     * Angles are tested modulo 360, so 720 counts as no rotation while -90 gives -90 and counts as
     * a transform.
     */
    fun hasTransform(): Boolean{
        return rotation%360f != 0f
                || baseRotation%360f != 0f
                || flippedHorizontally
                || flippedVertically
                || offsetX != 0f
                || offsetY != 0f
    }

    /**
     * The first call here triggers the one-time computeFitMatrix through the lazy value.
     */
    fun copyCachedMatrix(): Matrix{
        return MatrixUtils.copy(cachedMatrix.value)
    }

    fun computeFitMatrix(): Matrix {
        val matrix = Matrix()
        val boundsRect = RectF()

        // Only the width and height of the rotated bounds are used below, so rotating about the
        // origin rather than the crop center does not matter.
        matrix.postRotate(rotation)
        matrix.mapRect(boundsRect, cropRect)

        // Example: a 1000x800 view and a 400x200 crop rotated 90 degrees give bounds of 200x400,
        // and min(5, 2) = 2. An empty cropRect gives Infinity or NaN through float division.
        fitScale = min(
            viewBounds.width() / boundsRect.width(),
            viewBounds.height() / boundsRect.height()
        )
        val cloneCropRect = RectF(cropRect)
        val tempMatrix = Matrix()

        // Scaling about the center keeps the rectangle in place. A 400x200 rect centered at
        // (300,300) with a scale of 2 becomes 800x400, still centered at (300,300).
        tempMatrix.postScale(fitScale, fitScale, cropRect.centerX(), cropRect.centerY())
        tempMatrix.mapRect(cloneCropRect)
        // The rotation argument is 0f here, whereas CropUpdateListener passes controller.rotation
        // for the same parameter.
        val result = MatrixUtils.copy(
            Matrix(
                PerspectiveMath.buildMatrix(
                    bitmap,
                    offsetX,
                    offsetY,
                    cloneCropRect,
                    0f
                )
            )
        )

        val rotationOffset = MatrixUtils.copy(offsetMatrix)
        result.postConcat(rotationOffset)

        return result
    }

    var active = false
    var animator: ValueAnimator? = null

    var mode = 0

    var minScale = 0f
    var maxScale = 0f
    var baseRotation = 0f
    var rotation = 0f
    var flippedHorizontally = false
    var flippedVertically = false
    var animating = false

    /**
     * The method has three outcomes: nonzero offsets return an AnimatorSet, any other transform
     * returns a MatrixAnimator set, and no transform calls onEnd at once and returns null. It
     * never starts the animator it returns, so the caller must start it.
     */
    fun createResetAnimation(
        onEnd: () -> Unit,
        onCropUpdate: () -> Unit,
    ): AnimatorSet?{
        // Initialize offset animation, ensuring to maintain matrix calculations
        if (offsetX != 0f || offsetY != 0f) {
            // The value runs from 1 to 0 because CropUpdateListener treats 1 as the current state
            // and 0 as the fully reset state.
            val offsetAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener(CropUpdateListener(this@CropItem, onCropUpdate))
            }

            val rotateAnimator = AnimatorSet().apply {
                play(offsetAnimator)
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        animating = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // On cancel, Android calls onAnimationCancel before onAnimationEnd. The
                        // cancel listener clears animating first, so this guard keeps onEnd from
                        // running twice.
                        if (!animating) return
                        // Apply and finalize the corrected matrix transformations post-animation
                        displayMatrix = copyCachedMatrix()
                        copyCachedMatrix()
                        animating = false
                        onEnd()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    // A cancelled reset still finishes in the target state and still reports
                    // completion.
                    override fun onAnimationCancel(animation: Animator) {
                        displayMatrix = copyCachedMatrix()
                        copyCachedMatrix()
                        animating = false
                        onEnd()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }

            // Return the animator set that represents the transition
            return rotateAnimator
        } else {
            // Handle rotation reset, if applicable
            if (hasTransform()) {
                // Ensure flip corrections are calculated within the matrix
                if (flippedHorizontally) {
                    // The mirror is applied about the crop center directly to displayMatrix,
                    // before the animation captures it as the start matrix, so it is not
                    // interpolated.
                    displayMatrix.postScale(
                        -1f,
                        1f,
                        cropRect.centerX(),
                        cropRect.centerY()
                    )
                }

                if (flippedVertically) {
                    displayMatrix.postScale(
                        1f,
                        -1f,
                        cropRect.centerX(),
                        cropRect.centerY()
                    )
                }

                // Create animation for reset transition
                val resetAnimator = MatrixAnimator.animateMatrix(
                    displayMatrix,
                    copyCachedMatrix(),
                    Point(cropRect.centerX().toInt(), cropRect.centerY().toInt()),
                    {
                        cropView.invalidate()
                        onCropUpdate()
                    },
                    {
                        animating = false
                        onEnd()
                    },
                )

                return resetAnimator.apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // Only this start listener sets animating on this path, and the end
                            // lambda passed to animateMatrix clears it.
                            animating = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }
            } else {
                // onEnd runs synchronously here, and the null return tells the caller there is
                // nothing to start.
                onEnd()
                return null
            }
        }
    }

    /**
     * The bitmap is drawn with its center at the origin; an 800x600 bitmap spans (-400,-300) to
     * (400,300). Points then pass through displayMatrix, then the inverse of bitmapMatrixOriginal,
     * then bitmapMatrix, because setConcat(a, b) applies b first.
     */
    fun drawCropped(canvas: Canvas) {
        val originView = cropView
        if (!isBitmapValid(bitmap)){
            return
        }else{
            try {

            canvas.save()
            var originViewInverseOriginalBitmapMatrix_2 = Matrix()
            // If bitmapMatrixOriginal cannot be inverted, invert returns false and leaves this
            // matrix as the identity.
            originView.bitmapMatrixOriginal.invert(originViewInverseOriginalBitmapMatrix_2)
            var originViewBitmapCropMatrix_2 = Matrix()
            originViewBitmapCropMatrix_2.setConcat(
                originView.bitmapMatrix,
                originViewInverseOriginalBitmapMatrix_2
            )
            var cachedViewBitmapMatrix_2 = Matrix()
            cachedViewBitmapMatrix_2.setConcat(originViewBitmapCropMatrix_2, displayMatrix)
            canvas.concat(cachedViewBitmapMatrix_2)
            val matrix = Matrix()
            val m = Matrix()
            m.postTranslate(-bitmap!!.width.toFloat() / 2, -bitmap!!.height.toFloat() / 2)
            canvas.concat(m)
            canvas.drawBitmap(bitmap!!, matrix, null)
            canvas.restore()
            } catch (_:Throwable){}
        }
    }

    /**
     * The target must be a mutable bitmap, because Canvas(Bitmap) throws for an immutable one. The
     * source rect is the full bitmap, and centering matches drawCropped.
     */
    fun drawBitmapInto(bitmap: Bitmap){
        if(isBitmapValid(this.bitmap)){
            val canvas = Canvas(bitmap)
            val cachedViewBitmapMatrix = PerspectiveMath.buildMatrix(
                this.bitmap!!,
                offsetX,
                offsetY,
                RectF(0F,0F, this.bitmap!!.width.toFloat(), this.bitmap!!.height.toFloat()),
                0f)
            canvas.concat(cachedViewBitmapMatrix)
            canvas.drawBitmap(
                this.bitmap!!,
                -this.bitmap!!.run { this.width.toFloat() / 2 },
                -this.bitmap!!.run { this.height.toFloat() / 2 },
                bitmapPaint,
            )
        }
    }

    /**
     * A null argument throws at the !! dereference before the assignment, so the stored bitmap
     * stays as it was and only the stack trace is printed.
     */
    fun setBitmap(bitmap: Bitmap?){
        try{
            val w = bitmap!!.width
            val h = bitmap.height

        this.bitmap = bitmap

        // An invalid bitmap is still stored, but bitmapBounds keeps its previous size.
        if(!isBitmapValid(this.bitmap)){
            return
        }

        bitmapBounds.set(0F,0F, this.bitmap!!.width.toFloat(), this.bitmap!!.height.toFloat())
        }catch (e: Throwable){
            e.printStackTrace()
        }
    }

    init {
        framePaint.apply {
            color = 0xffffffff.toInt()
            style = Paint.Style.STROKE
        }
        // The pixel width is truncated to an integer. At density 2.75 it gives 2f; at density 0.75
        // it gives 0f, which Paint draws as a hairline.
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt().toFloat()
        framePaint.strokeWidth = strokeWidth
    }
}
