/*
 * Interactive crop, rotate, flip, mirror and perspective editor for one bitmap. setBitmap fits the
 * image into the view (layoutBitmap) and resets the crop box. The crop box is stored in cropRect
 * in unrotated coordinates, while stepHistoryMatrix carries the quarter-turns, flips and fit scale
 * used to draw it. A touch sequence works in drawn coordinates: ACTION_DOWN picks a corner, edge
 * or move state and computes two limit rects, ACTION_MOVE edits a copy and maps it back through
 * setCropRectInverse before clamping, and ACTION_UP clears the limits. Image drawing and
 * perspective rendering go to the CropItem. The get* methods turn the current state into a
 * CroppedResult, and every committed change is published on cropState and cropHistory.
 */
package com.lanbetec.photoeditor.croprotateperspective

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.ga.editor.basecommon.AppType
import com.lanbetec.photoeditor.croprotateperspective.crop.AspectMode
import com.lanbetec.photoeditor.croprotateperspective.crop.model.AnimatableRectF
import com.lanbetec.photoeditor.croprotateperspective.crop.model.Corner
import com.lanbetec.photoeditor.croprotateperspective.crop.model.Edge
import apptype.AppContextHolder
import crop.gesture.CropGestureDetector
import crop.gesture.CropParams
import cropdata.CroppedResult
import ratio.AspectRatio
import ratio.AspectRatioPreset
import cropmodel.CropTouchState
import dimens.DimenUtils
import transform.MatrixUtils
import geometry.RectUtil
import app.util.CropGestureListener
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import utils.ImageUtils
import transform.CropItem
import transform.HiddenListener
import transform.RotateAnimationEndListener
import transform.RotateAnimationListener
import transform.RotateAnimationStartListener

/**
 * Built from a Context only, with no attribute set, so the styled attributes read in init resolve
 * from the context theme rather than from layout XML.
 */
class CropView(context: Context) : View(context, null, 0) {

    companion object {
        /**
         * Static accessor that exposes the private limitScale pair (minimum, maximum) to callers
         * outside the view.
         */
        @JvmStatic
        fun limitScaleOf(cropView: CropView): Pair<Float, Float> {
            return cropView.limitScale
        }
    }

    /** 裁切框平移 */
    var cropTranslateX = 0.0f
    var cropTranslateY = 0.0f

    /** 去掉padding后的可绘制宽高 */
    var viewWidth = 0f
        private set
    /**
     * Set together with viewWidth in layoutBitmap as the measured height minus padding on both
     * sides; used for fitting and for the item's windowRect.
     */
    private var viewHeight = 0f

    /**bitmap*/
    private var sourceBitmap: Bitmap? = null
    /**
     * Read-only access to the bitmap last passed to setBitmap; null until then.
     */
    val bitmap: Bitmap?
        get() = sourceBitmap

    /**
     * The second CropState argument is true only from ACTION_DOWN until the next committed edit or
     * release, when it is written back as false.
     */
    var cropState: MutableStateFlow<CropState>? = null
    /**
     * Each emission is launched in a new MainScope coroutine, so on the main thread it runs after
     * the calling method has returned rather than inside it.
     */
    var cropHistory: MutableSharedFlow<CropHistory>? = null

    /**
     * Receives all image drawing, matrix bookkeeping and perspective rendering. When it is null,
     * onDraw draws nothing, setDegree does nothing, and getCropDataAfterPerspective throws on its
     * non-null assertion.
     */
    var item: CropItem? = null

    /**当前旋转角度*/
    var mRotateDegree = 0f

    /**滚动旋转角度*/
    var mScrollDegree = 0f

    /**是否镜像翻转*/
    var doMirror = false

    /**是否翻转  */
    var doFlip = false

    /**移动时是否显示九个小格子效果  */
    var showGrid = false
        set(q) {
            field = q
            invalidate()
        }

    /**水平方向变换参数  */
    var perspectiveHorizontal: Float = 0.0f
        /**
         * Written only by setPerspective, which stores the divided value also handed to the item;
         * the raw slider value goes to perspectiveHorizontalValue.
         */
        private set

    /** 垂直方向变换参数  */
    var perspectiveVertical: Float = 0.0f
        private set

    /**
     * Raw, undivided slider values from setPerspective; the *Real getters read them back with
     * rotation and mirroring taken into account.
     */
    private var perspectiveHorizontalValue = 0f
    private var perspectiveVerticalValue: Float = 0.0f

    /**拖动裁切框时显示格子*/
    private var touchMoved = false

    /**多指触控*/
    private var doubleTouch = false

    /**
     * Called at the end of every layoutBitmap, and so after each successful setBitmap, once the
     * rects and item fields have been rebuilt.
     */
    var onInitialized: (() -> Unit)? = null

    /**监听以最初尺寸为基准的裁剪区域*/
    var observeCropRectOnOriginalBitmapChanged: ((RectF) -> Unit)? = null

    /**裁切框外的蒙层颜色*/
    var maskBackgroundColor: Int

    /**初始区域外的蒙层颜色*/
    var maskBackgroundColorNew: Int

    /** 四个角的圆点半径 */
    private val cornerHandleRadius: Int

    /**四个角的角线长度  */
    private var cornerHandleLength: Int

    /**中间边的控制线长度*/
    private val edgeHandleSize: Int

    /**
     * Read once in init; GALLERY1 selects the highlight handle color and circular handles, and
     * every other value selects line handles.
     */
    private val appType: AppType

    /**
     * 是否裁剪框
     */
    var mIsCrop = true

    /**
     * The fit scale (item.proportion) applied to stepHistoryMatrix by the last setDegree. The next
     * setDegree divides it out before rotating, and any value other than 1 forces the mapped path
     * in cropRectToDraw.
     */
    private var baseScale = 1f
    /**
     * Mirrors item.scrollScale after setDegreeByScroll. getCropData and getCroppedDataNew
     * post-scale the exported matrix by it about the bitmap center, because the scroll zoom is not
     * part of transformMatrix.
     */
    private var matrixScale = 1f

    /**crop区域映射回原图的逆矩阵*/
    private val cropMatrix = Matrix()

    /**点击角和边的范围*/
    private val touchSlop: Float

    /**裁切框的rect*/
    val cropRect = AnimatableRectF()

    /**图片初始显示区域*/
    private val bitmapDisplayRect = AnimatableRectF()

    /**设置比例时的目标区域*/
    private val targetRect = AnimatableRectF()

    /**原图最小裁剪尺寸*/
    private val minCropRect = RectF()

    /**原图最大尺寸*/
    private val maxSizeRect = RectF()

    /**裁切框至少要包含的区域*/
    private val upperLimitRect = RectF()

    /**裁切框不能超出的区域*/
    private val lowerLimitRect = RectF()

    /**原始图片大小*/
    val bitmapRect = RectF()

    /**屏幕区域的rect*/
    val viewRect = RectF()

    /**图片相对于屏幕的矩阵*/
    val bitmapMatrix = Matrix()

    /**旋转、翻转、镜像累积的矩阵*/
    val stepHistoryMatrix = Matrix()

    /**
     * Inset applied on every side in layoutBitmap; the fit area is the measured size minus twice
     * this value.
     */
    private val padding: Int

    /**当前裁切比例*/
    private var currentAspectRatio: AspectRatio = AspectRatioPreset.FREE
    /**
     * Exposes the live AspectRatio object. For ORIGINAL, setAspectRatio overwrites its widthRatio
     * and heightRatio with the bitmap's proportions.
     */
    val aspectRatio: AspectRatio
        get() = currentAspectRatio

    /**
     * FREE only for the FREE preset and ASPECT for every other preset. It selects which limit
     * rects ACTION_DOWN builds and how ACTION_MOVE resizes the box, and setDegree resets it to
     * FREE when ORIGINAL was active.
     */
    private var aspectMode: AspectMode = AspectMode.FREE

    /**触摸区域类型*/
    private var touchState: CropTouchState = CropTouchState.Idle

    val focusPoint = FloatArray(2)
    val invertMatrix = Matrix()
    val tempRect = RectF()

    /**格子线画笔*/
    private val gridPaint: Paint

    /**裁切框线画笔*/
    private val cropBorderPaint: Paint

    /**最小裁切框的尺寸*/
    private val minCropSize: Float

    /**四个角是否显示控制点*/
    var showCorner = true
        set(r) {
            field = r
            invalidate()
        }

    /**是否显示四条边中间的控制点*/
    private var showEdgeHandle = true

    /**四个角的角线的paint  */
    private val cornerLinePaint: Paint

    /**四个角的圆形画笔*/
    private val cornerCirclePaint: Paint

    /**
     * Gets touch events only while touchState is Move, together with the doubleTouch flag.
     */
    private val gestureDetector: CropGestureDetector

