/*
 * Draws a movable, rotatable band over an image and turns that band into a mask. The view fills
 * itself with translucent white, clears a quadrilateral between two outer guide lines, paints soft
 * gradient strips between each outer line and its inner line, and strokes the four lines: dashed
 * outside, solid inside. The band is laid out in unrotated coordinates from center, edgeOffset
 * (half the clear height) and transitionSize (the width of each soft strip). It is then rotated by
 * mRotation about center and shifted by offsetX and offsetY. One finger drags the band within the
 * image rect given to setBitmapRectF, while two fingers resize and rotate it, snapping near
 * multiples of 90 degrees. getMaskBitmap reuses the path, line arrays and matrix left by the
 * latest onDraw, so the mask shows the band as last drawn.
 */
package app.rotate

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View

import utils.DensityUtils
import app.helpers.getFont as typefaceOf
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import screen.ScreenUtils
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sqrt
import kotlin.math.tan
import app.obvitia.MaskRotationListener as CropOverlay

/**
 * touchCallBack receives true on each finger down and false on ACTION_UP or ACTION_CANCEL.
 */
class RotationCropView(context: Context) : View(context), CropOverlay {

    // Graphics Resources
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Strokes the outer first and fourth lines; outlinePaint strokes the two inner ones.
     */
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Both shade paints use SRC, so a strip's gradient pixels replace the overlay beneath them
     * instead of blending with it.
     */
    private val topShadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bottomShadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * CLEAR mode makes every pixel under the path fully transparent, punching the band out of the
     * overlay.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Built by updateGradients in the band's unrotated coordinates; null until it first runs.
     */
    private var topGradient: LinearGradient? = null
    private var bottomGradient: LinearGradient? = null

    /**
     * Each holds one band line as x0, y0, x1, y1. onDraw fills them unrotated, then maps them in
     * place through matrix, and the shade methods later read the mapped x values.
     */
    private val firstLine by lazy { FloatArray(4) }
    private val secondLine by lazy { FloatArray(4) }
    private val thirdLine by lazy { FloatArray(4) }
    private val fourLine by lazy { FloatArray(4) }

    // Touch State
    var center = PointF()
    /**
     * Pointer position at the previous single-finger event; each drag step moves the band by the
     * difference from it.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Translation applied after rotation; drags clamp it so that center plus offset stays inside
     * bitmapRect.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * Rotation in degrees, kept in [0, 360) by the move handler, except that an upward snap can
     * leave exactly 360 until the next rotation step.
     */
    private var mRotation = 0f
    /**
     * Finger spacing at the previous two-finger event; each step changes edgeOffset by half the
     * change in spacing.
     */
    private var lastDistance = 0f
    private var lastAngle = 0f

    private val dragMode = 1
    private val zoomMode = 2
    /**
     * 0 until the first ACTION_DOWN, then dragMode or zoomMode; only the zoom-to-drag fallback in
     * handleActionMove reads it.
     */
    private var mode = 0

    private val downPoint1 = PointF()
    private val downPoint2 = PointF()
    private val topRect = RectF()
    private val bottomRect = RectF()
    private val bitmapRect = RectF()

    private val color = Color.parseColor("#B3FFFFFF")

    /**
     * Each gradient starts at its outer y, so the first, more opaque color sits at the outer line
     * and the second at the inner line.
     */
    private val gradientColors =
        intArrayOf(Color.parseColor("#B3FFFFFF"), Color.parseColor("#33FFFFFF"))
    private val gradientStops = floatArrayOf(0f, 1f)
    /**
     * Mask version of the shade: white at the outer line, fading to transparent at the inner line.
     */
    private val shadeColors = intArrayOf(Color.WHITE, Color.TRANSPARENT)

