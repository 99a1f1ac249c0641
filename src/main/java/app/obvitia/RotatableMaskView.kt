/*
 * Draws a translucent mask over the whole view and leaves a clear strip between two outer lines,
 * with gradient bands between each outer line and its inner line. The user drags the strip with
 * one finger and pinches or twists with two fingers. Touch handling changes translateX/Y, lineGap
 * and rotation, then asks for a redraw. onDraw rotates four horizontal lines about center, shifts
 * them, and stretches each to a line across the view. getMaskBitmap reuses the cutoutPath and
 * rotationMatrix left by the last onDraw, so it needs at least one draw first.
 */
package app.obvitia

import screen.ScreenUtils
import app.support.util.BitmapTextures
import utils.DensityUtils
import logging.Logger
import np.NPFog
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
import androidx.core.graphics.createBitmap
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan

class RotatableMaskView(context: Context) : View(context), MaskRotationListener {

    /**
     * touchCallBack receives true from dispatchTouchEvent on each finger down and false from
     * onTouchEvent on up or cancel.
     */
    override var visibleCallback: (Boolean) -> Unit = {}
    override var touchCallBack: (Boolean) -> Unit = {}

    /**
     * strokePaint draws the two inner lines solid; dashedPaint draws the two outer lines.
     */
    private var strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dashedPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The band paints use SRC, so their gradient replaces the mask or cleared pixels under them
     * instead of blending with them.
     */
    private var topBandPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bottomBandPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var clearPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * center is replaced in onSizeChanged with the middle of the view. It is the pivot of the
     * rotation and the origin for every line offset.
     */
    var center = PointF()

    /**
     * touchState starts at 0, becomes idleState (1) on the first finger down and pendingState (2)
     * when a second finger lands.
     */
    private val idleState = 1
    private val pendingState = idleState + 1
    private var touchState = 0

    private var startPointer1 = PointF()
    private var startPointer2 = PointF()

    /**
     * These rects are reused on every draw. bitmapRect is copied in setBitmapRectF and limits
     * dragging and the export crop.
     */
    private var topBandRect = RectF()
    private var bottomBandRect = RectF()
    private var bitmapRect = RectF()

    private val maskColor = Color.parseColor("#B3FFFFFF")
    /**
     * cutoutPath is rebuilt on each onDraw and redrawn unchanged by getMaskBitmap.
     */
    private val cutoutPath = Path()

    /**
     * Pixel offset that pulls each outer edge of the cleared polygon inward.
     */
    private val FIVE = 5.0f

    /**
     * snapping is true while rotation is held at a snapped multiple of 90; snapStep is the width
     * of the snap window in degrees.
     */
    private var snapping = false
    private val snapStep = 5.0f


    /**
     * Screen-space endpoints that computeLinePoints writes for each line. Each runs across the
     * whole view; polygonCoords packs the first and fourth.
     */
    private val firstLineCoords = FloatArray(4)
    private val secondLineCoords = FloatArray(4)
    private val thirdLineCoords = FloatArray(4)
    private val fourthLineCoords = FloatArray(4)
    private val polygonCoords = FloatArray(8)

    /**
     * Shared by onDraw and getMaskBitmap. It holds rotation about center followed by the
     * translation.
     */
    private val rotationMatrix = Matrix()

    /**
     * Also used as the minimum line gap and as the side margin for the wrapped label.
     */
    private val horizontalPadding = DensityUtils.dpToPx(15.0f) // padding
    private val textTopMargin = DensityUtils.dpToPx(18.0f)

    private val minTransition = DensityUtils.dpToPx(30.0f)
    private val maxTransition = DensityUtils.dpToPx(60.0f)

    /**
     * transitionSize is the band height. The default equals setTransitionSize(50): 30dp + 0.5 ×
     * 60dp = 60dp.
     */
    var transitionSize: Float = minTransition + (maxTransition * 0.5f)

    /**
     * gradientColors colour the on-screen bands; maskGradientColors (white to transparent) colour
     * the exported bitmap.
     */
    private lateinit var gradientColors: IntArray
    private val gradientStops = floatArrayOf(0f, 1f)
    private val maskGradientColors: IntArray = intArrayOf(
        Color.WHITE,
        Color.TRANSPARENT
    )