    init {
        // Default handle sizes in pixels. The corner length and the corner stroke can be replaced
        // below by styled attributes; the edge handle length cannot.
        val edgeLength = DimenUtils.dpToPx(context, 30.0f)
        DimenUtils.dpToPx(context, 4.0f)
        val cornerStroke = DimenUtils.dpToPx(context, 5.0f)
        val gridStroke = DimenUtils.dpToPx(context, 1.0f)
        val borderStroke = DimenUtils.dpToPx(context, 2.0f)
        val highlightColor = Color.parseColor("#226af8")
        val gridColor = ContextCompat.getColor(context, 2131100009)
        maskBackgroundColor = ContextCompat.getColor(context, 2131099987)
        maskBackgroundColorNew = ContextCompat.getColor(context, 2131099996)
        val cornerLength = DimenUtils.dpToPx(context, 20.0f)
        DimenUtils.dpToPx(context, 4.0f)
        cornerHandleRadius = DimenUtils.dpToPx(context, 6.0f)
        cornerHandleLength = cornerLength
        edgeHandleSize = edgeLength
        // Throws if AppContextHolder.appType has not been set, so that must happen before any
        // CropView is constructed.
        appType = AppContextHolder.appType ?: throw UninitializedPropertyAccessException("type未初始化")
        // Handle color: the highlight color for GALLERY1, otherwise -1. The same rule supplies the
        // default for attribute 0 below.
        val handleColor = if (appType == AppType.GALLERY1) highlightColor else -1
        // Half-width of the touch zone around corners and edges. ACTION_DOWN accepts a hit up to
        // this far outside the box and half of it inside.
        touchSlop = resources.getDimensionPixelSize(2131166724).toFloat()
        Paint().isAntiAlias = true
        padding = resources.getDimensionPixelSize(2131165705)

        gridPaint = Paint().apply {
            color = gridColor
            strokeWidth = gridStroke.toFloat()
            style = Paint.Style.STROKE
        }
        cropBorderPaint = Paint().apply {
            color = handleColor
            strokeWidth = borderStroke.toFloat()
            style = Paint.Style.STROKE
        }
        // Smallest crop box size in screen pixels. ACTION_DOWN takes the larger of this and the
        // scaled minCropRect as the minimum size.
        minCropSize = resources.getDimension(2131166300)
        cornerLinePaint = Paint().apply {
            color = handleColor
            strokeWidth = cornerStroke.toFloat()
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        cornerCirclePaint = Paint().apply {
            color = handleColor
            strokeWidth = cornerStroke.toFloat()
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        // The listener is given this view, so gestures in the Move state act on it directly.
        gestureDetector = CropGestureDetector(context, CropGestureListener(this))
        // Views skip onDraw by default when flagged as not drawing; this ensures the mask, grid
        // and handles are painted.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // With a null attribute set and zero default style and resource, every value read here
        // comes from the theme or from the fallback passed to each getter.
        val array = context.obtainStyledAttributes(null, R.styleable.CropView, 0, 0)
        // Indices are positions in the CropView styleable. Each fallback is the value computed
        // above, so a missing attribute keeps the dp default.
        cornerHandleLength = array.getDimensionPixelSize(2, cornerLength)
        val cornerStrokeWidth = array.getDimensionPixelSize(1, cornerStroke)
        val gridStrokeWidth = array.getDimensionPixelSize(4, gridStroke)
        val handleColorAttr = array.getColor(0, if (appType == AppType.GALLERY1) highlightColor else -1)
        val gridColorAttr = array.getColor(3, gridColor)
        showEdgeHandle = array.getBoolean(6, true)
        maskBackgroundColor = array.getColor(5, ContextCompat.getColor(context, 2131099987))
        // All values have been copied into locals, so the TypedArray can be released before the
        // paints are updated.
        array.recycle()

        // The paints were created before the attributes were read, so they are overwritten here
        // with the attribute values.
        cornerLinePaint.strokeWidth = cornerStrokeWidth.toFloat()
        cornerLinePaint.color = handleColorAttr
        cornerCirclePaint.color = handleColorAttr
        cornerCirclePaint.strokeWidth = cornerStrokeWidth.toFloat()
        gridPaint.color = gridColorAttr
        gridPaint.strokeWidth = gridStrokeWidth.toFloat()
        cropBorderPaint.color = handleColorAttr
        // The border keeps the dp stroke width; no attribute overrides it.
        cropBorderPaint.strokeWidth = borderStroke.toFloat()
    }

    /**原始图片的移动缩放矩阵.  */
    val bitmapMatrixOriginal = Matrix()

    /** 当前缩放的程度*/
    var cropScale = 1f

    val rotateDegree: Float
        get() = mRotateDegree

    val scrollDegree: Float
        get() = mScrollDegree

    /** 旋转和翻转时会发生变化*/
    val cropRectToDraw: RectF
        get() {
            // Always returns a new RectF, so callers such as the clamp methods and touch handling
            // can modify it without touching cropRect.
            val rectF = RectF(cropRect)
            // Skips the matrix only when no quarter-turn, fit scale, flip or mirror is active.
            // Scroll rotation and perspective are not in stepHistoryMatrix, so they never force
            // the mapped path.
            if (mRotateDegree == 0f) {
                if (baseScale == 1f) {
                    if (!doFlip && !doMirror) {
                        return rectF
                    }
                }
            }
            // mapRect yields the axis-aligned bounds. After a 90° rotation of a 600x400 box the
            // result is about 400x600, scaled by baseScale about the display center.
            cropMatrixToDraw.mapRect(rectF)
            return rectF
        }

    /**初始矩形*/
    val cropInitRectToDraw: RectF
        get() {
            // Same mapping as cropRectToDraw, but for the initial image rect; onDraw masks
            // everything outside it and setAspectRatio fits new ratios inside it.
            val rectF = RectF(bitmapDisplayRect)
            if (mRotateDegree == 0f) {
                if (baseScale == 1f) {
                    if (!doFlip && !doMirror) {
                        return rectF
                    }
                }
            }
            cropMatrixToDraw.mapRect(rectF)
            return rectF
        }

    /**图片变换对象*/
    private val cropMatrixToDraw: Matrix
        get() = stepHistoryMatrix

    /**裁切框在原图坐标系下的区域*/
    private val cropSizeOriginal: RectF
        get() {
            // Maps cropRect through the inverse of bitmapMatrix into bitmap pixels. With fit scale
            // 0.25 and offset (40, 585), a box at (290, 585, 790, 1335) maps to (1000, 0, 3000,
            // 3000).
            val rectF = RectF()
            // Matrix.invert leaves its argument unchanged when bitmapMatrix is singular, so the
            // reset makes identity the fallback in that case.
            cropMatrix.reset()
            bitmapMatrix.invert(cropMatrix)
            cropMatrix.mapRect(rectF, cropRect)
            return rectF
        }

    /**first为最小缩放比例，second为最大缩放比例*/
    private val limitScale: Pair<Float, Float>
        get() {
            // maxScale is how far the box can grow about its own center before it leaves the
            // display rect; minScale is how far it can shrink before either side drops below the
            // minimum size.
            val displayRect = bitmapDisplayRect
            // Example: display width 1000 centered at 500 and crop width 400 centered at 600 give
            // a margin of 500 - 100 = 400; divided by the half-width 200, that allows 2x
            // horizontally.
            val widthMargin = displayRect.width() / 2 - abs(displayRect.centerX() - cropRect.centerX())
            val heightMargin = displayRect.height() / 2 - abs(displayRect.centerY() - cropRect.centerY())
            val maxScale = min(widthMargin / (cropRect.width() / 2), heightMargin / (cropRect.height() / 2))
            val minRectCopy = RectF()
            bitmapMatrix.mapRect(minRectCopy, minCropRect)
            // The minimum side is the bitmap-space minimum crop (longest side / 9) scaled to the
            // screen by bitmapMatrix, and never less than minCropSize.
            val mMinSize = max(minRectCopy.width(), minCropSize)
            // Example: a 400x300 box with a 120 px minimum gives min(0.3, 0.4) = 0.3. The smaller
            // factor wins, so the short side is what reaches the minimum.
            val minScale = min(mMinSize / cropRect.width(), mMinSize / cropRect.height())
            return Pair(minScale, maxScale)
        }

    /**当前比例下可用的最大裁切框*/
    private val maxCropRect: RectF
        get() {
            // Builds the largest box of the current ratio that fits the display rect, centered in
            // the view.
            val rectF = RectF()
            val displayRect = bitmapDisplayRect
            val widthRatio: Float
            val heightRatio: Float
            // FREE normalizes the display rect to its shorter side (1000x750 gives 1.333:1),
            // ORIGINAL uses width/height against 1, and every other preset uses its own ratio
            // pair.
            if (currentAspectRatio == AspectRatioPreset.FREE) {
                widthRatio = displayRect.width() / min(displayRect.width(), displayRect.height())
                heightRatio = displayRect.height() / min(displayRect.width(), displayRect.height())
            } else if (currentAspectRatio != AspectRatioPreset.ORIGINAL) {
                widthRatio = currentAspectRatio.widthRatio
                heightRatio = currentAspectRatio.heightRatio
            } else {
                widthRatio = displayRect.width() / displayRect.height()
                heightRatio = displayRect.height() / displayRect.height()
            }
            var width: Float
            var height: Float
            // Compares the requested ratio with the bitmap's ratio and chooses whether width or
            // height is taken from the display rect first; each branch then corrects the other
            // dimension if it overflows.
            if (widthRatio / heightRatio > bitmapRect.width() / bitmapRect.height()) {
                if (!(widthRatio > heightRatio)) {
                    height = displayRect.height()
                    width = displayRect.height() * widthRatio / heightRatio
                    if (width > displayRect.width()) {
                        width = displayRect.width()
                        height = displayRect.height() * widthRatio / heightRatio
                    }
                } else {
                    width = displayRect.width()
                    height = displayRect.width() * heightRatio / widthRatio
                    if (height > displayRect.height()) {
                        height = displayRect.height()
                        width = displayRect.width() * heightRatio / widthRatio
                    }
                }
            } else if (!(widthRatio > heightRatio)) {
                height = displayRect.height()
                width = displayRect.height() * widthRatio / heightRatio
                if (width > displayRect.width()) {
                    width = displayRect.width()
                    height = displayRect.height() * widthRatio / heightRatio
                }
            } else {
                width = displayRect.width()
                height = displayRect.width() * heightRatio / widthRatio
                if (height > displayRect.height()) {
                    height = displayRect.height()
                    width = displayRect.width() * heightRatio / widthRatio
                }
            }
            // The result is centered on viewRect rather than on the display rect.
            val left = viewRect.centerX() - width / 2.0f
            val top = viewRect.centerY() - height / 2.0f
            rectF.set(left + 0.0f, 0.0f + top, width + left, height + top)
            return rectF
        }

    /**撤销滚动旋转和缩放的矩阵*/
    private val scrollRotateInvertMatrix: Matrix
        get() {
            // Undoes the scroll rotation and then the scroll zoom, both about the crop box center;
            // the order is the reverse of how setDegreeByScroll applies them.
            val matrix = Matrix()
            if (mScrollDegree != 0.0f) {
                matrix.postRotate(-mScrollDegree, cropRect.centerX(), cropRect.centerY())
            }
            if (matrixScale != 1.0f) {
                matrix.postScale(1 / matrixScale, 1 / matrixScale, cropRect.centerX(), cropRect.centerY())
            }
            return matrix
        }

    val perspectiveHorizontalReal: Float
        get() {
            // After an odd number of quarter-turns the on-screen axes are swapped. At 90° this
            // returns the vertical slider value, and at 0° or 180° it returns the horizontal one.
            val value = if (mRotateDegree.roundToInt() % 180 == 0) {
                perspectiveHorizontalValue
            } else {
                perspectiveVerticalValue
            }
            // Reverses the sign that setTransformH applied while mirrored, so the caller gets back
            // the value shown on its slider.
            return if (doMirror) -value else value
        }

    val perspectiveVerticalReal: Float
        get() {
            // Counterpart of perspectiveHorizontalReal for the vertical axis; the flip state, not
            // the mirror state, controls the sign.
            val value = if (mRotateDegree.roundToInt() % 180 == 0) {
                perspectiveVerticalValue
            } else {
                perspectiveHorizontalValue
            }
            return if (doFlip) -value else value
        }

    /** 垂直翻转*/
    fun flip() {
        // The item's transform matrix is flipped about the bitmap center and its display matrix
        // about the display center, so the exported and on-screen images stay in step.
        item?.apply {
            // Reflecting the image reverses the sense of rotation, so the fine scroll angle held
            // by the item changes sign.
            scrollDegree = -scrollDegree
            transformMatrix.postScale(
                1f,
                -1f,
                cropView.bitmapRect.centerX(),
                cropView.bitmapRect.centerY())
            displayMatrix.postScale(
                1f,
                -1f,
                displayRect.centerX(),
                displayRect.centerY())
            flipped = !flipped
            // The target matrix is rebuilt from the updated item state and becomes the item's
            // current matrix.
            currentMatrix = buildTargetMatrix()
            MatrixUtils.copy(currentMatrix)
        }

        doFlip = !doFlip

        // Records the flip in stepHistoryMatrix so that cropRectToDraw and cropInitRectToDraw
        // reflect it on the next draw.
        stepHistoryMatrix.postScale(1f, -1f, bitmapDisplayRect.centerY(), bitmapDisplayRect.centerY())

        // Publishes the new transformed flag with the touch flag false, since this change does not
        // come from a drag.
        cropState?.value = CropState(isTransformed(), false)
        MainScope().launch { cropHistory?.emit(CropHistory(isTransformed())) }

        // postInvalidate is used so the call also works off the UI thread.
        postInvalidate()
    }

    /** 水平镜像翻转*/
    fun mirror() {
        // Mirror counterpart of flip: a horizontal scale of -1 on the item's transform and display
        // matrices, with the scroll angle negated for the same reason.
        item?.apply {
            scrollDegree = -scrollDegree
            transformMatrix.postScale(
                -1.0f, 1.0f, cropView.bitmapRect.centerX(), cropView.bitmapRect.centerY()
            )
            displayMatrix.postScale(
                -1.0f, 1.0f, displayRect.centerX(), displayRect.centerY()
            )
            mirrored = !mirrored
            currentMatrix = buildTargetMatrix()
            MatrixUtils.copy(currentMatrix)
        }
        doMirror = !doMirror

        // Mirrors stepHistoryMatrix about the display rect center, so the drawn crop box and mask
        // follow the image.
        stepHistoryMatrix.postScale(-1.0f, 1.0f, bitmapDisplayRect.centerX(), bitmapDisplayRect.centerY())
        cropState?.value = CropState(isTransformed(), false)
        MainScope().launch { cropHistory?.emit(CropHistory(isTransformed())) }

        postInvalidate()
    }

    /** 根据view尺寸布局图片和裁切框 */
    fun layoutBitmap() {
        // Reads measuredWidth and measuredHeight, so a meaningful layout needs the view to have
        // been measured; before that every size here is zero or negative.
        viewWidth = (measuredWidth.toFloat() - padding * 2)
        viewHeight = (measuredHeight.toFloat() - padding * 2)
        viewRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())

        // Uniform fit scale. Example: a 1000x1840 area and a 4000x3000 bitmap give min(0.25,
        // 0.613) = 0.25, so the image is drawn 1000x750.
        val min = min(viewWidth / bitmapRect.width(), viewHeight / bitmapRect.height())
        bitmapMatrix.setScale(min, min)

        // Centers the scaled image in the padded area. Continuing the example with padding 40:
        // left 0 and top 545, so the translate is (40, 585).
        val left = (viewWidth - bitmapRect.width() * min) / 2
        val top = (viewHeight - bitmapRect.height() * min) / 2
        bitmapMatrix.postTranslate(left + padding, top + padding)
        bitmapMatrixOriginal.set(bitmapMatrix)

        val bitmapRectOff = RectF(0f, 0f, bitmapRect.width(), bitmapRect.height())
        // Resets the crop box to the whole fitted image, so any earlier crop is discarded on every
        // layout.
        bitmapMatrix.mapRect(cropRect, bitmapRectOff)

        // The initial image rect is the reference for isCropChanged, the outer mask and every
        // limit computation.
        bitmapDisplayRect.set(cropRect)

        item?.displayWidth = cropRect.width()
        item?.displayHeight = cropRect.height()

        // Placed at the origin and sized to the padded area; setDegree fits rotated content inside
        // it.
        val windowRectOff = RectF(0f, 0f, viewWidth, viewHeight)
        item?.apply {
            val cropRectCopy = RectF(this@CropView.cropRect)
            // Item fields are filled in only when ImageUtils.isValid accepts the item's bitmap;
            // otherwise the item keeps its previous geometry.
            if (ImageUtils.isValid(bitmap)) {
                displayRect = cropRectCopy
                bitmapWidth = bitmap!!.width
                val bitmapHeight = bitmap!!.height
                // Ratio of displayed size to bitmap size, for example 1000/4000 = 0.25. It
                // converts the border width from bitmap pixels to screen pixels.
                val dp = min(
                    displayWidth * 1.0 / bitmapWidth * 1.0f,
                    (displayHeight * 1.0f / bitmapHeight * 1.0f).toDouble()
                )
                // Scaled only on the first layout, so laying out again does not shrink the stroke
                // a second time; ceil keeps a stroke that scales below one pixel at one pixel or
                // more.
                if (!initialized) {
                    strokeWidth *= dp.toFloat()
                    borderPaint.strokeWidth = ceil(strokeWidth.toDouble()).toFloat()
                }
                // Corner points of the source rect centered on the origin, stored as x,y pairs in
                // the order top-left, top-right, bottom-right, bottom-left.
                val right = sourceRect.width() / 2f
                val bottom = sourceRect.height() / 2f
                val left = -right
                val top = -bottom
                corners[0] = left
                corners[1] = top
                corners[2] = right
                corners[3] = top
                corners[4] = right
                corners[5] = bottom
                corners[6] = left
                corners[7] = bottom
                initialized = true
                windowRect = windowRectOff
                currentMatrix = buildBaseMatrix()
                buildBaseMatrix()
            }
        }

        // The callback runs after cropRect, bitmapDisplayRect and the item are ready, and before
        // the redraw.
        onInitialized?.invoke()

        invalidate()
    }

    /**判断用户是否操作过裁剪*/
    fun isCropChanged(): Boolean {
        // Compares all four sides of the crop box with the initial image rect using a tolerance,
        // so float noise from matrix round trips does not count as a change.
        return !(RectUtil.approxEquals(cropRect.left, bitmapDisplayRect.left)
                && RectUtil.approxEquals(cropRect.right, bitmapDisplayRect.right)
                && RectUtil.approxEquals(cropRect.top, bitmapDisplayRect.top)
                && RectUtil.approxEquals(cropRect.bottom, bitmapDisplayRect.bottom))
    }

    /**
     * Returns false only for a pose that looks like the original image: no scroll, no perspective,
     * crop box unchanged, and an orientation equal to the identity.
     */
    fun isTransformed(): Boolean {
        var transformed = true
        // Any scroll angle or perspective value makes the result true without further checks.
        if (mScrollDegree == 0.0f && perspectiveHorizontal == 0f && perspectiveVertical == 0f) {
            if (isCropChanged()) {
                return true
            }
            // mRotateDegree accumulates without wrapping, so it is reduced modulo 360 here; 450
            // becomes 90.
            val degree = mRotateDegree % 360
            // 旋转180度并且同时翻转和镜像，等同于原图
            if (degree % 180f == 0.0f && degree / 180f % 2 != 0.0f && doFlip && doMirror) {
                return false
            }
            // Otherwise it is untransformed only at a whole number of turns with neither flip nor
            // mirror; one flip or mirror alone leaves transformed true.
            if ((mRotateDegree == 0.0f || mRotateDegree % 360f == 0.0f) && !doFlip && !doMirror) {
                transformed = false
            }
        }
        return transformed
    }

    fun notifyCropRect() {
        // Sends the crop box in bitmap pixel coordinates, computed fresh each time from
        // cropSizeOriginal.
        observeCropRectOnOriginalBitmapChanged?.invoke(cropSizeOriginal)
    }

    fun getCropData(): CroppedResult {
        // Filtering and dithering smooth the resampling when the source is drawn through a
        // rotating or scaling matrix.
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true

        val rect = bitmapRect
        val cropData = RectF(rect)

        // The output size is the bounding box of the bitmap after the quarter-turn rotation; a
        // 4000x3000 image at 90° gives 3000x4000.
        if (mRotateDegree != 0.0f) {
            val matrix = Matrix()
            matrix.postRotate(mRotateDegree)
            matrix.mapRect(cropData)
        }

        val matrix = Matrix()
        // Starts from the item's transform (rotation, flips, scroll rotation) and adds the scroll
        // zoom about the bitmap center. Without an item the matrix stays identity.
        item?.also {
            matrix.set(it.transformMatrix)
            matrix.postScale(matrixScale,
                matrixScale,
                rect.centerX(),
                rect.centerY())
        }
        // The value from MatrixUtils.copy is taken before the centering translate below, so
        // params.matrix holds only the image transform, independent of output placement.
        val matrix1 = MatrixUtils.copy(matrix)

        // toInt truncates, so fractional bounds lose up to one pixel per side.
        val croppedBitmap = Bitmap.createBitmap(
            cropData.width().toInt(), cropData.height().toInt(), Bitmap.Config.ARGB_8888
        )

        // Maps the bitmap rect through the transform to find where its center ends up, then shifts
        // so that center lands on the center of the output bitmap.
        val result = RectF(rect)
        matrix.mapRect(result)

        val croppedDestinationRect = RectF(0f, 0f, cropData.width(), cropData.height())
        matrix.postTranslate(
            croppedDestinationRect.centerX() - result.centerX(),
            croppedDestinationRect.centerY() - result.centerY()
        )

        val destinationCanvas = Canvas(croppedBitmap)
        // Requires setBitmap to have been given a bitmap; a null bitmap throws here.
        destinationCanvas.drawBitmap(bitmap!!, matrix, paint)

        val params = CropParams()
        val croppedResult = CroppedResult(croppedBitmap, params)
        params.apply {
            bitmapWidth = bitmap!!.width
            bitmapHeight = bitmap!!.height
            rotateDegree = mRotateDegree
            scrollDegree = mScrollDegree
            flip = doFlip
            mirror = doMirror

            cropData.roundOut(Rect())
            val cropRect = Rect()
            // outputRect is the rotated bounds rounded outward to whole pixels.
            cropData.roundOut(cropRect)
            outputRect = cropRect

            this.matrix = matrix1

            // Records the unrotated source size rounded outward.
            bitmapRect = Rect().apply { rect.roundOut(this) }
        }
        return croppedResult
    }

    fun getCropDataAfterPerspective(): CroppedResult {
        // The output has the source bitmap's own size, and the item renders the
        // perspective-corrected image into it.
        val rect = RectF(bitmapRect)
        val newBitmap = Bitmap.createBitmap(rect.width().toInt(), rect.height().toInt(), Bitmap.Config.ARGB_8888)

        // Requires an item; a null item throws here.
        item!!.renderTo(newBitmap)

        val params = CropParams()
        val result = CroppedResult(newBitmap, params)
        params.bitmapWidth = bitmap!!.width
        params.bitmapHeight = bitmap!!.height
        params.outputRect = Rect().apply { rect.roundOut(this) }
        // Stores the divided values from setPerspective, not the raw slider values.
        params.perspectiveHorizontal = perspectiveHorizontal
        params.perspectiveVertical = perspectiveVertical

        val horizontalItem = item!!
        horizontalItem.sourceRect.width()
        horizontalItem.bitmap!!.width
        val verticalItem = item!!
        verticalItem.sourceRect.height()
        verticalItem.bitmap!!.height
        return result
    }

    fun getCroppedData(): CroppedResult {
        // Plain axis-aligned crop in bitmap pixels that ignores rotation, flips and perspective;
        // any exception is printed and the original bitmap is returned with default params.
        try {
            // Crop box in bitmap pixels from the inverse of bitmapMatrix.
            val cropRect = cropSizeOriginal

            val bitmapSize = RectF(bitmapRect)

            // intersect shrinks bitmapSize to the overlap. With no overlap the whole bitmap is
            // returned with default params.
            if (!bitmapSize.intersect(cropRect)) return CroppedResult(
                bitmap,
                CropParams()
            )

            // Each crop edge is rounded to the nearest pixel and held inside the overlap, so
            // createBitmap below is never asked for pixels outside the source.
            val topLeftX = if (cropRect.left.roundToInt() < bitmapSize.left) {
                bitmapSize.left.toInt()
            } else {
                cropRect.left.roundToInt()
            }
            val topLeftY = if (cropRect.top.roundToInt() < bitmapSize.top) {
                bitmapSize.top.toInt()
            } else {
                cropRect.top.roundToInt()
            }
            val bottomRightX = if (cropRect.right.roundToInt() > bitmapSize.right) {
                bitmapSize.right.toInt()
            } else {
                cropRect.right.roundToInt()
            }
            val bottomRightY = if (cropRect.bottom.roundToInt() > bitmapSize.bottom) {
                bitmapSize.bottom.toInt()
            } else {
                cropRect.bottom.roundToInt()
            }
            val source = bitmap
            if (source != null) {
                // Width and height come from the clamped integer edges; with left 1000 and right
                // 3000 the width is 2000.
                val cropedItemWidth = bottomRightX - topLeftX
                val cropedItemHeight = bottomRightY - topLeftY
                val result = Bitmap.createBitmap(
                    source,
                    topLeftX,
                    topLeftY,
                    cropedItemWidth,
                    cropedItemHeight
                )

                val rw = source.width.toFloat()
                val rh = source.height.toFloat()
                // Params are fractions of the source size. Example on a 4000x3000 source: offset
                // (1000, 750) and size 2000x1500 give (0.25, 0.25, 0.5, 0.5).
                val params = CropParams(
                    topLeftX / rw,
                    topLeftY / rh,
                    cropedItemWidth / rw,
                    cropedItemHeight / rh
                )
                val croppedResult = CroppedResult(result, params)
                params.apply {
                    // Stores the current image-to-screen matrix.
                    matrix = Matrix(bitmapMatrix)
                    bitmapWidth = bitmap!!.width
                    bitmapHeight = bitmap!!.height
                }

                return croppedResult
            }
            return CroppedResult(source, CropParams())
        } catch (e: Exception) {
            e.printStackTrace()
            return CroppedResult(bitmap, CropParams())
        }
    }

    /**
     * Full export that applies rotation, flip, mirror, scroll and perspective first and then cuts
     * out the crop box; failures return the original bitmap with default params.
     */
    fun getCroppedDataNew(): CroppedResult {
        try {
            // When nothing is transformed, the original bitmap is returned as is and no new
            // bitmaps are allocated.
            if (!isTransformed()) {
                ArrayList<Rect>()
                Rect()
                Rect()
                Rect()
                Rect()
                Rect()
                Matrix()
                Matrix()
                return CroppedResult(bitmap, CropParams())
            }

            val paint = Paint()
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            paint.isDither = true

            val cr = bitmapRect
            val sourceCr = RectF(cr)
            // Receives the perspective-corrected image at the source size; it is drawn into only
            // when perspective is active.
            val perspectiveBitmap = Bitmap.createBitmap(
                sourceCr.width().toInt(),
                sourceCr.height().toInt(),
                Bitmap.Config.ARGB_8888
            )

            val rotatedCr = RectF(cr)
            if (mRotateDegree != 0f) {
                // 需要旋转了，计算一下旋转后的大小
                val rotateMatrix = Matrix()
                // Quarter-turn rotation about the origin; only the size of the bounding box is
                // used.
                rotateMatrix.postRotate(mRotateDegree)
                rotateMatrix.mapRect(rotatedCr)
            }

            // Canvas for the fully transformed image, sized to the rotated bounds.
            val bitmapToReturn = Bitmap.createBitmap(
                rotatedCr.width().toInt(),
                rotatedCr.height().toInt(),
                Bitmap.Config.ARGB_8888
            )
            // Same transform as getCropData: the item transform plus the scroll zoom about the
            // bitmap center, or identity when there is no item.
            val indexOfTransformationMatrix = Matrix()
            item?.also {
                indexOfTransformationMatrix.set(it.transformMatrix)
                indexOfTransformationMatrix.postScale(matrixScale, matrixScale, cr.centerX(), cr.centerY())
            }
            // The value from MatrixUtils.copy is taken before centering and later stored as
            // params.matrix.
            val toSynthesisMatrix = MatrixUtils.copy(indexOfTransformationMatrix)

            val restoredOriginalCrop = RectF(cr)
            // Centers the transformed image in the output, as in getCropData.
            indexOfTransformationMatrix.mapRect(restoredOriginalCrop)
            val mDstRectF = RectF(
                0f,
                0f,
                rotatedCr.width(),
                rotatedCr.height()
            )
            indexOfTransformationMatrix.postTranslate(
                mDstRectF.centerX() - restoredOriginalCrop.centerX(),
                mDstRectF.centerY() - restoredOriginalCrop.centerY()
            )

            val tmpCanvas = Canvas(bitmapToReturn)
            // With no perspective the source is drawn directly. Otherwise the item renders the
            // perspective-corrected image first and that image is drawn through the same matrix.
            if (perspectiveHorizontal == 0F && perspectiveVertical == 0F) {
                tmpCanvas.drawBitmap(
                    bitmap!!, indexOfTransformationMatrix, paint
                )
            } else {
                // 先做透视变换
                item?.renderTo(perspectiveBitmap)
                tmpCanvas.drawBitmap(
                    perspectiveBitmap, indexOfTransformationMatrix, paint
                )
            }

            // Both rects are in drawn coordinates, so the crop fractions are measured against the
            // image bounds as the user sees them.
            val croppedRectDraw = cropRectToDraw
            val bitmapRectDraw = RectF(bitmapDisplayRect)
            cropMatrixToDraw.mapRect(bitmapRectDraw)

            // Example: drawn image (40, 585, 1040, 1335) and drawn crop (290, 585, 790, 1335) give
            // x 0.25, y 0, width 0.5, height 1.
            val cropX = (croppedRectDraw.left - bitmapRectDraw.left) / bitmapRectDraw.width()
            val cropY = (croppedRectDraw.top - bitmapRectDraw.top) / bitmapRectDraw.height()
            val cropWidth = croppedRectDraw.width() / bitmapRectDraw.width()
            val cropHeight = croppedRectDraw.height() / bitmapRectDraw.height()

            // The fractions are applied to the rendered bitmap and truncated to whole pixels, so
            // the cut covers the same share of the image as the box does on screen.
            val bitmapToUse = Bitmap.createBitmap(
                bitmapToReturn,
                (bitmapToReturn.width * cropX).toInt(),
                (bitmapToReturn.height * cropY).toInt(),
                (bitmapToReturn.width * cropWidth).toInt(),
                (bitmapToReturn.height * cropHeight).toInt()
            )

            // Params carry the crop fractions; the transform state is added below so the crop can
            // be reproduced from the source.
            val croppedDestinationInfo = CropParams(
                cropX,
                cropY,
                cropWidth,
                cropHeight
            )
            val croppedResult = CroppedResult(bitmapToUse, croppedDestinationInfo)
            croppedDestinationInfo.apply {
                bitmapWidth = bitmap!!.width
                bitmapHeight = bitmap!!.height
                flip = doFlip
                mirror = doMirror
                rotateDegree = mRotateDegree
                scrollDegree = mScrollDegree
                perspectiveHorizontal = this@CropView.perspectiveHorizontal
                perspectiveVertical = this@CropView.perspectiveVertical
            }

            val horizontalItem = item!!
            horizontalItem.sourceRect.width()
            horizontalItem.bitmap!!.width
            val verticalItem = item!!
            verticalItem.sourceRect.height()
            verticalItem.bitmap!!.height
            item!!

            croppedDestinationInfo.apply {
                // bitmapRect is the source size, outputRect the rotated size, and sourceRect the
                // size of the perspective canvas, all rounded outward.
                bitmapRect = Rect().apply { cr.roundOut(this) }
                outputRect = Rect().apply { rotatedCr.roundOut(this) }
                rotatedCr.roundOut(Rect())
                sourceRect = Rect().apply { sourceCr.roundOut(this) }
                // Stores the image transform from before the centering translate.
                matrix = MatrixUtils.copy(toSynthesisMatrix)
                newCrop = true
            }
            return croppedResult
        } catch (e: Exception) {
            e.printStackTrace()
            return CroppedResult(bitmap, CropParams())
        }
    }

    /** 透视变换，horizontal为true时是水平方向 */
    fun setPerspective(value: Float, horizontal: Boolean) {
        // Normalizes by the bitmap's aspect, clamped to the range 1 to 2. For a 4000x3000 image,
        // horizontal 0.5 becomes 0.5 / (1.333 × 2) = 0.1875 and vertical 0.5 becomes 0.5 / 2 =
        // 0.25.
        val widthFactor = (bitmapRect.width() / bitmapRect.height()).coerceAtLeast(1f).coerceAtMost(2f)
        val heightFactor = (bitmapRect.height() / bitmapRect.width()).coerceAtLeast(1f).coerceAtMost(2f) * 2
        val value2 = value / (if (horizontal) widthFactor * 2 else heightFactor)
        // After an odd quarter-turn the on-screen horizontal is the image's vertical, so the
        // slider is routed to the other item axis; at 90° a vertical slider changes perspectiveH.
        if ((mRotateDegree.roundToInt() % 180 == 0 && horizontal) || (mRotateDegree.roundToInt() % 180 != 0 && !horizontal)) {
            item?.apply {
                perspectiveH = value2
                currentMatrix = buildTargetMatrix()
            }
            // Keeps the divided value in step with the item's value and the raw value for the
            // *Real getters.
            perspectiveHorizontal = value2
            perspectiveHorizontalValue = value
        } else {
            item?.apply {
                perspectiveV = value2
                currentMatrix = buildTargetMatrix()
            }
            perspectiveVertical = value2
            perspectiveVerticalValue = value
        }
        // Publishes the state; unlike a drag this is not a touch, so the touch flag is false.
        cropState?.value = CropState(isTransformed(), false)
        MainScope().launch { cropHistory?.emit(CropHistory(isTransformed())) }

        postInvalidate()
    }

    /**
     * Takes a rect in drawn coordinates and stores its image through the inverse of
     * stepHistoryMatrix as the new cropRect; every drag edit passes through here.
     */
    fun setCropRectInverse(f: RectF) {
        val cropRect = RectF(f)
        // 根据当前变换矩阵把RectF变换回去
        val mCropMatrixToDraw = this.cropMatrixToDraw
        val inverse1 = Matrix()
        // If stepHistoryMatrix cannot be inverted, inverse1 stays identity and the rect is stored
        // unchanged.
        mCropMatrixToDraw.invert(inverse1)
        inverse1.mapRect(cropRect)
        this.cropRect.set(cropRect)
    }

    /** 裁切框不能超出lowerLimitRect */
    fun clampCropToWiderLimit() {
        // Pulls each side of the drawn box back inside lowerLimitRect, which ACTION_DOWN sets to
        // the furthest the dragged sides may reach.
        val lowerLimitRect = this.lowerLimitRect
        // A fresh copy in drawn coordinates, so the box is clamped on screen and then mapped back.
        val cropData = cropRectToDraw

        if (cropData.left < lowerLimitRect.left) {
            cropData.left = lowerLimitRect.left
        }

        if (cropData.top < lowerLimitRect.top) {
            cropData.top = lowerLimitRect.top
        }

        if (cropData.right > lowerLimitRect.right) {
            cropData.right = lowerLimitRect.right
        }

        if (cropData.bottom > lowerLimitRect.bottom) {
            cropData.bottom = lowerLimitRect.bottom
        }
        // Writes the clamped rect back in cropRect coordinates.
        setCropRectInverse(cropData)
    }

    /** 裁切框至少包含upperLimitRect */
    fun clampCropToNarrowLimit() {
        // Pushes each side of the drawn box outward until it contains upperLimitRect, which
        // enforces the minimum crop size chosen on ACTION_DOWN.
        val upperLimitRect = this.upperLimitRect
        val cropData = cropRectToDraw

        if (cropData.left > upperLimitRect.left) {
            cropData.left = upperLimitRect.left
        }

        if (cropData.top > upperLimitRect.top) {
            cropData.top = upperLimitRect.top
        }

        if (cropData.right < upperLimitRect.right) {
            cropData.right = upperLimitRect.right
        }

        if (cropData.bottom < upperLimitRect.bottom) {
            cropData.bottom = upperLimitRect.bottom
        }
        setCropRectInverse(cropData)
    }

    /**
     * Draws, in order: the image via the item, a mask outside the initial image rect, a mask
     * outside the crop box, an optional thirds grid, the border and the handles.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing at all is drawn until an item is assigned.
        val cropItem = item ?: return

        val inverse = Matrix()
        bitmapMatrixOriginal.invert(inverse)
        Matrix().setConcat(bitmapMatrix, inverse)
        // The item draws the image with its own matrices; this view only adds overlays.
        cropItem.draw(canvas)

        canvas.save()
        // Shades everything outside the image's drawn bounds with maskBackgroundColorNew.
        canvas.clipRect(cropInitRectToDraw, Region.Op.DIFFERENCE)
        canvas.drawColor(maskBackgroundColorNew)
        canvas.restore()

        // Shades outside the crop box. Areas outside both rects receive both colors, layered on
        // top of each other.
        if (!cropItem.hideFrame) {
            canvas.save()
            canvas.clipRect(cropRectToDraw, Region.Op.DIFFERENCE)
            canvas.drawColor(maskBackgroundColor)
            canvas.restore()
        }

        // Thirds lines inside the drawn box, shown while a drag is active or when showGrid is set.
        if (showGrid || touchMoved) {
            if (!item!!.hideFrame) {
                val rect = cropRectToDraw
                canvas.drawLine(
                    rect.left + rect.width() / 3.0f, rect.top,
                    rect.left + rect.width() / 3.0f, rect.bottom, gridPaint
                )
                canvas.drawLine(
                    rect.left + rect.width() * 2.0f / 3.0f, rect.top,
                    rect.left + rect.width() * 2.0f / 3.0f, rect.bottom, gridPaint
                )
                canvas.drawLine(
                    rect.left, rect.top + rect.height() / 3.0f,
                    rect.right, rect.top + rect.height() / 3.0f, gridPaint
                )
                canvas.drawLine(
                    rect.left, rect.top + rect.height() * 2.0f / 3.0f,
                    rect.right, rect.top + rect.height() * 2.0f / 3.0f, gridPaint
                )
            }
        }

        // The border follows the same hideFrame switch as the crop mask.
        if (!cropItem.hideFrame) {
            canvas.drawRect(cropRectToDraw, cropBorderPaint)
        }

        // Handles are drawn at the box bounds after rotation, so they always sit on the visible
        // box.
        if (showCorner) {
            val rect = cropRectToDraw
            var verticalCornerLength = cornerHandleLength
            var verticalEdgeLength = edgeHandleSize
            // Handles shrink when the box is too small for them. Example: edge 90 and corner 60
            // give a threshold of 228, so a box 200 wide gets horizontal lengths of 200 / 5 = 40.
            val threshold = verticalEdgeLength * 1.2 + verticalCornerLength * 2
            val horizontalCornerLength: Int
            val horizontalEdgeLength: Int
            // 裁切框太小时缩短控制线
            if (threshold >= rect.width()) {
                horizontalCornerLength = (rect.width() / 5).toInt()
                horizontalEdgeLength = (rect.width() / 5).toInt()
            } else {
                // The horizontal lengths copy the original sizes before the vertical ones may be
                // shrunk below, so each axis is judged only on its own dimension.
                horizontalCornerLength = verticalCornerLength
                horizontalEdgeLength = verticalEdgeLength
            }
            if (threshold >= rect.height()) {
                verticalCornerLength = (rect.height() / 5).toInt()
                verticalEdgeLength = (rect.height() / 5).toInt()
            }

            // GALLERY1 draws round dots at corners and edge midpoints; every other app type draws
            // L-shaped corner lines and short edge bars.
            if (appType == AppType.GALLERY1) {
                val radius = cornerHandleRadius.toFloat()
                canvas.drawCircle(rect.left, rect.top, radius, cornerCirclePaint)
                canvas.drawCircle(rect.right, rect.top, radius, cornerCirclePaint)
                canvas.drawCircle(rect.left, rect.bottom, radius, cornerCirclePaint)
                canvas.drawCircle(rect.right, rect.bottom, radius, cornerCirclePaint)
                if (showEdgeHandle) {
                    canvas.drawCircle(rect.centerX(), rect.top, radius, cornerCirclePaint)
                    canvas.drawCircle(rect.centerX(), rect.bottom, radius, cornerCirclePaint)
                    canvas.drawCircle(rect.left, rect.centerY(), radius, cornerCirclePaint)
                    canvas.drawCircle(rect.right, rect.centerY(), radius, cornerCirclePaint)
                }
            } else {
                // Each corner gets one horizontal and one vertical stroke along the box sides,
                // starting at the corner point.
                val cornerX = horizontalCornerLength.toFloat()
                val cornerY = verticalCornerLength.toFloat()
                canvas.drawLine(rect.left, rect.top, rect.left + cornerX, rect.top, cornerLinePaint)
                canvas.drawLine(rect.left, rect.top, rect.left, rect.top + cornerY, cornerLinePaint)
                canvas.drawLine(rect.right - cornerX, rect.top, rect.right, rect.top, cornerLinePaint)
                canvas.drawLine(rect.right, rect.top, rect.right, rect.top + cornerY, cornerLinePaint)
                canvas.drawLine(rect.left, rect.bottom, rect.left + cornerX, rect.bottom, cornerLinePaint)
                canvas.drawLine(rect.left, rect.bottom - cornerY, rect.left, rect.bottom, cornerLinePaint)
                canvas.drawLine(rect.right - cornerX, rect.bottom, rect.right, rect.bottom, cornerLinePaint)
                canvas.drawLine(rect.right, rect.bottom - cornerY, rect.right, rect.bottom, cornerLinePaint)
                if (showEdgeHandle) {
                    // Edge bars are centered on each side's midpoint with the per-axis edge
                    // length.
                    val halfEdgeX = (horizontalEdgeLength / 2).toFloat()
                    canvas.drawLine(
                        rect.centerX() - halfEdgeX, rect.top,
                        rect.centerX() + halfEdgeX, rect.top, cornerLinePaint
                    )
                    canvas.drawLine(
                        rect.centerX() - halfEdgeX, rect.bottom,
                        rect.centerX() + halfEdgeX, rect.bottom, cornerLinePaint
                    )
                    val halfEdgeY = (verticalEdgeLength / 2).toFloat()
                    canvas.drawLine(
                        rect.left, rect.centerY() - halfEdgeY,
                        rect.left, rect.centerY() + halfEdgeY, cornerLinePaint
                    )
                    canvas.drawLine(
                        rect.right, rect.centerY() - halfEdgeY,
                        rect.right, rect.centerY() + halfEdgeY, cornerLinePaint
                    )
                }
            }
        }
    }

    /**
     * Only defers to the superclass; the layout is rebuilt by layoutBitmap via setBitmap, not on
     * resize.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Always returns true once an event arrives, so the view consumes the whole gesture. Corner
     * and edge drags are handled here, and box moves go to the gesture detector.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        val event = e ?: return false

        // 多点触控的按下和抬起按单点处理
        val index = (event.action and 0xff) % 5

        val lowerLimitRect = this.lowerLimitRect
        val upperLimitRect = this.upperLimitRect

        // Masked actions 0 to 4 are unchanged, while ACTION_POINTER_DOWN (5) becomes ACTION_DOWN
        // (0) and ACTION_POINTER_UP (6) becomes ACTION_UP (1), so hit testing and limits are
        // redone whenever a finger is added or lifted.
        when (index) {
            MotionEvent.ACTION_DOWN -> {
                // Marks the touch as active before anything else, so observers see the drag begin.
                cropState?.value = CropState(isTransformed(), true)

                // Turns on the grid for the duration of the drag, in crop mode only.
                if (mIsCrop) {
                    touchMoved = true
                }

                // Hit testing uses the drawn box, so it matches what the user sees after rotation
                // or flips.
                val cr = cropRectToDraw
                var slop = touchSlop
                // Zones reach a full slop outside the box and half a slop inside. With slop 40,
                // the top-left corner accepts y in (top-40, top+20) and x in (left-40, left+20).
                val halfSlop = slop / 2

                // 判断拖动的是哪个角
                val topLeft = event.y < cr.top + halfSlop && event.y > cr.top - slop
                        && event.x < cr.left + halfSlop && event.x > cr.left - slop
                val topRight = event.y < cr.top + halfSlop && event.y > cr.top - slop
                        && event.x < cr.right + slop && event.x > cr.right - halfSlop
                val bottomLeft = event.y < cr.bottom + slop && event.y > cr.bottom - halfSlop
                        && event.x < cr.left + halfSlop && event.x > cr.left - slop
                val bottomRight = event.y < cr.bottom + slop && event.y > cr.bottom - halfSlop
                        && event.x < cr.right + slop && event.x > cr.right - halfSlop
                // When zones overlap the order decides: top-left, then top-right, then
                // bottom-left, then bottom-right.
                val touchedCorner = when {
                    topLeft -> Corner.TOP_LEFT
                    topRight -> Corner.TOP_RIGHT
                    bottomLeft -> Corner.BOTTOM_LEFT
                    bottomRight -> Corner.BOTTOM_RIGHT
                    else -> Corner.NONE
                }

                // 判断拖动的是哪条边
                val leftEdge = event.x < cr.left + halfSlop && event.x > cr.left - slop
                        && event.y > cr.top && event.y < cr.bottom
                val rightEdge = event.x < cr.right + slop && event.x > cr.right - halfSlop
                        && event.y > cr.top && event.y < cr.bottom
                val topEdge = event.x < cr.right && event.x > cr.left
                        && event.y < cr.top + halfSlop && event.y > cr.top - slop
                val bottomEdge = event.x < cr.right && event.x > cr.left
                        && event.y < cr.bottom + slop && event.y > cr.bottom - halfSlop
                // Edge zones exclude the corner extents because they require the other coordinate
                // to lie strictly between the box sides.
                val touchedEdge = when {
                    leftEdge -> Edge.LEFT
                    rightEdge -> Edge.RIGHT
                    topEdge -> Edge.TOP
                    bottomEdge -> Edge.BOTTOM
                    else -> Edge.NONE
                }

                // Zeroing the slop here affects only the inset for the inside test; the corner and
                // edge tests above already used the original value.
                if (!mIsCrop) {
                    slop = 0f
                }
                var edgeScaledSize = 0f
                // The inside area is inset by half a slop so the inner band belongs to the
                // handles. Boxes smaller than twice the slop get no inset, so a touch inside them
                // always moves the box.
                if (!(cr.height() < slop * 2) && !(cr.width() < slop * 2)) {
                    edgeScaledSize = slop / 2
                }
                val inCropArea = event.x > cr.left + edgeScaledSize
                        && event.x < cr.right - edgeScaledSize
                        && event.y > cr.top + edgeScaledSize
                        && event.y < cr.bottom - edgeScaledSize

                // Remembered for ACTION_MOVE, which hands it to the gesture detector.
                doubleTouch = event.pointerCount > 1

                // Outside crop mode only moving is possible. In crop mode a second finger or a
                // touch inside the box moves, then corners take precedence over edges.
                touchState = if (!mIsCrop) {
                    if (inCropArea) CropTouchState.Move else CropTouchState.Idle
                } else {
                    when {
                        event.pointerCount > 1 -> CropTouchState.Move
                        inCropArea -> CropTouchState.Move
                        touchedCorner != Corner.NONE -> CropTouchState.CornerTouch().apply {
                            this.corner = touchedCorner
                        }
                        touchedEdge != Edge.NONE -> CropTouchState.EdgeTouch().apply {
                            this.edge = touchedEdge
                        }
                        else -> CropTouchState.Idle
                    }
                }

                // 更新一下最小阈值
                val minRectCopy = RectF()
                // Minimum box side on screen. Example: a 4000 px bitmap gives a 444 px minimum in
                // bitmap space, 111 px at fit scale 0.25, unless minCropSize is larger.
                bitmapMatrix.mapRect(minRectCopy, minCropRect)
                val mMinSize = max(minRectCopy.width(), minCropSize)

                // Snapshot of the drawn box at touch down; both limit rects are built from it and
                // remain fixed for the whole drag.
                val originCropRectCopy = cropRectToDraw
                val state = touchState

                when (aspectMode) {
                    AspectMode.FREE -> {
                        if (state is CropTouchState.EdgeTouch) {
                            when (state.edge) {
                                // FREE: upperLimitRect is a strip of minimum thickness along the
                                // side opposite the dragged one. The box must contain it, so the
                                // dragged side cannot come closer than the minimum.
                                Edge.LEFT -> upperLimitRect.set(
                                    originCropRectCopy.right - mMinSize,
                                    originCropRectCopy.top,
                                    originCropRectCopy.right,
                                    originCropRectCopy.bottom
                                )
                                Edge.TOP -> upperLimitRect.set(
                                    originCropRectCopy.left,
                                    originCropRectCopy.bottom - mMinSize,
                                    originCropRectCopy.right,
                                    originCropRectCopy.bottom
                                )
                                Edge.RIGHT -> upperLimitRect.set(
                                    originCropRectCopy.left,
                                    originCropRectCopy.top,
                                    mMinSize + originCropRectCopy.left,
                                    originCropRectCopy.bottom
                                )
                                Edge.BOTTOM -> upperLimitRect.set(
                                    originCropRectCopy.left,
                                    originCropRectCopy.top,
                                    originCropRectCopy.right,
                                    mMinSize + originCropRectCopy.top
                                )
                                else -> {
                                }
                            }
                        } else if (state is CropTouchState.CornerTouch) {
                            when (state.corner) {
                                // For a corner it is a minimum-sized square in the opposite
                                // corner, so both dragged sides stop at the minimum.
                                Corner.TOP_RIGHT -> upperLimitRect.set(
                                    originCropRectCopy.left,
                                    originCropRectCopy.bottom - mMinSize,
                                    mMinSize + originCropRectCopy.left,
                                    originCropRectCopy.bottom
                                )
                                Corner.TOP_LEFT -> upperLimitRect.set(
                                    originCropRectCopy.right - mMinSize,
                                    originCropRectCopy.bottom - mMinSize,
                                    originCropRectCopy.right,
                                    originCropRectCopy.bottom
                                )
                                Corner.BOTTOM_RIGHT -> upperLimitRect.set(
                                    originCropRectCopy.left,
                                    originCropRectCopy.top,
                                    originCropRectCopy.left + mMinSize,
                                    mMinSize + originCropRectCopy.top
                                )
                                Corner.BOTTOM_LEFT -> upperLimitRect.set(
                                    originCropRectCopy.right - mMinSize,
                                    originCropRectCopy.top,
                                    originCropRectCopy.right,
                                    mMinSize + originCropRectCopy.top
                                )
                                else -> {
                                }
                            }
                        }
                    }
                    // ASPECT: the minimum rect keeps the ratio. Example: 600x400 with a 200
                    // minimum gives max(0.333, 0.5) = 0.5, so 300x200, anchored at the opposite
                    // edge midpoint or corner.
                    AspectMode.ASPECT -> {
                        // 比例不动，以对边或对角为中心缩小到最小尺寸
                        val mTemp = max(
                            mMinSize / originCropRectCopy.width(),
                            mMinSize / originCropRectCopy.height()
                        )
                        if (state is CropTouchState.EdgeTouch) {
                            val scaleMatrix = Matrix()
                            when (state.edge) {
                                Edge.LEFT -> scaleMatrix.setScale(
                                    mTemp, mTemp,
                                    originCropRectCopy.right, originCropRectCopy.centerY()
                                )
                                Edge.TOP -> scaleMatrix.setScale(
                                    mTemp, mTemp,
                                    originCropRectCopy.centerX(), originCropRectCopy.bottom
                                )
                                Edge.RIGHT -> scaleMatrix.setScale(
                                    mTemp, mTemp,
                                    originCropRectCopy.left, originCropRectCopy.centerY()
                                )
                                Edge.BOTTOM -> scaleMatrix.setScale(
                                    mTemp, mTemp,
                                    originCropRectCopy.centerX(), originCropRectCopy.top
                                )
                                else -> {
                                }
                            }
                            // The scaled copy becomes upperLimitRect.
                            scaleMatrix.mapRect(upperLimitRect, originCropRectCopy)
                        } else if (state is CropTouchState.CornerTouch) {
                            val scaleMatrix = Matrix()
                            when (state.corner) {
                                Corner.TOP_RIGHT -> scaleMatrix.setScale(
                                    mTemp, mTemp,
                                    originCropRectCopy.left, originCropRectCopy.bottom
                                )
                                Corner.TOP_LEFT -> scaleMatrix.setScale(
                                    mTemp, mTemp,
                                    originCropRectCopy.right, originCropRectCopy.bottom
                                )
                                Corner.BOTTOM_RIGHT -> scaleMatrix.setScale(
                                    mTemp, mTemp,
                                    originCropRectCopy.left, originCropRectCopy.top
                                )
                                Corner.BOTTOM_LEFT -> scaleMatrix.setScale(
                                    mTemp, mTemp,
                                    originCropRectCopy.right, originCropRectCopy.top
                                )
                                else -> {
                                }
                            }
                            scaleMatrix.mapRect(upperLimitRect, originCropRectCopy)
                        }
                    }
                    else -> {
                    }
                }

                // 裁切框可以拖到的最大范围：图片区域与view区域的交集
                val current = cropRectToDraw
                // Reach bounds are the drawn image bounds intersected with the view, so the box
                // can grow neither past the image nor off screen.
                when (aspectMode) {
                    AspectMode.FREE -> {
                        val bounds = RectF()
                        val mapped = RectF()
                        bitmapMatrix.mapRect(mapped, bitmapRect)
                        cropMatrixToDraw.mapRect(mapped)
                        bounds.top = max(mapped.top, viewRect.top)
                        bounds.right = min(mapped.right, viewRect.right)
                        bounds.bottom = min(mapped.bottom, viewRect.bottom)
                        bounds.left = max(mapped.left, viewRect.left)
                        if (state is CropTouchState.EdgeTouch) {
                            when (state.edge) {
                                // FREE: only the dragged side or sides may extend to the bounds;
                                // the others stay at their touch-down position.
                                Edge.LEFT -> lowerLimitRect.set(bounds.left, current.top, current.right, current.bottom)
                                Edge.TOP -> lowerLimitRect.set(current.left, bounds.top, current.right, current.bottom)
                                Edge.RIGHT -> lowerLimitRect.set(current.left, current.top, bounds.right, current.bottom)
                                Edge.BOTTOM -> lowerLimitRect.set(current.left, current.top, current.right, bounds.bottom)
                                else -> {
                                }
                            }
                        } else if (state is CropTouchState.CornerTouch) {
                            when (state.corner) {
                                Corner.TOP_RIGHT -> lowerLimitRect.set(current.left, bounds.top, bounds.right, current.bottom)
                                Corner.TOP_LEFT -> lowerLimitRect.set(bounds.left, bounds.top, current.right, current.bottom)
                                Corner.BOTTOM_RIGHT -> lowerLimitRect.set(current.left, current.top, bounds.right, bounds.bottom)
                                Corner.BOTTOM_LEFT -> lowerLimitRect.set(bounds.left, current.top, current.right, bounds.bottom)
                                else -> {
                                }
                            }
                        }
                    }
                    AspectMode.ASPECT -> {
                        val bounds = RectF()
                        val mapped = RectF()
                        bitmapMatrix.mapRect(mapped, bitmapRect)
                        cropMatrixToDraw.mapRect(mapped)
                        bounds.top = max(mapped.top, viewRect.top)
                        bounds.right = min(mapped.right, viewRect.right)
                        bounds.bottom = min(mapped.bottom, viewRect.bottom)
                        bounds.left = max(mapped.left, viewRect.left)
                        if (state is CropTouchState.EdgeTouch) {
                            // Each value is how many times the half-size fits between the center
                            // and a bound, which limits symmetric growth of the sides next to the
                            // dragged edge.
                            val leftScale = (current.centerX() - bounds.left) / (current.width() / 2.0f)
                            val topScale = (current.centerY() - bounds.top) / (current.height() / 2.0f)
                            val bottomScale = (bounds.bottom - current.centerY()) / (current.height() / 2.0f)
                            val rightScale = (bounds.right - current.centerX()) / (current.width() / 2.0f)
                            when (state.edge) {
                                Edge.LEFT -> {
                                    // Example: box 400x300 centered at (500, 500) with bounds left
                                    // 100, top 200 and bottom 900 gives min(1.5, 2, 2.67) = 1.5,
                                    // so the limit is 600x450 anchored at the right-edge midpoint.
                                    val scale = min(
                                        (current.right - bounds.left) / current.width(),
                                        min(topScale, bottomScale)
                                    )
                                    val scaleMatrix = Matrix()
                                    scaleMatrix.setScale(scale, scale, current.right, current.centerY())
                                    scaleMatrix.mapRect(lowerLimitRect, current)
                                }
                                Edge.TOP -> {
                                    val scale = min(
                                        (current.bottom - bounds.top) / current.height(),
                                        min(leftScale, rightScale)
                                    )
                                    val scaleMatrix = Matrix()
                                    scaleMatrix.setScale(scale, scale, current.centerX(), current.bottom)
                                    scaleMatrix.mapRect(lowerLimitRect, current)
                                }
                                Edge.RIGHT -> {
                                    val scale = min(
                                        (bounds.right - current.left) / current.width(),
                                        min(topScale, bottomScale)
                                    )
                                    val scaleMatrix = Matrix()
                                    scaleMatrix.setScale(scale, scale, current.left, current.centerY())
                                    scaleMatrix.mapRect(lowerLimitRect, current)
                                }
                                Edge.BOTTOM -> {
                                    val scale = min(
                                        (bounds.bottom - current.top) / current.height(),
                                        min(leftScale, rightScale)
                                    )
                                    val scaleMatrix = Matrix()
                                    scaleMatrix.setScale(scale, scale, current.centerX(), current.top)
                                    scaleMatrix.mapRect(lowerLimitRect, current)
                                }
                                else -> {
                                }
                            }
                        } else if (state is CropTouchState.CornerTouch) {
                            // Corner drags grow away from the fixed opposite corner, so each value
                            // is the room in one direction divided by the full size.
                            val leftScale = (current.right - bounds.left) / current.width()
                            val topScale = (current.bottom - bounds.top) / current.height()
                            val bottomScale = (bounds.bottom - current.top) / current.height()
                            val rightScale = (bounds.right - current.left) / current.width()
                            when (state.corner) {
                                Corner.TOP_RIGHT -> {
                                    // The tighter of the two directions wins, which keeps the
                                    // ratio while staying inside the bounds.
                                    val scale = min(rightScale, topScale)
                                    val scaleMatrix = Matrix()
                                    scaleMatrix.setScale(scale, scale, current.left, current.bottom)
                                    scaleMatrix.mapRect(lowerLimitRect, current)
                                }
                                Corner.TOP_LEFT -> {
                                    val scale = min(leftScale, topScale)
                                    val scaleMatrix = Matrix()
                                    scaleMatrix.setScale(scale, scale, current.right, current.bottom)
                                    scaleMatrix.mapRect(lowerLimitRect, current)
                                }
                                Corner.BOTTOM_RIGHT -> {
                                    val scale = min(rightScale, bottomScale)
                                    val scaleMatrix = Matrix()
                                    scaleMatrix.setScale(scale, scale, current.left, current.top)
                                    scaleMatrix.mapRect(lowerLimitRect, current)
                                }
                                Corner.BOTTOM_LEFT -> {
                                    val scale = min(leftScale, bottomScale)
                                    val scaleMatrix = Matrix()
                                    scaleMatrix.setScale(scale, scale, current.right, current.top)
                                    scaleMatrix.mapRect(lowerLimitRect, current)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // doubleTouch is cleared only when the last finger lifts. A remapped pointer-up
                // with two fingers down leaves it set.
                if (event.pointerCount == 1) doubleTouch = false
                // Turns off the drag grid.
                touchMoved = false

                // 清空临时限制区域
                upperLimitRect.setEmpty()
                // Clears both limits so they cannot carry over; the next ACTION_DOWN rebuilds
                // them.
                lowerLimitRect.setEmpty()

                // Publishes the committed state with the touch flag false and records a history
                // entry for every kind of touch.
                if (!(touchState is CropTouchState.EdgeTouch) && !(touchState is CropTouchState.CornerTouch)) {
                    cropState?.value = CropState(isTransformed(), false)
                    MainScope().launch { cropHistory?.emit(CropHistory(isTransformed())) }
                } else {
                    cropState?.value = CropState(isTransformed(), false)
                    MainScope().launch { cropHistory?.emit(CropHistory(isTransformed())) }
                }
            }
            // Only corner and edge states are handled here. Move is left to the gesture detector
            // after the when block, and Idle does nothing except redraw.
            MotionEvent.ACTION_MOVE -> {
                val state = touchState
                if (state is CropTouchState.CornerTouch) {
                    // 拖四个角
                    val corner = state.corner
                    // Edits a copy of the drawn box; it is mapped back and clamped only if a
                    // branch applied a change.
                    val temp = AnimatableRectF()
                    temp.set(cropRectToDraw)
                    val applied = when (aspectMode) {
                        // FREE: the dragged corner follows the finger exactly, and the clamps then
                        // apply the limits.
                        AspectMode.FREE -> {
                            when (corner) {
                                Corner.TOP_RIGHT -> {
                                    temp.setTop(event.y)
                                    temp.setRight(event.x)
                                    true
                                }
                                Corner.TOP_LEFT -> {
                                    temp.setTop(event.y)
                                    temp.setLeft(event.x)
                                    true
                                }
                                Corner.BOTTOM_RIGHT -> {
                                    temp.setBottom(event.y)
                                    temp.setRight(event.x)
                                    true
                                }
                                Corner.BOTTOM_LEFT -> {
                                    temp.setBottom(event.y)
                                    temp.setLeft(event.x)
                                    true
                                }
                                else -> false
                            }
                        }
                        AspectMode.ASPECT -> {
                            // 按对角线长度等比缩放
                            when (corner) {
                                Corner.TOP_RIGHT -> {
                                    // The move is ignored while the finger is inside the quadrant
                                    // of the minimum rect, so the box never drops below the
                                    // minimum.
                                    if (event.y > upperLimitRect.top && event.x < upperLimitRect.right) {
                                        false
                                    } else {
                                        // The finger's distance from the fixed opposite corner is
                                        // compared with the diagonal. If RectUtil.diagonal(temp)
                                        // gives 500 and the finger is 440 away, dX = 30, and at
                                        // 4:3 dY = 22.5, so the box shrinks by that much.
                                        val distance = hypot(event.y - temp.bottom, event.x - temp.left)
                                        val dX = (RectUtil.diagonal(temp) - distance) / 2
                                        val dY = currentAspectRatio.heightRatio * dX / currentAspectRatio.widthRatio
                                        temp.setTop(temp.top + dY)
                                        temp.setRight(temp.right - dX)
                                        true
                                    }
                                }
                                Corner.TOP_LEFT -> {
                                    if (event.y > upperLimitRect.top && event.x > upperLimitRect.left) {
                                        false
                                    } else {
                                        val distance = hypot(temp.bottom - event.y, temp.right - event.x)
                                        val dX = (RectUtil.diagonal(temp) - distance) / 2
                                        val dY = currentAspectRatio.heightRatio * dX / currentAspectRatio.widthRatio
                                        temp.setTop(temp.top + dY)
                                        temp.setLeft(temp.left + dX)
                                        true
                                    }
                                }
                                Corner.BOTTOM_RIGHT -> {
                                    if (event.y < upperLimitRect.bottom && event.x < upperLimitRect.right) {
                                        false
                                    } else {
                                        val distance = hypot(temp.top - event.y, temp.left - event.x)
                                        val dX = (RectUtil.diagonal(temp) - distance) / 2
                                        val dY = currentAspectRatio.heightRatio * dX / currentAspectRatio.widthRatio
                                        temp.setBottom(temp.bottom - dY)
                                        temp.setRight(temp.right - dX)
                                        true
                                    }
                                }
                                Corner.BOTTOM_LEFT -> {
                                    if (event.y < upperLimitRect.bottom && event.x > upperLimitRect.left) {
                                        false
                                    } else {
                                        val distance = hypot(temp.top - event.y, temp.right - event.x)
                                        val dX = (RectUtil.diagonal(temp) - distance) / 2
                                        val dY = currentAspectRatio.heightRatio * dX / currentAspectRatio.widthRatio
                                        temp.setBottom(temp.bottom - dY)
                                        temp.setLeft(temp.left + dX)
                                        true
                                    }
                                }
                                else -> false
                            }
                        }
                        else -> true
                    }
                    // Only an applied edit replaces cropRect. The clamps still run, so the box
                    // always satisfies the current limits afterwards.
                    if (applied) {
                        setCropRectInverse(temp)
                    }
                    // The minimum clamp runs first and the reach clamp second, so where they
                    // conflict the image and view bounds win.
                    clampCropToNarrowLimit()
                    clampCropToWiderLimit()
                    // Each drag step reports the new crop in bitmap pixels.
                    notifyCropRect()
                } else if (state is CropTouchState.EdgeTouch) {
                    // 拖四条边
                    val edge = state.edge
                    bitmapMatrix.mapRect(RectF(), bitmapRect)
                    val temp = AnimatableRectF()
                    temp.set(cropRectToDraw)
                    val applied = when (aspectMode) {
                        AspectMode.FREE -> {
                            when (edge) {
                                Edge.LEFT -> {
                                    temp.setLeft(event.x)
                                    true
                                }
                                Edge.TOP -> {
                                    temp.setTop(event.y)
                                    true
                                }
                                Edge.RIGHT -> {
                                    temp.setRight(event.x)
                                    true
                                }
                                Edge.BOTTOM -> {
                                    temp.setBottom(event.y)
                                    true
                                }
                                else -> false
                            }
                        }
                        AspectMode.ASPECT -> {
                            // 固定比例，一条边动时相邻两边对称跟着动
                            when (edge) {
                                // ASPECT edge drags move the dragged side by the finger delta and
                                // split the matching change of the other dimension equally between
                                // the two adjacent sides.
                                Edge.LEFT -> {
                                    // Skips the move when it would put the edge past the minimum
                                    // rect.
                                    if (event.x > upperLimitRect.left) {
                                        false
                                    } else {
                                        // Example at 4:3: dragging 40 px to the left gives dX -40
                                        // and dY -30, so left moves 40 out and top and bottom move
                                        // 15 out each, keeping the vertical center.
                                        val dX = event.x - temp.left
                                        val dY = currentAspectRatio.heightRatio * dX / currentAspectRatio.widthRatio
                                        temp.setLeft(temp.left + dX)
                                        temp.setTop(temp.top + dY / 2.0f)
                                        temp.setBottom(temp.bottom - dY / 2.0f)
                                        true
                                    }
                                }
                                Edge.TOP -> {
                                    if (event.y > upperLimitRect.top) {
                                        false
                                    } else {
                                        val dY = event.y - temp.top
                                        val dX = currentAspectRatio.widthRatio * dY / currentAspectRatio.heightRatio
                                        temp.setTop(temp.top + dY)
                                        temp.setLeft(temp.left + dX / 2.0f)
                                        temp.setRight(temp.right - dX / 2.0f)
                                        true
                                    }
                                }
                                Edge.RIGHT -> {
                                    // On the right side, positions left of the minimum rect's edge
                                    // would shrink below the minimum and are ignored.
                                    if (event.x < upperLimitRect.right) {
                                        false
                                    } else {
                                        val dX = temp.right - event.x
                                        val dY = currentAspectRatio.heightRatio * dX / currentAspectRatio.widthRatio
                                        temp.setRight(temp.right - dX)
                                        temp.setTop(temp.top + dY / 2.0f)
                                        temp.setBottom(temp.bottom - dY / 2.0f)
                                        true
                                    }
                                }
                                Edge.BOTTOM -> {
                                    if (event.y < upperLimitRect.bottom) {
                                        false
                                    } else {
                                        val dY = temp.bottom - event.y
                                        val dX = currentAspectRatio.widthRatio * dY / currentAspectRatio.heightRatio
                                        temp.setBottom(temp.bottom - dY)
                                        temp.setLeft(temp.left + dX / 2.0f)
                                        temp.setRight(temp.right - dX / 2.0f)
                                        true
                                    }
                                }
                                else -> false
                            }
                        }
                        else -> true
                    }
                    // Same commit as for corners: map back, enforce minimum, enforce reach,
                    // notify.
                    if (applied) {
                        setCropRectInverse(temp)
                    }
                    clampCropToNarrowLimit()
                    clampCropToWiderLimit()
                    notifyCropRect()
                }
            }
        }

        try {
            // Only the Move state forwards events; exceptions from the detector are printed and do
            // not stop the redraw below.
            if (touchState == CropTouchState.Move) {
                gestureDetector.onTouch(event, doubleTouch)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Redraws after every event, including Idle ones.
        invalidate()

        return true
    }

    /**设置裁切比例*/
    fun setAspectRatio(aspectRatio: AspectRatio) {
        aspectRatio.toString()
        // A non-FREE ratio switches drag handling to ratio-keeping mode.
        this.currentAspectRatio = aspectRatio
        this.aspectMode =
            if (aspectRatio == AspectRatioPreset.FREE) AspectMode.FREE else AspectMode.ASPECT
        // ORIGINAL has no fixed ratio, so it is set to the bitmap's proportions each time, for
        // example 1.333 to 1 for 4000x3000.
        if (aspectRatio == AspectRatioPreset.ORIGINAL) {
            val curCrop = bitmapRect
            val width = curCrop.width() / curCrop.height()
            val height = curCrop.height() / curCrop.height()
            this.currentAspectRatio.widthRatio = width
            this.currentAspectRatio.heightRatio = height
        }

        val newRatio: Float
        val heightRatio: Float

        // The target is fitted inside the image as currently drawn.
        val cr = cropInitRectToDraw
        Objects.toString(cr)

        // The ratio pair is chosen the same way as in maxCropRect.
        if (this.currentAspectRatio == AspectRatioPreset.FREE) {
            newRatio = cr.width() / min(cr.width(), cr.height())
            heightRatio = cr.height() / min(cr.width(), cr.height())
        } else {
            if (this.currentAspectRatio != AspectRatioPreset.ORIGINAL) {
                newRatio = this.currentAspectRatio.widthRatio
                heightRatio = this.currentAspectRatio.heightRatio
            } else {
                newRatio = cr.width() / cr.height()
                heightRatio = cr.height() / cr.height()
            }
        }

        // Comparing the target ratio with the drawn image's ratio decides whether the full width
        // or the full height is kept.
        val targetRatio = newRatio / heightRatio
        val originRatio = cr.width() / cr.height()

        // Example on a drawn 1000x750 image: 16:9 keeps the width and gives 1000x562.5, while 1:1
        // keeps the height and gives 750x750.
        val (targetWidth, targetHeight) = run {
            if (targetRatio > originRatio) {
                if (newRatio >= heightRatio) {
                    // 以宽为基准，算出新的高
                    val width = cr.width()
                    val height = cr.width() * heightRatio / newRatio
                    if (height > cr.height()) {
                        Pair(cr.height() * width / height, cr.height())
                    } else {
                        Pair(width, height)
                    }
                } else {
                    // 以高为基准，算出新的宽
                    val height = cr.height()
                    val width = cr.height() * newRatio / heightRatio
                    if (width > cr.width()) {
                        Pair(cr.width(), cr.width() * height / width)
                    } else {
                        Pair(width, height)
                    }
                }
            } else {
                if (newRatio > heightRatio) {
                    val width = cr.width()
                    val height = cr.width() * heightRatio / newRatio
                    if (height > cr.height()) {
                        Pair(cr.height() * width / height, cr.height())
                    } else {
                        Pair(width, height)
                    }
                } else {
                    val height = cr.height()
                    val width = cr.height() * newRatio / heightRatio
                    if (width > cr.width()) {
                        Pair(cr.width(), cr.width() * height / width)
                    } else {
                        Pair(width, height)
                    }
                }
            }
        }

        // The target is centered on the view.
        val left = viewRect.centerX() - targetWidth / 2
        val top = viewRect.centerY() - targetHeight / 2

        val target = targetRect
        target.set(0f + left, 0f + top, targetWidth + left, targetHeight + top)

        val modifierMatrix = Matrix().apply {
            val scale = max(
                (target.width() / cr.width()),
                (target.height() / cr.height())
            )
            setScale(scale, scale)
            val transWidth = (this@CropView.viewWidth - cr.width() * scale) / 2 + padding
            val transHeight = (this@CropView.viewHeight - cr.height() * scale) / 2 + padding
            postTranslate(transWidth, transHeight)
        }

        // 目标区域映射回未变换的坐标系
        this.cropMatrixToDraw.apply {
            // Maps the target from drawn coordinates back into cropRect coordinates, which is what
            // the animators change.
            val mInvert = Matrix()
            invert(mInvert)
            mInvert.mapRect(target)
        }

        // Only the bottom animator triggers redraws; all four run together, so one listener is
        // enough per frame.
        val onUpdate: (RectF) -> Unit = { invalidate() }
        val animatable = cropRect
        // Each animator drives one side of cropRect through its setter, starting from the current
        // value.
        val animator =
            ObjectAnimator.ofFloat(animatable, "left", animatable.left, target.left)
        val animator1 =
            ObjectAnimator.ofFloat(animatable, "right", animatable.right, target.right)
        val animator2 = ObjectAnimator.ofFloat(animatable, "top", animatable.top, target.top)
        val animator3: ValueAnimator =
            ObjectAnimator.ofFloat(animatable, "bottom", animatable.bottom, target.bottom)

        animator3.addUpdateListener { onUpdate(animatable) }
        val set = AnimatorSet()
        set.playTogether(animator, animator1, animator2, animator3)
        set.interpolator = AccelerateDecelerateInterpolator()
        // Runs for 300 ms with ease-in-out; the posted task runs 20 ms after that.
        set.duration = 300
        set.start()
        postDelayed(
            AspectRatioChangeTask(this),
            320
        )

        // The animators already hold the end values as floats, so clearing targetRect does not
        // change the animation.
        target.setEmpty()
        invalidate()
    }

    /**
     * 设置图片
     */
    fun setBitmap(bitmap: Bitmap?) {
        // A failure while storing or handing the bitmap to the item aborts the call before any
        // geometry changes.
        try {
            sourceBitmap = bitmap
            // The item is updated first, so layoutBitmap below sees the new bitmap when it fills
            // the item's fields.
            item?.updateBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // A null bitmap leaves a 0x0 bitmapRect.
            bitmapRect.set(
                0f, 0f,
                sourceBitmap?.width?.toFloat() ?: 0f,
                sourceBitmap?.height?.toFloat() ?: 0f
            )
            Objects.toString(bitmapRect)

            // Minimum crop is the longest side divided by 9 and the maximum is nine times that
            // side; for a 4000x3000 image that is 444.4 and 36000.
            val minWidth = max(bitmapRect.width(), bitmapRect.height()) / 9.0f
            val maxWidth = max(bitmapRect.width(), bitmapRect.height()) * 9.0f
            maxSizeRect.set(0f, 0f, maxWidth, maxWidth)
            minCropRect.set(0f, 0f, minWidth, minWidth)
            // bitmapRect and the limit rects must be set before layoutBitmap, which fits and sizes
            // everything from them.
            layoutBitmap()
            requestLayout()
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 旋转是通过矩阵统一控制的，图片大小和蒙层大小都要发生改变 */
    fun setDegree(f: Float) {
        // Without an item nothing happens, not even the angle update.
        if (item == null) return
        // 先撤销上一次的缩放，再旋转，然后按新的角度重新缩放
        stepHistoryMatrix.postScale(1 / baseScale, 1 / baseScale, bitmapDisplayRect.centerX(), bitmapDisplayRect.centerY())
        this.mRotateDegree += f

        item?.apply {
            // Rotates the item's export transform about the bitmap center and its display matrix
            // about the display center by the same step.
            transformMatrix.postRotate(f, cropView.bitmapRect.centerX(), cropView.bitmapRect.centerY())
            displayMatrix.postRotate(f, displayRect.centerX(), displayRect.centerY())

            // Total quarter-turn angle held by the item, used to fit the rotated image.
            stepHistory += f

            val matrix = Matrix()
            val modifierMap = RectF()
            matrix.postRotate(stepHistory)
            matrix.mapRect(modifierMap, displayRect)
            // Scale that fits the rotated display rect into the window. Example: 1000x750 at 90°
            // becomes 750x1000, and in a 1000x1840 window min(1.333, 1.84) = 1.333.
            proportion = min(windowRect.width() / modifierMap.width(), windowRect.height() / modifierMap.height())

            val modifierMap0 = RectF(displayRect)
            val modifierMatrix = Matrix()
            modifierMatrix.postScale(proportion, proportion, displayRect.centerX(), displayRect.centerY())
            modifierMatrix.postRotate(stepHistory, displayRect.centerX(), displayRect.centerY())
            modifierMatrix.mapRect(modifierMap0)

            val userMatrix = buildTargetMatrix()
            MatrixUtils.getScale(userMatrix)
            MatrixUtils.getScale(currentMatrix)

            // Cancels a running rotation animation so two animations cannot drive the item
            // matrices at once.
            rotateAnimator?.cancel()

            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            val startScale = MatrixUtils.getScale(currentMatrix)
            val endScale = MatrixUtils.getScale(lastMatrix)
            val lastValue = Ref.FloatRef()
            // The listeners receive the target matrix and the start and end scales, and they
            // update the item as the animation runs from 0 to 1.
            animator.addUpdateListener(RotateAnimationListener(this, userMatrix, startScale, f, lastValue, endScale))
            animator.addListener(HiddenListener(this))
            animator.addListener(RotateAnimationEndListener(this, userMatrix))
            animator.addListener(RotateAnimationStartListener(this, userMatrix))
            rotateAnimator = animator

            animator.start()
        }
        // Because both scales and the rotation use the same pivot, stepHistoryMatrix ends up with
        // the new rotation and the new fit scale without the previous one.
        stepHistoryMatrix.postRotate(f, bitmapDisplayRect.centerX(), bitmapDisplayRect.centerY())
        item?.also {
            val proportion = it.proportion
            // The scale is stored so the next setDegree can divide it out again.
            baseScale = proportion
            stepHistoryMatrix.postScale(proportion, proportion, bitmapDisplayRect.centerX(), bitmapDisplayRect.centerY())
        }
        cropState?.value = CropState(isTransformed(), false)
        MainScope().launch { cropHistory?.emit(CropHistory(isTransformed())) }
        postInvalidate()

        // 旋转后横竖比例互换
        if (currentAspectRatio != AspectRatioPreset.FREE) {
            // After a rotation, ORIGINAL no longer matches the visible image and falls back to
            // FREE. Each other pair is swapped with its counterpart, so two calls restore the
            // original preset.
            if (currentAspectRatio == AspectRatioPreset.ORIGINAL) {
                currentAspectRatio = AspectRatioPreset.FREE
                aspectMode = AspectMode.FREE
            } else if (currentAspectRatio == AspectRatioPreset.FIRST_PAIR) {
                currentAspectRatio = AspectRatioPreset.FIRST_PAIR_SWAPPED
            } else if (currentAspectRatio == AspectRatioPreset.FIRST_PAIR_SWAPPED) {
                currentAspectRatio = AspectRatioPreset.FIRST_PAIR
            } else if (currentAspectRatio == AspectRatioPreset.SECOND_PAIR) {
                currentAspectRatio = AspectRatioPreset.SECOND_PAIR_SWAPPED
            } else if (currentAspectRatio == AspectRatioPreset.SECOND_PAIR_SWAPPED) {
                currentAspectRatio = AspectRatioPreset.SECOND_PAIR
            } else if (currentAspectRatio == AspectRatioPreset.THIRD_PAIR) {
                currentAspectRatio = AspectRatioPreset.THIRD_PAIR_SWAPPED
            } else if (currentAspectRatio == AspectRatioPreset.THIRD_PAIR_SWAPPED) {
                currentAspectRatio = AspectRatioPreset.THIRD_PAIR
            }
        }
    }

    /** 滚动微调旋转角度，同时放大图片以铺满裁切框 */
    fun setDegreeByScroll(r: Float) {
        // Fine rotation: the previous scroll angle and zoom are removed, the new angle is applied,
        // and the image is zoomed so the rotated picture still covers its original rect.
        item?.apply {
            // Works on a copy of the current matrix, which replaces the item's matrix only at the
            // end.
            val matrix = Matrix(currentMatrix)
            val inverseScale = 1f / scrollScale
            matrix.postScale(inverseScale, inverseScale, displayRect.centerX(), displayRect.centerY())
            matrix.postRotate(-scrollDegree, displayRect.centerX(), displayRect.centerY())
            // transformMatrix gets only the rotation; the exports add the zoom separately through
            // matrixScale.
            transformMatrix.postRotate(-scrollDegree, cropView.bitmapRect.centerX(), cropView.bitmapRect.centerY())
            displayMatrix.postRotate(-scrollDegree, displayRect.centerX(), displayRect.centerY())
            val displayInverseScale = 1f / scrollScale
            displayMatrix.postScale(displayInverseScale, displayInverseScale, displayRect.centerX(), displayRect.centerY())

            // The item's scrollDegree must change here, after the old angle is removed and before
            // the new one is applied.
            scrollDegree = r

            val rotateMatrix = Matrix()
            val rotatedRect = RectF()
            rotateMatrix.postRotate(scrollDegree)
            rotateMatrix.mapRect(rotatedRect, displayRect)
            // Covering zoom from the rotated bounds. Example: 1000x750 at 10° gives bounds about
            // 1115x912, so factors 1.115 and 1.216, and the larger, 1.216, is used.
            val widthScale = rotatedRect.width() / 2.0f / (displayRect.right - displayRect.centerX())
            val heightScale = rotatedRect.height() / 2.0f / (displayRect.bottom - displayRect.centerY())
            scrollScale = max(widthScale, heightScale)

            // The display matrix is rotated, then scaled, about the display center.
            displayMatrix.postRotate(scrollDegree, displayRect.centerX(), displayRect.centerY())
            displayMatrix.postScale(scrollScale, scrollScale, displayRect.centerX(), displayRect.centerY())
            matrix.postScale(scrollScale, scrollScale, displayRect.centerX(), displayRect.centerY())
            matrix.postRotate(scrollDegree, displayRect.centerX(), displayRect.centerY())
            transformMatrix.postRotate(scrollDegree, cropView.bitmapRect.centerX(), cropView.bitmapRect.centerY())
            MatrixUtils.copy(matrix)
            // The current matrix is replaced directly here, whereas flip and mirror rebuild it
            // from the item's state.
            currentMatrix = matrix
        }
        // Kept in step with the item's angle for isTransformed and the export params.
        mScrollDegree = r
        item?.also {
            // The zoom is copied to matrixScale for the export matrices and
            // scrollRotateInvertMatrix.
            matrixScale = it.scrollScale
        }
        cropState?.value = CropState(isTransformed(), false)
        MainScope().launch { cropHistory?.emit(CropHistory(isTransformed())) }
        postInvalidate()
    }

    /**
     * Lets the gesture code set the multi-pointer flag that ACTION_MOVE passes to the detector.
     */
    fun setDoubleTouch(doubleTouch: Boolean) {
        this.doubleTouch = doubleTouch
    }

    /**
     * Outside crop mode, touches can only move the image, and drags do not show the grid.
     */
    fun setIsCrop(isCrop: Boolean) {
        this.mIsCrop = isCrop
    }

    /**
     * While mirrored the slider value is negated, so dragging in one on-screen direction gives the
     * same visual result; perspectiveHorizontalReal undoes the sign.
     */
    fun setTransformH(f: Float) {
        if (doMirror) {
            setPerspective(-f, true)
        } else {
            setPerspective(f, true)
        }
    }

    /**
     * Vertical counterpart: a flip inverts the sign, and perspectiveVerticalReal undoes it.
     */
    fun setTransformV(f: Float) {
        if (doFlip) {
            setPerspective(-f, false)
        } else {
            setPerspective(f, false)
        }
    }
}