    /**
     * True after a snap; while it is set, rotation steps smaller than 2 degrees are ignored.
     */
    private var snapped = false
    /**
     * Half the height of the clear part between the inner lines, in unrotated pixels; each pinch
     * step clamps it to [minScale, maxScale].
     */
    var edgeOffset = 0f
    private var minScale = 0f
    private var maxScale = 0f
    private val currentPoint1 = PointF()
    private val currentPoint2 = PointF()
    /**
     * Sum of edgeOffset changes since the gradients were last rebuilt; reset on each rebuild and
     * on each second-finger down.
     */
    private var accumulatedScale = 0f

    // Path thủng trắng
    private val mClearPath = Path()

    // Guide lines extended to the view edges
    private val p1Buffer = FloatArray(4)
    private val p2Buffer = FloatArray(4)
    private val p3Buffer = FloatArray(4)
    private val p4Buffer = FloatArray(4)

    // Corners of the cleared area: first line, then fourth line
    private val mClipPointBuffer = FloatArray(8)

    /**
     * Matrix de bien dang
     */
    private val matrix = Matrix()

    /**
     * Degrees on either side of 0, 90, 180 and 270 within which rotation snaps.
     */
    private val snapThreshold = 5f

    /**
     * Khoi tao khoang trang 2 ben
     */
    private val horizontalPadding = DensityUtils.dpToPx(15f)
    private val textTopMargin = DensityUtils.dpToPx(18f)
    /**
     * transitionSize runs from minTransition at 0 percent to minTransition plus transitionRange at
     * 100 percent.
     */
    private val minTransition = DensityUtils.dpToPx(30f)
    private val transitionRange = DensityUtils.dpToPx(60f)
    private var transitionSize = 0f

    private var label: String = ""
    /**
     * Measured once in init; used to center a single-line label and to place its baseline.
     */
    private val textHeight: Float
    private val textWidth: Float
    private val textLayout: StaticLayout?

    var screenWidth: Int = 0

    override var visibleCallback: (Boolean) -> Unit = {}
    override var touchCallBack: (Boolean) -> Unit = {}

    init {
        // Init outline
        outlinePaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(1.5f)
            setShadowLayer(10f, 0f, 0f, Color.parseColor("#B31B2030"))
        }