    /**
     * Rebuilt by updateGradients whenever center, lineGap or transitionSize moves the band edges.
     */
    private var topGradient: LinearGradient? = null
    private var bottomGradient: LinearGradient? = null

    /**
     * Both stay 0 until setBitmapRectF, so a pinch before then clamps lineGap to 0.
     */
    private var minGap: Float = 0f
    private var maxGap: Float = 0f

    /**
     * pinchDistance and pinchAngle hold the finger spread and finger angle at the last handled
     * event. pinchAccumulator sums the gap changes since the gradients were last rebuilt.
     */
    private var pinchDistance = 0f
    private var pinchAngle = 0f
    private var pinchAccumulator = 0f

    /**
     * lineGap is the distance from center to each inner line, so the inner lines sit 2 × lineGap
     * apart.
     */
    var lineGap = minGap
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    private val pointer1 = PointF()
    private val pointer2 = PointF()

    /**
     * Degrees, kept in [0, 360) except when a clockwise snap stores exactly 360.
     */
    private var rotation: Float = 0f

    /**
     * Applied after the rotation, in screen pixels.
     */
    var translateX: Float = 0f
    var translateY: Float = 0f

    private var label: String = ""
    private val labelWidth: Float
    private val labelHeight: Float

    var screenWidth: Int
    private val labelLayout: StaticLayout?

    private val firstLine: FloatArray by lazy {
        FloatArray(4)
    }

    /**
     * firstLine through fourthLine are refilled by onDraw with horizontal lines across the view
     * and then mapped in place by rotationMatrix. The band methods read their mapped x values.
     */
    private val secondLine: FloatArray by lazy {
        FloatArray(4)
    }

    private val thirdLine: FloatArray by lazy {
        FloatArray(4)
    }

    private val fourthLine: FloatArray by lazy {
        FloatArray(4)
    }