        // Init dash outline
        dashPaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(1.5f)
            pathEffect = DashPathEffect(
                floatArrayOf(DensityUtils.dpToPx(4f), DensityUtils.dpToPx(4f)), 0f
            )
            setShadowLayer(10f, 0f, 0f, Color.parseColor("#B31B2030"))
        }

        // Init shade
        topShadePaint.apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }
        bottomShadePaint.apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }

        // Init text paint
        textPaint.apply {
            color = Color.parseColor("#7A89A4")
            textAlign = Paint.Align.LEFT
            textSize = context.resources.getDimensionPixelSize(
                R.dimen.crop_type_title_text_sub_size
            ).toFloat()
            typeface = typefaceOf("bold")
        }
        label = context.resources.getString(R.string.crop_guide)

        // Đọc thông tin text
        val textBounds = Rect()
        // The bounds give the label's inked width and height as a single line, independent of the
        // wrapped layout.
        textPaint.getTextBounds(label, 0, label.length, textBounds)
        textWidth = textBounds.width().toFloat()
        textHeight = textBounds.height().toFloat()

        screenWidth = ScreenUtils.getScreenWidth(context)

        // The wrap width is based on the screen width, not the view width, which is still 0 during
        // init, less horizontalPadding on each side.
        val availableWidth = screenWidth - horizontalPadding * 2

        val paintCopy = TextPaint(textPaint)

        textLayout = StaticLayout(
            label, paintCopy, availableWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false
        )

        // Init clear mode paint
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // The default equals setTransitionSize(50): 30 dp plus half of 60 dp, which is 60 dp.
        transitionSize = minTransition + transitionRange * 0.5f

        // A software layer gives the view its own offscreen bitmap, so CLEAR and SRC change only
        // this view's pixels before it is composited.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    // Extends a rotated guide line across the whole view into its buffer
    private fun computeLineSegment(index: Int, p: FloatArray) {
        // p holds the line already mapped through matrix; only the general case below reads it.
        val angle = mRotation
        // tan has no finite value at 90 and 270 degrees, so vertical lines are placed directly at
        // the x the rotation gives. At 90, the unrotated top line at y = center.y - edgeOffset -
        // transitionSize turns to x = center.x + edgeOffset + transitionSize, then offsetX is
        // added; each line spans 0 to height.
        if (angle == 90f) {
            // Đường thẳng đứng
            when (index) {
                1 -> {
                    val x =
                        center.x + edgeOffset + transitionSize + offsetX
                    p1Buffer[0] = x
                    p1Buffer[1] = 0f
                    p1Buffer[2] = x
                    p1Buffer[3] = height.toFloat()
                }

                2 -> {
                    val x = center.x + edgeOffset + offsetX
                    p2Buffer[0] = x
                    p2Buffer[1] = 0f
                    p2Buffer[2] = x
                    p2Buffer[3] = height.toFloat()
                }

                3 -> {
                    val x = center.x - edgeOffset + offsetX
                    p3Buffer[0] = x
                    p3Buffer[1] = 0f
                    p3Buffer[2] = x
                    p3Buffer[3] = height.toFloat()
                }

                else -> {
                    val x =
                        center.x - edgeOffset - transitionSize + offsetX
                    p4Buffer[0] = x
                    p4Buffer[1] = 0f
                    p4Buffer[2] = x
                    p4Buffer[3] = height.toFloat()
                }
            }
            return
        }

        // At 270 degrees the same offsets swap sides, so the first line lands left of center and
        // the fourth lands right of it.
        if (angle == 270f) {
            // Đường thẳng đứng
            when (index) {
                1 -> {
                    val x =
                        center.x - edgeOffset - transitionSize + offsetX
                    p1Buffer[0] = x
                    p1Buffer[1] = 0f
                    p1Buffer[2] = x
                    p1Buffer[3] = height.toFloat()
                }

                2 -> {
                    val x = center.x - edgeOffset + offsetX
                    p2Buffer[0] = x
                    p2Buffer[1] = 0f
                    p2Buffer[2] = x
                    p2Buffer[3] = height.toFloat()
                }

                3 -> {
                    val x = center.x + edgeOffset + offsetX
                    p3Buffer[0] = x
                    p3Buffer[1] = 0f
                    p3Buffer[2] = x
                    p3Buffer[3] = height.toFloat()
                }

                else -> {
                    val x =
                        center.x + edgeOffset + transitionSize + offsetX
                    p4Buffer[0] = x
                    p4Buffer[1] = 0f
                    p4Buffer[2] = x
                    p4Buffer[3] = height.toFloat()
                }
            }
            return
        }

        // Trường hợp không fix 90 hoặc 270
        val tanValue = tan(Math.toRadians(angle.toDouble())).toFloat()

        // A horizontal line rotated by angle has slope tan(angle), so the line is extended from
        // its mapped start back to x = 0. For 45 degrees and a start at (100, 300), y1 = 300 - 100
        // = 200.
        val y1 = p[1] - p[0] * tanValue
        // Extends from the mapped end point to x = screenWidth.
        val y2 = p[3] - (p[2] - screenWidth) * tanValue

        // Indexes 1 to 3 fill p1Buffer to p3Buffer; any other index fills p4Buffer.
        when (index) {
            1 -> setLineToEdges(p1Buffer, y1, y2)
            2 -> setLineToEdges(p2Buffer, y1, y2)
            3 -> setLineToEdges(p3Buffer, y1, y2)
            else -> setLineToEdges(p4Buffer, y1, y2)
        }
    }

    private fun setLineToEdges(buffer: FloatArray, y1: Float, y2: Float) {
        buffer[0] = 0f
        buffer[1] = y1
        buffer[2] = width.toFloat()
        buffer[3] = y2
    }


    /**
     * Null events and a disabled view stop here with false, so onTouchEvent never sees them.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        if (!isEnabled){
            return false
        }

        when(event.actionMasked){
            // Signals the start of a touch for the first finger and for each extra finger, before
            // normal dispatch.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                touchCallBack.invoke(true)
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Builds a mask the size of the view, white outside the band and transparent inside, with
     * white-to-transparent strips, then crops it to bitmapRect.
     */
    override fun getMaskBitmap(): Bitmap {
        if (width == 0 || height == 0) {
            // createBitmap rejects zero sizes, so a view not yet laid out yields a 1x1 bitmap.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawPath(
            mClearPath, clearPaint
        )

        // matrix still holds the rotate-then-translate transform set by onDraw, so the strips are
        // drawn in unrotated band coordinates.
        canvas.concat(matrix)

        // Built on each call with shadeColors rather than reusing topGradient and bottomGradient,
        // so the mask's strips fade to full transparency.
        val gradientStart = LinearGradient(
            0f,
            (center.y - edgeOffset) - transitionSize,
            0f,
            center.y - edgeOffset,
            shadeColors,
            gradientStops,
            Shader.TileMode.CLAMP
        )
        val gradientEnd = LinearGradient(
            0f,
            (center.y + edgeOffset) + transitionSize,
            0f,
            center.y + edgeOffset,
            shadeColors,
            gradientStops,
            Shader.TileMode.CLAMP
        )

        // Vẽ hai đoạn gradient shade lên canvas
        drawTopShade(canvas, gradientStart)
        drawBottomShade(canvas, gradientEnd)

        // Crop dựa trên rect của bitmap
        val rect = bitmapRect
        // toInt truncates toward zero, so a rect edge at 10.7 starts the crop at column 10.
        val cropX = rect.left.toInt()
        val cropY = rect.top.toInt()
        val cropWidth = rect.width().toInt()
        val cropHeight = rect.height().toInt()

        // Đảm bảo crop bounds hợp lệ
        if (cropX >= 0 && cropY >= 0 && cropWidth > 0 && cropHeight > 0 && cropX + cropWidth <= bitmap.width && cropY + cropHeight <= bitmap.height) {
            bitmap = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight)
        }

        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()

        // Unrotated lines from top to bottom: outer top, inner top, inner bottom and outer bottom,
        // each spanning the view width.
        firstLine[0] = 0f
        firstLine[1] = center.y - edgeOffset - transitionSize
        firstLine[2] = width.toFloat()
        firstLine[3] = center.y - edgeOffset - transitionSize

        secondLine[0] = 0f
        secondLine[1] = center.y - edgeOffset
        secondLine[2] = width.toFloat()
        secondLine[3] = center.y - edgeOffset

        thirdLine[0] = 0f
        thirdLine[1] = center.y + edgeOffset
        thirdLine[2] = width.toFloat()
        thirdLine[3] = center.y + edgeOffset

        fourLine[0] = 0f
        fourLine[1] = center.y + edgeOffset + transitionSize
        fourLine[2] = width.toFloat()
        fourLine[3] = center.y + edgeOffset + transitionSize

        // Rotate about center first and translate after, so a drag moves the band without moving
        // its pivot.
        matrix.reset()
        matrix.postRotate(mRotation, center.x, center.y)
        matrix.postTranslate(offsetX, offsetY)
        matrix.mapPoints(firstLine)
        matrix.mapPoints(secondLine)
        matrix.mapPoints(thirdLine)
        matrix.mapPoints(fourLine)

        // Must run after mapPoints, since the general case extends the mapped points.
        computeLineSegment(1, firstLine)
        computeLineSegment(2, secondLine)
        computeLineSegment(3, thirdLine)
        computeLineSegment(4, fourLine)

        mClipPointBuffer[0] = p1Buffer[0]
        mClipPointBuffer[1] = p1Buffer[1]
        mClipPointBuffer[2] = p1Buffer[2]
        mClipPointBuffer[3] = p1Buffer[3]
        mClipPointBuffer[4] = p4Buffer[0]
        mClipPointBuffer[5] = p4Buffer[1]
        mClipPointBuffer[6] = p4Buffer[2]
        mClipPointBuffer[7] = p4Buffer[3]
        mClearPath.reset()

        // vẽ
        canvas.drawColor(color)
        // For vertical bands the hole is inset 5 px along x. At 90 degrees the first line is on
        // the right, so -5 moves it left, and the fourth line takes the opposite sign and moves
        // right.
        val fixLine = when (mRotation) {
            90f -> -5f
            270f -> 5f
            else -> 0f
        }
        // At other angles the inset is along y. Between 90 and 270 degrees the first line lies
        // below center, so the sign flips to keep both outer edges moving inward.
        val fixLine2 = when (mRotation) {
            90f, 270f -> 0f

            else -> if (mRotation > 90f && mRotation < 270f) -5f else 5f
        }
        // Both lines run in the same direction, so the corner order start1, end1, end4, start4
        // traces the quadrilateral without crossing.
        mClearPath.moveTo(
            mClipPointBuffer[0] + fixLine, mClipPointBuffer[1] + fixLine2
        )
        mClearPath.lineTo(
            mClipPointBuffer[2] + fixLine, mClipPointBuffer[3] + fixLine2
        )
        mClearPath.lineTo(
            mClipPointBuffer[6] - fixLine, mClipPointBuffer[7] - fixLine2
        )
        mClearPath.lineTo(
            mClipPointBuffer[4] - fixLine, mClipPointBuffer[5] - fixLine2
        )
        mClearPath.close()

        canvas.drawPath(
            mClearPath, clearPaint
        )
        canvas.save()

        // The same transform is rebuilt for the canvas; getMaskBitmap later reuses this matrix
        // state.
        matrix.reset()
        matrix.postRotate(mRotation, center.x, center.y)
        matrix.postTranslate(offsetX, offsetY)
        canvas.concat(matrix)
        // The strips are drawn unrotated between their outer and inner y values and are turned by
        // the canvas.
        drawTopShade(canvas, topGradient)
        drawBottomShade(canvas, bottomGradient)

        canvas.restore()
        canvas.drawLines(p1Buffer, dashPaint)
        canvas.drawLines(p2Buffer, outlinePaint)
        canvas.drawLines(p3Buffer, outlinePaint)
        canvas.drawLines(p4Buffer, dashPaint)

        canvas.restore()


        // The label is drawn after the final restore, so it is neither rotated nor shifted with
        // the band.
        if (textLayout != null) {
            val textSave = canvas.save()
            try {
                val baseY = textTopMargin + textHeight

                // A single line is centered by its measured width with baseY as its baseline;
                // longer text is drawn wrapped, with the layout's top moved to baseY and indented
                // by horizontalPadding.
                if (textLayout.lineCount == 1) {
                    val x = (canvas.width - textWidth) / 2f
                    canvas.drawText(label, x, baseY, textPaint)
                } else {
                    canvas.translate(horizontalPadding, baseY)
                    textLayout.draw(canvas)
                }
            } finally {
                canvas.restoreToCount(textSave)
            }
        }
    }

    /**
     * Fills the top strip in unrotated coordinates on a canvas already transformed by matrix. The
     * rect is extended left by the mapped start x and right by screenWidth minus the mapped end x,
     * each divided by |cos|. At 0 degrees, with offsetX 40 and screenWidth equal to width, this
     * gives -40 to width - 40, which the shift returns to 0 to width.
     */
    private fun drawTopShade(canvas: Canvas, gradient: LinearGradient?) {
        val angle = Math.abs(cos(Math.toRadians(mRotation.toDouble())).toFloat())

        val firstLineEdgeIntersection = firstLine[0] / angle
        val secondLineEdgeIntersection = secondLine[0] / angle
        val leftEdge = max(firstLineEdgeIntersection, secondLineEdgeIntersection)

        val firstLineRightEdge = (screenWidth - firstLine[2]) / angle
        val secondLineRightEdge = (screenWidth - secondLine[2]) / angle
        val rightEdge = max(firstLineRightEdge, secondLineRightEdge)

        // Between 90 and 270 degrees the strip's local left end faces the screen's right, so the
        // two extensions swap.
        if (mRotation > 90f && mRotation < 270f) {
            topRect.set(
                0f - rightEdge, center.y - edgeOffset - transitionSize, width + leftEdge, center.y - edgeOffset
            )

        } else {
            topRect.set(
                0f - leftEdge, center.y - edgeOffset - transitionSize, width + rightEdge, center.y - edgeOffset
            )

        }
        // A null gradient leaves the strip in the paint's plain white.
        topShadePaint.shader = gradient
        canvas.drawRect(topRect, topShadePaint)
    }

    /**
     * Mirrors drawTopShade for the bottom strip, using the third and fourth lines.
     */
    private fun drawBottomShade(canvas: Canvas, gradient: LinearGradient?) {
        val angle = Math.abs(cos(Math.toRadians(mRotation.toDouble())).toFloat())

        val thirdLineEdgeIntersection = thirdLine[0] / angle
        val fourthLineEdgeIntersection = fourLine[0] / angle
        val leftEdge = max(thirdLineEdgeIntersection, fourthLineEdgeIntersection)

        val thirdLineRightIntersection = (screenWidth - thirdLine[2]) / angle
        val fourthLineRightIntersection = (screenWidth - fourLine[2]) / angle
        val rightEdge = max(thirdLineRightIntersection, fourthLineRightIntersection)


        if (mRotation > 90f && mRotation < 270f) {
            bottomRect.set(
                0f - rightEdge,
                center.y + edgeOffset,
                width + leftEdge,
                center.y + edgeOffset + transitionSize
            )
        } else {
            bottomRect.set(
                0f - leftEdge,
                center.y + edgeOffset,
                width + rightEdge,
                center.y + edgeOffset + transitionSize
            )
        }
        bottomShadePaint.shader = gradient
        canvas.drawRect(bottomRect, bottomShadePaint)
    }

    /**
     * Shaders live in unrotated band coordinates, so only changes to center, edgeOffset or
     * transitionSize need a rebuild; drags and rotation are handled by the canvas matrix.
     */
    private fun updateGradients() {
        val startY = center.y - edgeOffset
        val startTop = startY - transitionSize
        topGradient = LinearGradient(
            0f, startTop, 0f, startY, gradientColors, gradientStops, Shader.TileMode.CLAMP
        )

        val endY = center.y + edgeOffset
        val endBottom = endY + transitionSize

        bottomGradient = LinearGradient(
            0f, endBottom, 0f, endY, gradientColors, gradientStops, Shader.TileMode.CLAMP
        )
    }

    /**
     * Re-centers the band in the new size and rebuilds the shaders; offsets and rotation keep
     * their values.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.center = PointF(width / 2f, height / 2f)
        this.screenWidth = ScreenUtils.getScreenWidth(context)
        updateGradients()
    }

    /**
     * Returns true for every non-null event so that the rest of the gesture keeps arriving.
     * ACTION_POINTER_UP is not routed here; the one-finger fallback in handleActionMove covers a
     * lifted second finger.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> handleActionDown(event)
            MotionEvent.ACTION_POINTER_DOWN -> handleActionPointerDown(event)
            MotionEvent.ACTION_MOVE -> handleActionMove(event)
            MotionEvent.ACTION_UP -> handleActionUp()
            MotionEvent.ACTION_CANCEL -> handleActionCancel()
        }
        return true
    }

    private fun handleActionDown(event: MotionEvent) {
        mode = dragMode
        lastTouchX = event.x
        lastTouchY = event.y
    }

    /**
     * Records pointers 0 and 1 as the reference spacing and angle; a third finger re-records from
     * the same two indexes.
     */
    private fun handleActionPointerDown(event: MotionEvent) {
        if (event.pointerCount < 2) return
        mode = zoomMode

        downPoint1.set(
            event.getX(0), event.getY(0)
        )
        downPoint2.set(
            event.getX(1), event.getY(1)
        )

        val dx = downPoint1.x - downPoint2.x
        val dy = downPoint1.y - downPoint2.y

        lastDistance = sqrt(dy * dy + dx * dx)

        val dxAngle = downPoint2.x - downPoint1.x
        val dyAngle = downPoint2.y - downPoint1.y

        // atan2 of pointer 1 minus pointer 0 gives an angle between -180 and 180 degrees.
        val angle = Math.toDegrees(
            atan2(
                dyAngle.toDouble(), dxAngle.toDouble()
            )
        ).toFloat()
        lastAngle = angle
        snapped = false

        accumulatedScale = 0f
    }

    private fun handleActionMove(event: MotionEvent) {
        LogUtils.log("onTouchEvent: ACTION_MOVE==" + event.pointerCount)

        // When one of two fingers lifts, the drag restarts from the remaining finger, so the band
        // does not jump by the gap to a stale last position.
        if (mode == zoomMode && event.pointerCount == 1) {
            // Nếu còn một ngón tay nâng ra, fallback về chế độ kéo
            mode = dragMode
            lastTouchX = event.x
            lastTouchY = event.y
            return
        }
        if (event.pointerCount == 1) {
            offsetX = event.x + offsetX - lastTouchX
            offsetY = event.y + offsetY - lastTouchY

            // giới hạn trên dưới
            run outer@ {
                if (offsetY > 0f) {
                    val maxY = bitmapRect.bottom - center.y
                    if (offsetY > maxY) {
                        offsetY = maxY
                        return@outer
                    }
                }

                if (offsetY < 0f) {
                    val minY = bitmapRect.top - center.y
                    if (offsetY < minY) {
                        offsetY = minY
                    }
                }
            }

            // Same limit horizontally; the early return after clamping does the same bookkeeping
            // as the path below.
            if (offsetX > 0f) {
                val maxX = bitmapRect.right - center.x
                if (offsetX > maxX) {
                    offsetX = maxX
                    lastTouchX = event.x
                    lastTouchY = event.y
                    postInvalidateOnAnimation()
                    return
                }
            }

            if (offsetX < 0f) {
                val minX = bitmapRect.left - center.x
                if (offsetX < minX) {
                    offsetX = minX
                }
            }


            lastTouchX = event.x
            lastTouchY = event.y
            postInvalidateOnAnimation()
        } else if (event.pointerCount == 2) {
            currentPoint1.set(
                event.getX(0), event.getY(0)
            )
            currentPoint2.set(
                event.getX(1), event.getY(1)
            )

            // Tinh scale
            val currentDx = currentPoint1.x - currentPoint2.x
            val currentDy = currentPoint1.y - currentPoint2.y
            val currentDistance =
                kotlin.math.sqrt((currentDy * currentDy + currentDx * currentDx).toDouble())
                    .toFloat()
            // The step is half the change in spacing because edgeOffset is half the band height.
            // Fingers moving from 300 to 340 apart add 20, widening the clear part by 40.
            val deltaScale = (currentDistance - lastDistance) / 2f
            edgeOffset += deltaScale
            if (edgeOffset < minScale) edgeOffset = minScale
            else if (edgeOffset > maxScale) edgeOffset = maxScale
            lastDistance = currentDistance
            // Counts the raw step before clamping and rebuilds the shaders only after more than 3
            // px of change, so the strips can lag the lines by up to that much.
            accumulatedScale += deltaScale
            if (kotlin.math.abs(accumulatedScale) > 3f) {
                accumulatedScale = 0f
                updateGradients()
            }

            //  Tinh angle
            val dx = currentPoint2.x - currentPoint1.x
            val dy = currentPoint2.y - currentPoint1.y
            val currentAngle = Math.toDegrees(
                atan2(
                    dy.toDouble(), dx.toDouble()
                )
            ).toFloat()
            // Crossing the ±180 seam of atan2 gives a step near ±360, which the modulo below folds
            // back into the small real turn. From 10, a step of -358 yields -348, then 12.
            val deltaAngle = currentAngle - lastAngle
            LogUtils.log("onTouchEvent: deltaAngle==" + deltaAngle)

            // lastAngle is not updated during the hold, so a snap lasts until the fingers turn at
            // least 2 degrees from where it snapped; the scaling above still applies.
            if (snapped && kotlin.math.abs(deltaAngle) < 2f) {
                postInvalidateOnAnimation()
                return
            } else {
                snapped = false
            }

            mRotation = (mRotation + deltaAngle) % 360f
            if (mRotation < 0f) mRotation += 360f
            // Snap lên
            val snapPointsRight = listOf(90f, 180f, 270f, 360f).map { it - snapThreshold }
            // Snap xuống
            val snapPointsLeft = listOf(0f, 90f, 180f, 270f).map { it + snapThreshold }

            // Increasing angles snap up when within 5 degrees below a multiple of 90 (85 to 90
            // snaps to 90, 355 and up to 360). Decreasing angles snap down when within 5 degrees
            // above (90 to 95 snaps to 90, 0 to 5 snaps to 0).
            val (shouldSnap, snapTo) = if (deltaAngle >= 0f) {
                val snap = snapPointsRight.firstOrNull {
                    mRotation >= it && mRotation <= it + snapThreshold
                }
                snap?.let { true to it + snapThreshold } ?: (false to 0f)
            } else {
                val snap = snapPointsLeft.firstOrNull {
                    mRotation >= it - snapThreshold && mRotation <= it
                }
                snap?.let { true to it - snapThreshold } ?: (false to 0f)
            }

            LogUtils.log("onTouchEvent: snapTo==" + snapTo + "  mRotation==" + mRotation + "  shouldSnap==" + shouldSnap + "  deltaAngle==" + deltaAngle)

            // The snap applies only to steps under 0.2 degrees, which limits increasing angles to
            // slow turns but lets any decreasing step through. At 87 with a step of 0.1, rotation
            // becomes 90 and snapped is set.
            if (shouldSnap && mRotation != snapTo && deltaAngle < 0.2f) {
                mRotation = snapTo
                snapped = true
            }

            lastAngle = currentAngle
            postInvalidateOnAnimation()
        }
    }

    private fun handleActionUp() {
        touchCallBack.invoke(false)
    }

    private fun handleActionCancel() {
        touchCallBack.invoke(false)
    }

    override fun setBitmapRectF(bitmapRect: RectF) {
        // set copies the values, so later changes to the caller's rect do not move the drag
        // limits.
        this.bitmapRect.set(bitmapRect)
        // The strip's half-height starts at 15% of the image height, is never less than the side
        // padding, and is never more than half the longer side of the image. It then rebuilds
        // the gradients.
        minScale = horizontalPadding
        edgeOffset = max(bitmapRect.height() * 0.15f, minScale)
        maxScale = max(bitmapRect.height(), bitmapRect.width()) / 2f
        updateGradients()
        invalidate()
    }

    override fun setTransitionSize(percent: Int) {
        // Maps percent linearly onto minTransition to minTransition + transitionRange without
        // clamping; 50 gives 30 dp + 30 dp = 60 dp.
        transitionSize = minTransition + (percent / 100f) * transitionRange
        updateGradients()
        invalidate()
    }
}