    init {
        // The on-screen bands fade from the mask colour at the outer line to the second colour at
        // the inner line.
        gradientColors = intArrayOf(
            maskColor,
            Color.parseColor("#33FFFFFF"),
        )
        // Both line paints share this width; the dash pattern uses equal on and off lengths.
        val lineWidth = DensityUtils.dpToPx(1.5f)
        val dashInterval = DensityUtils.dpToPx(4.0f)

        strokePaint.color = Color.WHITE
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = lineWidth
        strokePaint.setShadowLayer(
            /* radius = */ 10f,
            /* dx = */ 0f,
            /* dy = */ 0f,
            /* color = */ Color.parseColor("#B31B2030")
        )

        dashedPaint.color = Color.WHITE
        dashedPaint.style = Paint.Style.STROKE
        dashedPaint.strokeWidth = lineWidth
        dashedPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                dashInterval,
                dashInterval,
            ),
            0f
        )
        dashedPaint.setShadowLayer(
            /* radius = */ 10f,
            /* dx = */ 0f,
            /* dy = */ 0f,
            /* color = */ Color.parseColor("#B31B2030")
        )

        topBandPaint.color = Color.WHITE
        topBandPaint.style = Paint.Style.FILL_AND_STROKE
        topBandPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        bottomBandPaint.color = Color.WHITE
        bottomBandPaint.style = Paint.Style.FILL_AND_STROKE
        bottomBandPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        textPaint.color = Color.parseColor("#7A89A4")
        textPaint.textAlign = Paint.Align.LEFT
        val textSize = context.resources.getDimensionPixelSize(R.dimen.size_12).toFloat()
        textPaint.textSize = textSize

        textPaint.typeface = BitmapTextures.getCachedTypeface("bold")
        // The label text comes from a string resource whose id is computed by NPFog.d.
        label = context.resources.getString(NPFog.d(2126239845))
        val bounds = Rect()
        // These bounds give the single-line size used to centre the label when it fits on one
        // line.
        textPaint.getTextBounds(label, 0, label.length, bounds)
        labelWidth = bounds.width().toFloat()
        labelHeight = bounds.height().toFloat()

        screenWidth = ScreenUtils.getScreenWidth(context)
        // Wraps the label to the screen width minus padding on both sides; onDraw uses it only
        // when it breaks into more than one line.
        labelLayout = StaticLayout(
            label,
            TextPaint(textPaint),
            (screenWidth - 2 * horizontalPadding).toInt(),
            Layout.Alignment.ALIGN_NORMAL,
            1.0f,
            0.0f,
            false
        )

        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // A software layer keeps the CLEAR and SRC modes working on this view's own pixels instead
        // of whatever lies beneath.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun computeLinePoints(which: Int, line: FloatArray) {
        val angle = rotation


        if (angle == 90f) {
            when (which) {
                1 -> {
                    val x = center.x + lineGap + transitionSize + translateX
                    firstLineCoords.apply {
                        this[0] = x; this[1] = 0f
                        this[2] = x; this[3] = getHeight().toFloat()
                    }
                }

                2 -> {
                    val x = center.x + lineGap + translateX
                    secondLineCoords.apply {
                        this[0] = x; this[1] = 0f
                        this[2] = x; this[3] = getHeight().toFloat()
                    }
                }

                3 -> {
                    val x = center.x - lineGap + translateX
                    thirdLineCoords.apply {
                        this[0] = x; this[1] = 0f
                        this[2] = x; this[3] = getHeight().toFloat()
                    }
                }

                else -> {
                    val x = center.x - lineGap - transitionSize + translateX
                    fourthLineCoords.apply {
                        this[0] = x; this[1] = 0f
                        this[2] = x; this[3] = getHeight().toFloat()
                    }
                }
            }
            return
        }

        if (angle == 270f) {
            when (which) {
                1 -> {
                    val x = center.x - lineGap - transitionSize + translateX
                    firstLineCoords.apply {
                        this[0] = x; this[1] = 0f
                        this[2] = x; this[3] = getHeight().toFloat()
                    }
                }

                2 -> {
                    val x = center.x - lineGap + translateX
                    secondLineCoords.apply {
                        this[0] = x; this[1] = 0f
                        this[2] = x; this[3] = getHeight().toFloat()
                    }
                }

                3 -> {
                    val x = center.x + lineGap + translateX
                    thirdLineCoords.apply {
                        this[0] = x; this[1] = 0f
                        this[2] = x; this[3] = getHeight().toFloat()
                    }
                }

                else -> {
                    val x = center.x + lineGap + transitionSize + translateX
                    fourthLineCoords.apply {
                        this[0] = x; this[1] = 0f
                        this[2] = x; this[3] = getHeight().toFloat()
                    }
                }
            }
            return
        }

        // y0 is where the line meets x = 0 and y3 is its y at x = screenWidth. For example, at 45°
        // the slope is 1. A point (100, 300) gives y0 = 200, and an end (1180, 1380) with
        // screenWidth 1080 gives y3 = 1280.
        val slope = tan(Math.toRadians(angle.toDouble())).toFloat()
        val y0 = line[1] - slope * line[0]
        val y3 = line[3] - slope * (line[2] - screenWidth)

        when (which) {
            1 -> setLineEndpoints(firstLineCoords, y0, y3)
            2 -> setLineEndpoints(secondLineCoords, y0, y3)
            3 -> setLineEndpoints(thirdLineCoords, y0, y3)
            else -> setLineEndpoints(fourthLineCoords, y0, y3)
        }
    }


    private fun setLineEndpoints(pts: FloatArray, y0: Float, y3: Float) {
        pts[0] = 0f; pts[1] = y0; pts[2] = width.toFloat(); pts[3] = y3
    }

    /**
     * Called with the canvas already rotated, so the rect uses unrotated coordinates between the
     * first and second lines. Each side is widened by the mapped x overshoot divided by |cos|, so
     * the rotated band still reaches the screen edges. At 0° with no translation both overshoots
     * are 0 and the rect is exactly 0..width.
     */
    private fun drawTopBand(canvas: Canvas, gradient: LinearGradient?) {
        val bandHeight = transitionSize
        val cosine = abs(cos(Math.toRadians(rotation.toDouble()))).toFloat()
        val excessFirstLine = firstLine[0] / cosine
        val excessSecondLine = secondLine[0] / cosine
        val excessTopLine = max(excessFirstLine, excessSecondLine)
        val excessFirstLineRight = (screenWidth - firstLine[2]) / cosine
        val excessSecondLineRight = (screenWidth - secondLine[2]) / cosine
        val bandRightExcess = max(excessFirstLineRight, excessSecondLineRight)

        val rect = topBandRect
        val angle = rotation
        // Between 90 and 270 degrees the rotated band is flipped, so its left and right overshoots
        // swap sides.
        if(angle > 90f && angle < 270f){
            rect.set(
                0f - bandRightExcess,
                center.y - lineGap - bandHeight,
                width + excessTopLine,
                center.y - lineGap
            )
        }else{
            rect.set(
                0f - excessTopLine,
                center.y - lineGap - bandHeight,
                width + bandRightExcess,
                center.y - lineGap
            )
        }

        // The shader is set on each call so the same paint serves both the on-screen and the
        // exported gradients.
        topBandPaint.shader = gradient
        canvas.drawRect(rect, topBandPaint)
    }

    /**
     * Mirrors drawTopBand for the strip between the third and fourth lines, using their mapped x
     * values for the overshoot.
     */
    private fun drawBottomBand(canvas: Canvas, gradient: LinearGradient?) {
        val bandHeight = transitionSize
        val cosine = abs(cos(Math.toRadians(rotation.toDouble())).toFloat())
        val thirdLineL = thirdLine[0] / cosine
        val fourthLineL = fourthLine[0] / cosine
        val bandL = max(thirdLineL, fourthLineL)
        val thirdLineR = (screenWidth - thirdLine[2]) / cosine
        val fourthLineR = (screenWidth - fourthLine[2]) / cosine
        val bandR = max(thirdLineR, fourthLineR)

        val rect = bottomBandRect
        val angle = rotation
        if(angle > 90f && angle < 270f){
            rect.set(
                0f - bandR,
                center.y + lineGap,
                width + bandL,
                center.y + lineGap + bandHeight
            )
        }else{
            rect.set(
                0f - bandL,
                center.y + lineGap,
                width + bandR,
                center.y + lineGap + bandHeight
            )
        }
        bottomBandPaint.shader = gradient
        canvas.drawRect(rect, bottomBandPaint)
    }

    /**
     * Both gradients run vertically in unrotated coordinates and start at the outer line. The top
     * one runs from the first line down to the second; the bottom one runs from the fourth line up
     * to the third. They turn with the canvas when the bands are drawn.
     */
    private fun updateGradients() {
        val bandHeight = transitionSize
        val topY0 = center.y - lineGap - bandHeight
        val topY1 = center.y - lineGap
        val mode = Shader.TileMode.CLAMP

        topGradient = LinearGradient(
            0f,
            topY0,
            0f,
            topY1,
            gradientColors,
            gradientStops,
            mode
        )

        val bottomY0 = center.y + lineGap + bandHeight
        val bottomY1 = center.y + lineGap
        bottomGradient = LinearGradient(
            0f,
            bottomY0,
            0f,
            bottomY1,
            gradientColors,
            gradientStops,
            mode
        )
    }

    /**
     * Reports a touch start before normal dispatch. A disabled view returns false, so onTouchEvent
     * gets nothing.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if(ev == null) return false
        if(!isEnabled) return false
        when(ev.actionMasked){
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                touchCallBack(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns true for every non-null event so the view keeps receiving the rest of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if(event ==null){
            return false
        }

        when(event.actionMasked){

            MotionEvent.ACTION_DOWN -> {
                touchState = idleState
                lastTouchX = event.x
                lastTouchY = event.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
               touchCallBack(false)
            }

            MotionEvent.ACTION_MOVE -> {
                Logger.log("onTouchEvent: ACTION_MOVE==" + event.pointerCount)

                // After a second finger was down, the first one-finger move only resets the
                // baseline. Without this the strip would jump by the distance between where the
                // two fingers were.
                if (touchState == pendingState && event.pointerCount == 1) {
                    touchState = idleState
                    lastTouchX = event.x
                    lastTouchY = event.y
                    return true
                }

                if (event.pointerCount == 1) {

                    translateX += event.x - lastTouchX
                    translateY += event.y - lastTouchY
                    val bounds = bitmapRect
                    // Keeps center + translateY inside bitmapRect vertically. For example, with
                    // center.y 1000 and bounds.bottom 1500, translateY stops at 500; return@run
                    // only leaves this block.
                    run {
                        if (translateY > 0f) {
                            val bottomLimit = bounds.bottom - center.y
                            if (translateY > bottomLimit) {
                                translateY = bottomLimit
                                return@run
                            }
                        }
                        if (translateY < 0f) {
                            val topLimit = bounds.top - center.y
                            if (translateY < topLimit) {
                                translateY = topLimit
                                return@run
                            }
                        }
                    }
                    // Same limit horizontally. At the right limit the baseline is updated and a
                    // redraw requested before returning.
                    if (translateX > 0f) {
                        val rightLimit = bounds.right - center.x
                        if (translateX > rightLimit) {
                            translateX = rightLimit
                            lastTouchX = event.x
                            lastTouchY = event.y
                            postInvalidateOnAnimation()
                            return true
                        }
                    }
                    if (translateX < 0f) {
                        val leftLimit = bounds.left - center.x
                        if (translateX < leftLimit) {
                            translateX = leftLimit
                        }
                    }
                    lastTouchX = event.x
                    lastTouchY = event.y
                    postInvalidateOnAnimation()
                    return true
                }



                if (event.pointerCount == 2) {
                    pointer1.set(event.getX(0), event.getY(0))
                    pointer2.set(event.getX(1), event.getY(1))

                    val dx = pointer1.x - pointer2.x
                    val dy = pointer1.y - pointer2.y
                    val newDist = sqrt((dx * dx + dy * dy).toDouble()).toFloat()
                    // Half of the spread change, because lineGap is measured on each side of
                    // center. Spreading the fingers by 40px raises lineGap by 20, so the inner
                    // lines move 40px apart.
                    val deltaDist = (newDist - pinchDistance) / 2
                    lineGap = lineGap + deltaDist

                    if (lineGap < minGap) {
                        lineGap = minGap
                    } else if (lineGap > maxGap) {
                        lineGap = maxGap
                    }
                    pinchDistance = newDist
                    // Rebuilds gradients only after the signed changes add up to more than 3px.
                    // For example, 1.5 then 2 gives 3.5, which triggers a rebuild and resets the
                    // sum.
                    pinchAccumulator += deltaDist
                    if (abs(pinchAccumulator) > 3) {
                        pinchAccumulator = 0f
                        updateGradients()
                    }


                    // Angle of the pointer1→pointer2 vector in degrees, in (-180, 180], matching
                    // how pinchAngle is measured on finger down.
                    val delta = pointer2.x - pointer1.x
                    val newAng = Math.toDegrees(
                        atan2(
                            (pointer2.y - pointer1.y).toDouble(),
                            delta.toDouble()
                        )
                    ).toFloat()
                    val deltaAng = newAng - pinchAngle

                    Logger.log("onTouchEvent: deltaAngle==" + deltaAng)

                    // stay on the snapped angle while the rotation change is small
                    if (snapping && abs(deltaAng) < 2f) {
                        // pinchAngle is not updated here, so while held at a snap, small twists
                        // add up against the snap-time angle until they reach 2 degrees.
                        postInvalidateOnAnimation()
                        return true
                    }


                    snapping = false

                    // update rotation
                    rotation = (rotation + deltaAng) % 360
                    // Kotlin's % keeps the sign of the dividend, so -3 % 360 is -3 and becomes
                    // 357.
                    if (rotation < 0) {
                        rotation += 360
                    }

                    val r = rotation
                    val snapStep =
                        snapStep
                    // In screen coordinates, with y pointing down, a non-negative delta is a
                    // clockwise turn.
                    val cw = deltaAng >= 0

                    var snapped = false
                    var snapTo = 0f

                    if (cw) {
                        // rotating right: snap to multiples of 90° just below the angle
                        for (multiple in listOf(90f, 180f, 270f, 360f)) {
                            // For example, r = 87 with a step of 5 falls in 85..90 and snaps to
                            // 90. Values from 355 up to 360 snap to 360.
                            if (r in (multiple - snapStep)..multiple) {
                                snapTo = multiple
                                snapped = true
                                break
                            }
                        }
                    }else{
                        // rotating left: snap to multiples of 90° just above the angle
                        for (multiple in listOf(0f, 90f, 180f, 270f)) {
                            // For example, r = 92 falls in 90..95 and snaps back to 90.
                            if (r in multiple..(multiple + snapStep)) {
                                snapTo = multiple
                                snapped = true
                                break
                            }
                        }
                    }


                    Logger.log("onTouchEvent: snapTo==" + snapTo + "  mRotation==" + rotation + "  shouldSnap==" + snapped + "  deltaAngle==" + deltaAng)
                    // Snaps only on slow turns: a clockwise delta must be under 0.2, while any
                    // counter-clockwise delta passes this check.
                    if (snapped && rotation != snapTo && deltaAng < 0.2f) {
                        rotation = snapTo
                        snapping = true
                    }

                    pinchAngle = newAng
                    postInvalidateOnAnimation()
                }

            }

            // Starts a two-finger gesture. The index operator calls PointF.set(x, y), and the
            // baseline spread and angle are taken from pointers 0 and 1.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount >= 2) {
                    touchState = pendingState
                    startPointer1[event.getX(0)] = event.getY(0)
                    startPointer2[event.getX(1)] = event.getY(1)
                    pinchDistance = sqrt(
                        (((startPointer1.x - startPointer2.x).pow(2)) +
                                (((startPointer1.y - startPointer2.y).pow(2)))).toDouble()
                    ).toFloat()
                    pinchAngle = Math.toDegrees(
                        atan2(
                            (startPointer2.y - startPointer1.y).toDouble(),
                            (startPointer2.x - startPointer1.x).toDouble()
                        )
                    ).toFloat()
                    snapping = false
                    pinchAccumulator = 0f
                }

            }
        }

        return true

    }




    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // This save is paired with the restore after the lines are drawn.
        canvas.apply { save() }

        // The four lines start horizontal across the view: the outer lines at ±(lineGap +
        // transitionSize) from center.y, the inner ones at ±lineGap.
        firstLine[0] = 0f; firstLine[1] = center.y - lineGap - transitionSize
        firstLine[2] = width.toFloat(); firstLine[3] = center.y - lineGap - transitionSize

        secondLine[0] = 0f; secondLine[1] = center.y - lineGap
        secondLine[2] = width.toFloat(); secondLine[3] = center.y - lineGap

        thirdLine[0] = 0f; thirdLine[1] = center.y + lineGap
        thirdLine[2] = width.toFloat(); thirdLine[3] = center.y + lineGap

        fourthLine[0] = 0f; fourthLine[1] = center.y + lineGap + transitionSize
        fourthLine[2] = width.toFloat(); fourthLine[3] = center.y + lineGap + transitionSize

        // Rotates about center, then shifts by the drag offset. The canvas is later concatenated
        // with the same transform so the bands line up with the lines.
        val matrix: Matrix = rotationMatrix.apply {
            reset()
            postRotate(
                rotation,
                center.x,
                center.y
            )
            postTranslate(translateX, translateY)
        }

        matrix.mapPoints(firstLine)
        matrix.mapPoints(secondLine)
        matrix.mapPoints(thirdLine)
        matrix.mapPoints(fourthLine)

        computeLinePoints(1, firstLine)
        computeLinePoints(2, secondLine)
        computeLinePoints(3, thirdLine)
        computeLinePoints(4, fourthLine)

        // The first and fourth lines are the outer edges of the area to clear.
        polygonCoords[0] = firstLineCoords[0]; polygonCoords[1] =
            firstLineCoords[1]; polygonCoords[2] = firstLineCoords[2]; polygonCoords[3] =
            firstLineCoords[3]
        polygonCoords[4] = fourthLineCoords[0]; polygonCoords[5] =
            fourthLineCoords[1]; polygonCoords[6] = fourthLineCoords[2]; polygonCoords[7] =
            fourthLineCoords[3]

        val fill = cutoutPath
        fill.reset()
        // Fills the view with the mask colour, then the CLEAR paint erases the polygon.
        canvas.drawColor(maskColor)
        val angle = rotation

        val dxOffset: Float
        val dyOffset: Float

        // These offsets shrink the polygon by FIVE pixels at each outer line. At 0°, dyOffset is
        // +5, so the top edge moves down and the bottom edge moves up. At 90° the first line is on
        // the right and moves left.
        when (angle) {
            90f -> {
                dxOffset = -FIVE
                dyOffset = 0f
            }

            270f -> {
                dxOffset = FIVE
                dyOffset = 0f
            }

            else -> {
                dxOffset = 0f
                if (angle in 90f..270f) {
                    dyOffset = -FIVE
                } else {
                    dyOffset = FIVE
                }
            }
        }


        fill.moveTo(polygonCoords[0] + dxOffset, polygonCoords[1] + dyOffset)
        fill.lineTo(polygonCoords[2] + dxOffset, polygonCoords[3] + dyOffset)
        // The fourth line is walked right to left so the quadrilateral does not cross itself.
        fill.lineTo(polygonCoords[6] - dxOffset, polygonCoords[7] - dyOffset)
        fill.lineTo(polygonCoords[4] - dxOffset, polygonCoords[5] - dyOffset)
        fill.close()
        canvas.drawPath(fill, clearPaint)


        canvas.save()

        // Drawing the bands on a concatenated canvas lets them use unrotated rects while appearing
        // rotated.
        matrix.reset()
        matrix.postRotate(
            rotation,
            center.x,
            center.y
        )
        matrix.postTranslate(translateX, translateY)
        canvas.concat(matrix)

        drawTopBand(canvas, topGradient)
        drawBottomBand(canvas, bottomGradient)

        canvas.restore()

        // The lines are drawn after restore, because their endpoints are already in screen space.
        canvas.drawLines(firstLineCoords, dashedPaint)
        canvas.drawLines(secondLineCoords, strokePaint)
        canvas.drawLines(thirdLineCoords, strokePaint)
        canvas.drawLines(fourthLineCoords, dashedPaint)

        canvas.restore()
        // A one-line label is centred with drawText at baseline labelHeight + textTopMargin. A
        // wrapped label is drawn from the left padding with that value as the layout's top.
        labelLayout?.let { layout ->
            val saveCount = canvas.save()
            try {
                var x = 0f
                val y = labelHeight + textTopMargin
                if (layout.lineCount == 1) {
                    x = ((canvas.width - labelWidth) / 2f)
                    canvas.drawText(label, x, y, textPaint)
                } else {
                    x += horizontalPadding
                    canvas.translate(x, y)
                    layout.draw(canvas)
                }
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new PointF replaces center, and the gradients are rebuilt for the new centre.
        center = PointF(w / 2f, h / 2f)
        screenWidth = ScreenUtils.getScreenWidth(context)
        updateGradients()
    }

    override fun setBitmapRectF(bitmapRect: RectF) {
        this.bitmapRect.set(bitmapRect)

        minGap = horizontalPadding
        // For example, a 800×1000 image gives lineGap = max(150, padding) and maxGap = 500.
        lineGap = max(bitmapRect.height() * 0.15f, minGap)

        maxGap = max(bitmapRect.height(), bitmapRect.width()) / 2f
        updateGradients()

    }

    override fun setTransitionSize(value: Int) {
        // Maps 0..100 to minTransition..minTransition + maxTransition; 50 gives the default.
        transitionSize = minTransition + ((value / 100f) * maxTransition)
        updateGradients()
        invalidate()
    }

    /**
     * Builds a white bitmap with the polygon cleared and white-to-transparent bands. It relies on
     * the cutoutPath and rotationMatrix from the last onDraw. A view with no size returns 1×1.
     */
    override fun getMaskBitmap(): Bitmap {
        if (width == 0 || height == 0) {
            return createBitmap(1, 1)
        }

        var bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawPath(cutoutPath, clearPaint)

        canvas.concat(rotationMatrix)

        // Built fresh for export rather than taken from the cached on-screen gradients.
        val topGradient = LinearGradient(
            0f,
            center.y - lineGap - transitionSize,
            0f,
            center.y - lineGap,
            maskGradientColors,
            gradientStops,
            Shader.TileMode.CLAMP
        )
        val bottomGradient = LinearGradient(
            0f,
            center.y + lineGap + transitionSize,
            0f,
            center.y + lineGap,
            maskGradientColors,
            gradientStops,
            Shader.TileMode.CLAMP
        )
        drawTopBand(canvas, topGradient)

        drawBottomBand(canvas, bottomGradient)

        val left = bitmapRect.left.toInt()
        val top = bitmapRect.top.toInt()
        val bitmapWidth = bitmapRect.width().toInt()
        val bitmatheight = bitmapRect.height().toInt()

        // Crops to bitmapRect only when it lies wholly inside the bitmap; otherwise the full
        // view-sized bitmap is returned.
        if (left >= 0 && top >= 0 && bitmapWidth > 0 && bitmatheight > 0) {
            if (left + bitmapWidth <= bitmap.width && top + bitmatheight <= bitmap.height) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, bitmapWidth, bitmatheight)
            }
        }
        return bitmap
    }

}
