/*
 * Shows a bitmap from which the user rubs areas away with one finger, and draws it with those
 * areas cut out so that what lies behind the view shows through. onTouchEvent grows currentPath
 * while a single pointer is down. On lift, finishStroke copies the path and its paint into a
 * DrawPath appended to drawPathList and calls rebuildCache, which redraws the ERASE paths into
 * cachedBitmap. Each onDraw clears eraseLayerBitmap, fills it through drawPaths with the cached or
 * per-path strokes plus the live one, and subtracts it from the bitmap inside a saveLayer using
 * DST_OUT. While a stroke is live, a rounded copy of the image around the finger is drawn in a top
 * corner. onLayout must run with a positive size before the mask and cache bitmaps exist; until
 * then nothing is masked and drawPaths draws every path itself.
 */
package eraser

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks.TaskRunner
import app.erase.ErasePath as DrawPath
import me.selnotec.imaging.view.image.erase.OptionType

/**
 * Built with a null attribute set and zero default style, and no constructor takes an
 * AttributeSet, so it is set up from code rather than from XML attributes.
 */
class EraseImageView(context: Context) :
    AppCompatImageView(context, null, 0) {

    /**
     * Keeps the last bitmap taken from a BitmapDrawable; setting null or a drawable of another
     * kind leaves it unchanged. While it is null, onTouchEvent falls back to the default handling
     * and onDraw draws no image.
     */
    var sourceBitmap: Bitmap? = null
    /**
     * When true, onDraw returns at once, so neither the image, the cursor nor the frame drawable
     * is drawn.
     */
    private var perspectiveMode = false
        private set

    /**
     * True from a single-finger down until the finger leaves the touch slop; while true, moves add
     * no points, and a cancel drops the stroke.
     */
    private var isTapPending = false
    /**
     * Down position that the slop distance is measured from.
     */
    private var downX = 0f
    private var downY = 0f


    /**
     * Drawn last in onDraw over everything else, with bounds covering the whole view.
     */
    private var frameDrawable: Drawable? = null

    /**
     * Attaches the new drawable before detaching the old one, so its invalidations reach
     * invalidateDrawable. Its bounds use the current size, which is 0 x 0 before layout; onLayout
     * sets them again.
     */
    fun setFrame(drawable: Drawable) {
        val old = frameDrawable
        frameDrawable = drawable
        drawable.callback = this
        old?.callback = null
        drawable.setBounds(0, 0, width, height)
        invalidate()
    }


    /**
     * Besides the normal image change, records a non-null BitmapDrawable bitmap as sourceBitmap,
     * the one that touch and drawing work on.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (drawable is BitmapDrawable) {
            val bmp = drawable.bitmap
            if (bmp != null) {
                sourceBitmap = bmp
            }
        }
    }

    /**
     * Reads the current drawable each time, unlike sourceBitmap, which keeps the last
     * BitmapDrawable bitmap.
     */
    val bitmap: Bitmap?
        get() {
            val current = drawable
            return if (current is BitmapDrawable) current.bitmap else null
        }


    /**
     * Raw position of the latest touch event; moveX and moveY clamp it for the magnifier window,
     * and the magnifier cursor is drawn at it.
     */
    private var touchX = 0f
    private var touchY = 0f
    /**
     * True only between a single-finger down and finishStroke; it gates the cursor circle and the
     * magnifier.
     */
    private var touchActive = false
    /**
     * Cursor position, updated only while a single pointer is active, used for the cursor circle
     * in the main view.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Set to 1 only by ACTION_DOWN, because ACTION_POINTER_DOWN always comes with two or more
     * pointers and so sets 2.
     */
    private var pointerState = 0 // 0=none,1=single,2=multi

    // eraser mask layer
    private var eraseLayerBitmap: Bitmap? = null
    /**
     * Draws into eraseLayerBitmap; both are replaced in onLayout whenever the layout changes to a
     * positive size.
     */
    private var eraseLayerCanvas: Canvas? = null

    // cached erased layer
    private var cachedBitmap: Bitmap? = null


    /**
     * Marks the cache stale, then clears cachedBitmap to transparent and draws every ERASE path
     * into it in view coordinates. If cachedBitmap does not exist yet, it returns with cacheValid
     * left false, and drawPaths then draws each path separately.
     */
    fun rebuildCache() {
        cacheValid = false

        val original = drawPathList

        // Filtramos eliminando SMEAR y NONE
        // ERASE permanece solo en el cache
        val erasePaths = original.filter {
            it.type == OptionType.ERASE
        }

        val cacheBmp = cachedBitmap ?: return

        val canvas = Canvas(cacheBmp)
        cacheBmp.eraseColor(Color.TRANSPARENT)

        erasePaths.forEach {
            // A stored width is applied again because saved paths can share one Paint object,
            // whose width drawPaths changes for a moment.
            if (it.width > 0f) {
                it.paint.strokeWidth = it.width
            }
            canvas.drawPath(it.path, it.paint)
        }

        // Set only after the whole redraw, so a partly built cache is never used.
        cacheValid = true
    }


    private var cacheValid = false


    var strokeActive = false
    private var currentPaint: Paint? = null
    /**
     * White 2-pixel outline drawn around the magnifier window.
     */
    private val roundRectPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        strokeWidth = 2f
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    /**
     * Paint for the image itself; finishStroke sets its alpha back to full.
     */
    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Side used for the magnifier when the touch is in neither top corner; each drawLeftMagnifier
     * or drawRightMagnifier call sets it, so the last side sticks.
     */
    private var isLeftSide: Boolean = true
    /**
     * Top-corner squares of side 2 * handleRadius; a touch inside one moves the magnifier to the
     * other corner.
     */
    private val rightCornerRect = RectF()
    private val leftCornerRect = RectF()
    private val blurDivisor = 2.5f

    private val maxAlpha = 255 // máximo posible


    /**
     * Stroke widths in pixels, 25dp at first (75px at density 3). Assigning them directly does not
     * change any paint; the paintProperty setter copies them into the paints.
     */
    var eraseWidth: Float = dpToPx(context, 25f)
    var smearWidth: Float = dpToPx(context, 25f)


    /**
     * Paint for the live stroke and, copied, for saved strokes. It is opaque white, so under
     * DST_OUT it removes image pixels fully, and its width starts at the initial eraseWidth.
     */
    private val pathPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = eraseWidth
        color = Color.WHITE
    }


    /**
     * These two paints hold the erase and smear widths, which are used to pick stroke widths and
     * the inner cursor radius.
     */
    private val eraseStrokePaint = Paint().apply {
        strokeWidth = eraseWidth
    }
    private val smearStrokePaint = Paint().apply {
        strokeWidth = smearWidth
    }

    /**
     * Used both for saveLayer and for drawing the mask. Its xfermode is set to DST_OUT only around
     * the mask draw, so the next saveLayer uses normal blending.
     */
    private val layerPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Radius of the cursor drawn inside the magnifier, half the current tool width.
     */
    private var circleRadius = 0f

    private var maskBlurRadius = 0f


    private val highlightPaint = Paint().apply {
        xfermode = null // sin transparencia
        isAntiAlias = true
        isDither = true
        color = Color.parseColor("#4D006cff")    // color de resaltado
        strokeWidth = smearWidth // mismo grosor que SMEAR
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }


    private val eraseMaskPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = smearWidth
    }


    val maxCircleAlpha = 204 // 0.8 * 255 ≈ 204

    /**
     * Paint for the cursor in the main view (drawOutside false); outerCirclePaint draws the one
     * inside the magnifier.
     */
    private val innerCirclePaint = Paint().apply {
        strokeWidth = 3f
        color = Color.WHITE
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val outerCirclePaint = Paint().apply {
        strokeWidth = 3f
        color = Color.WHITE
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * Starts at 22dp but is overwritten with half the stroke paint width each time the cursor is
     * drawn during a touch.
     */
    private var sizeCircleRadius = dpToPx(context, 22f)


    /**
     * Gates only the magnifier; the cursor circle in the main view does not depend on it.
     */
    var showCursor = true


    /**
     * Live stroke in view coordinates, reset after each stroke and when a multi-finger gesture
     * ends.
     */
    val currentPath = Path()

    /**
     * Receives the same points as currentPath, since touchX and touchY equal the event
     * coordinates, and is reset with it.
     */
    private  val auxPath = Path()

    /**
     * Reused for each magnifier draw to avoid a new Path per frame.
     */
    private val clipPath = Path()

    /**
     * Saved strokes in drawing order; onDraw reads a copy. After changing it from outside, call
     * rebuildCache so the cache matches.
     */
    val drawPathList: MutableList<DrawPath> = java.util.ArrayList<DrawPath>()


    /**
     * Keeps destination pixels only where the mask is transparent, so opaque mask strokes cut
     * holes in the image.
     */
    private val dstOutMode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    /**
     * Half the side of the magnifier square, and the margin used to clamp its centre.
     */
    private val handleRadius = dpToPx(context, 50f)

    /**
     * Whole-view rectangle set in onLayout; the magnifier is drawn only while the touch lies
     * inside it.
     */
    private val viewBounds = RectF()

    private val boundsCopy = RectF()
    var backColor = BACK_COLOR

    /**
     * Clamps touchX into [handleRadius, width - handleRadius] so the sampled square stays inside
     * the view. With width 1080 and handleRadius 150, touchX 40 gives 150 and touchX 1000 gives
     * 930. If width is below 2 * handleRadius, the max wins and the result is handleRadius.
     */
    private val moveX: Int
        get() {
            val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val left =
                Math.max(
                    (bounds.left + handleRadius).toDouble(),
                    Math.min((bounds.right - handleRadius).toDouble(), touchX.toDouble())
                )
            return left.toInt()
        }


    /**
     * Same clamp as moveX along the vertical axis, using the view height.
     */
    private val moveY: Int
        get() {
            val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val top =
                Math.max(
                    (bounds.top + handleRadius).toDouble(),
                    Math.min((bounds.bottom - handleRadius).toDouble(), touchY.toDouble())
                )
            return top.toInt()
        }


    fun setEraseCallback(callback: EraseCallback) {

    }


    /**
     * Stored and passed through paintProperty together with the widths.
     */
    var eraseHardness = 100
    var smearHardness = 100
    var eraseWidthProgress = 50
    var smearWidthProgress = 50


    /**
     * NONE turns off stroke handling, so touches go to the default handling. ERASE selects
     * eraseWidth; any other type selects smearWidth. Only ERASE paths reach the mask and the
     * cache.
     */
    var drawType = OptionType.NONE

    /**
     * Sets the alpha of the live-stroke paints. Clearing currentPaint makes the next finishStroke
     * copy pathPaint again, so later saved strokes get the new alpha.
     */
    fun setEraseAlpha(alpha: Int) {
        eraseMaskPaint.alpha = alpha
        pathPaint.alpha = alpha
        highlightPaint.alpha = alpha

        // fuerza al sistema a recrear el currentPaint con el nuevo alpha
        currentPaint = null
    }


    /**
     * postInvalidate queues a redraw and can be called from any thread.
     */
    fun setDrawTypeWithInvalidate(type: OptionType) {
        drawType = type
        postInvalidate()
    }

    private fun setDrawTypePaint(type: OptionType) {
        val paint = pathPaint

        paint.xfermode = null

        when (type) {
            OptionType.NONE -> {
                // mantener paint como está
            }

            OptionType.ERASE -> {
                paint.color = Color.WHITE

            }

            OptionType.SMEAR_COLOR -> {
                paint.color = Color.parseColor("#40FF2645")
            }

            else -> {
            }
        }
    }


    /**
     * The getter builds a new snapshot on each read, so changing the returned object has no effect
     * until it is assigned back.
     */
    var paintProperty: PaintProperty
        get() {
            val pp = PaintProperty()
            pp.strokeEraseWidth = this.eraseWidth
            pp.strokeSmearWidth = this.smearWidth
            pp.eraseHardness = this.eraseHardness
            pp.smearHardness = this.smearHardness
            pp.eraseWidthProgress = this.eraseWidthProgress
            pp.smearWidthProgress = this.smearWidthProgress
            return pp
        }

        set(property) {
            // The setter copies all six values, then gives the paints the width of the current
            // drawType. With drawType ERASE, eraseWidth 60 and smearWidth 30, the paints get 60.
            // Changing drawType later does not pick the width again; assign paintProperty again
            // for that.
            this.eraseWidth = property.strokeEraseWidth
            this.smearWidth = property.strokeSmearWidth
            this.eraseWidthProgress = property.eraseWidthProgress
            this.smearWidthProgress = property.smearWidthProgress
            this.eraseHardness = property.eraseHardness
            this.smearHardness = property.smearHardness

            eraseStrokePaint.strokeWidth = eraseWidth
            smearStrokePaint.strokeWidth = smearWidth
            eraseMaskPaint.strokeWidth =
                if (drawType == OptionType.ERASE) eraseStrokePaint.strokeWidth else smearStrokePaint.strokeWidth

            highlightPaint.strokeWidth =
                if (drawType == OptionType.ERASE) eraseStrokePaint.strokeWidth else smearStrokePaint.strokeWidth


            pathPaint.strokeWidth =
                if (drawType == OptionType.ERASE) eraseStrokePaint.strokeWidth else smearStrokePaint.strokeWidth

            try {
                val width = if (drawType == OptionType.ERASE) eraseStrokePaint.strokeWidth else smearStrokePaint.strokeWidth
                maskBlurRadius =  width*0f
                if (maskBlurRadius == 0f) {
                    // apagar mask
                    eraseMaskPaint.maskFilter = null
                    pathPaint.maskFilter = null
                    highlightPaint.maskFilter = null
                } else {
                    eraseMaskPaint.maskFilter = BlurMaskFilter(maskBlurRadius / blurDivisor, BlurMaskFilter.Blur.NORMAL)
                    pathPaint.maskFilter = BlurMaskFilter(maskBlurRadius / blurDivisor, BlurMaskFilter.Blur.NORMAL)
                    highlightPaint.maskFilter = BlurMaskFilter(maskBlurRadius / blurDivisor, BlurMaskFilter.Blur.NORMAL)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            postInvalidate()

        }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // With no bitmap or no event, the gesture goes to the default handling and nothing is
        // drawn.
        val bitmap = sourceBitmap
        if (bitmap == null || event == null) return super.onTouchEvent(event)

        // With no tool selected, the view does not take the gesture.
        if (drawType == OptionType.NONE) return super.onTouchEvent(event)

        val action = event.actionMasked
        val pointerCount = event.pointerCount

        val eventX = event.x
        val eventY = event.y

        // Stored before the action switch so the magnifier and slop check see this event's
        // position.
        touchX = eventX
        touchY = eventY

        when (action) {

            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Con dos dedos no se dibuja
                if (pointerCount >= 2) {
                    // A second finger stops drawing for the rest of the gesture; the points
                    // already collected are discarded when a finger lifts.
                    touchActive = false
                    pointerState = 2
                } else {
                    pointerState = 1
                }

                if (pointerState == 1) {
                    touchActive = true
                    isTapPending = true

                    // Scheduled on each single-finger down and removed in finishStroke, so a
                    // stroke shorter than longPressDelay cancels it.
                    postDelayed(longPressRunnable, longPressDelay)

                    downX = touchX
                    downY = touchY


                    // Each stroke starts a new contour; the path was reset at the end of the
                    // previous one.
                    currentPath.moveTo(eventX, eventY)
                    auxPath.moveTo(touchX, touchY)

                    // Stops a scrolling parent from taking the drag; finishStroke releases this.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (pointerState == 1) {
                    // Distances are truncated to Int before squaring. With a slop of 24px (576
                    // squared), a move of (20, 16) gives 400 + 256 = 656 and ends the tap.
                    if (isTapPending) {
                        val dx = (touchX - downX).toInt()
                        val dy = (touchY - downY).toInt()
                        if (dx * dx + dy * dy > touchSlopSquared) {
                            isTapPending = false
                        }
                    }


                    // Points inside the slop are skipped; the first lineTo joins the down point
                    // straight to the current position.
                    if (!isTapPending) {
                        auxPath.lineTo(touchX, touchY)
                        currentPath.lineTo(eventX, eventY)
                    }
                }
            }


            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> {
                // A single-finger lift always saves the stroke, even a tap, because the closing
                // lineTo runs whatever isTapPending is.
                if (pointerState == 1) {
                    auxPath.lineTo(touchX, touchY)
                    currentPath.lineTo(eventX, eventY)
                    finishStroke(true)
                    isTapPending = false
                } else {
                    // Multi-finger lifts drop the unsaved points and hand the event back to the
                    // default handling.
                    currentPath.reset()
                    auxPath.reset()
                    invalidate()
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                finishStroke(!isTapPending) // solo guarda si no fue un toque
                isTapPending = false
            }
        }

        // ---------- Posición del cursor ----------
        if (pointerState == 1) {
            // Any single-pointer event, including a lift, is consumed and moves the cursor.
            lastX = eventX
            lastY = eventY
            invalidate()
            return true
        }


        // With two fingers touchActive is false, so the default handling decides.
        return touchActive || super.onTouchEvent(event)
    }


    /**
     * Squared so the slop check can compare squared distances without a square root.
     */
    private val touchSlopSquared = ViewConfiguration.get(context).scaledTouchSlop.let { it * it }


    /**
     * Horizontal gap between the magnifier and the view edge.
     */
    private val handleOffset = dpToPx(context, 10f)
    private val longPressDelay = 100L

    /**
     * Posted on down and removed in finishStroke.
     */
    private val longPressRunnable = TaskRunner(this, 11)


    /**
     * A redraw is requested so onDraw applies the new mode at once.
     */
    fun setPerspectiveMode(enabled: Boolean) {
        perspectiveMode = enabled
        invalidate()
    }


    companion object {
        private const val BACK_COLOR = -1000000

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            )
        }
    }


    /**
     * Ends the live stroke, then, if save is true, appends a copy of currentPath with the stroke
     * paint and type. The order matters: the path is copied before currentPath is reset, and
     * rebuildCache runs after the append so the cache includes the new stroke. When save is false
     * the points are discarded but the cache is still rebuilt.
     */
    fun finishStroke(save: Boolean) {
        touchActive = false
        strokeActive = false

        removeCallbacks(longPressRunnable)

        invalidate()


        bitmapPaint.alpha = 255
        // 1) snapshot del path y pintura ya preparada
        val pathCopy = Path(currentPath)

        val color = pathPaint.color
        // SOLO COPIAR, NO MODIFICAR TODAVÍA
        val p = DrawPath()
        p.paint = Paint()
        p.width = 0f
        p.type = OptionType.NONE
        p.path = pathCopy


        // GUARDAR PAINT REAL DEL STROKE ACTUAL
        val livePaint = currentPaint ?: Paint().also {
            it.set(pathPaint)
            currentPaint = it
        }

        val p2 = Paint().apply {
            set(eraseMaskPaint)
        }

        // The width is stored apart from the paint so drawing code can apply it again to the
        // shared paint.
        p.width = livePaint.strokeWidth
        p.type = drawType
        p.paint = livePaint


        if (save) drawPathList.add(p)


        // limpiar estado activo
        currentPath.reset()

        auxPath.reset()
        rebuildCache()

        postInvalidate()
        parent?.requestDisallowInterceptTouchEvent(false)
    }


    /**
     * Draws only while touchActive, with at most one pointer, a tool selected and the point inside
     * the view. The radius is half the tool width (eraseWidth 60 gives 30). drawOutside picks
     * circleRadius with outerCirclePaint, used in the magnifier, or sizeCircleRadius from the
     * stroke paint with innerCirclePaint.
     */
    private fun drawCursorCircle(canvas: Canvas, x: Float, y: Float, drawOutside: Boolean) {
        if (drawType != OptionType.NONE) {
            if (pointerState <= 1 && x >= 0f && y >= 0f && x <= this.width && y <= this.height) {
                // Activar el hardness solo si hay toque y drawType es válido
                if (touchActive) {

                    if (drawType == OptionType.ERASE) {
                        circleRadius = eraseWidth / 2f
                        sizeCircleRadius =
                            (eraseStrokePaint.strokeWidth / 2)

                    } else {
                        circleRadius = smearWidth / 2f
                        sizeCircleRadius =
                            (smearStrokePaint.strokeWidth / 2)

                    }


                    canvas.drawCircle(
                        x,
                        y,
                        if (drawOutside) circleRadius else sizeCircleRadius,
                        if (drawOutside) outerCirclePaint
                        else innerCirclePaint
                    )

                }
            }
        }

    }


    /**
     * Moves the square around (moveX, moveY) to the top-left corner, inset by handleOffset. With x
     * 500, y 800, r 150 and offset 30, the translate is (-320, -650), so the square 350..650 by
     * 650..950 lands at 30..330 by 0..300. The translation lasts until onDraw's restore.
     */
    private fun drawLeftMagnifier(canvas: Canvas) {
        isLeftSide = true
        val x = moveX
        val y = moveY
        val r = handleRadius
        canvas.translate((-x + handleRadius) + handleOffset, -y + handleRadius)

        drawMagnifier(
            canvas,
            (x - r).toInt(),
            (y - r).toInt(),
            (x + r).toInt(),
            (y + r).toInt()
        )
    }

    /**
     * Moves the square to the top-right corner. With width 1080, r 150 and offset 30, its left
     * edge x - r maps to 750 and its right edge to 1050.
     */
    private fun drawRightMagnifier(canvas: Canvas) {
        isLeftSide = false
        val x = moveX
        val y = moveY
        val r = handleRadius
        canvas.translate(
            (width - x-r) - handleOffset,
            -y  + r
        )

        drawMagnifier(
            canvas,
            (x - r).toInt(),
            (y - r).toInt(),
            (x + r).toInt(),
            (y + r).toInt()
        )
    }

    /**
     * Clips to a rounded square in untranslated view coordinates and draws sourceBitmap through
     * imageMatrix at its normal scale, without the erase mask. The inner restore removes only the
     * clip, so the cursor and outline are still drawn through the caller's translation. The cursor
     * uses unclamped touchX/touchY, so near the edges it sits off the window centre.
     */
    private fun drawMagnifier(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        val corner = 30f

        clipPath.reset()
        clipPath.addRoundRect(
            left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(),
            corner, corner,
            Path.Direction.CW
        )

        val handleRect = RectF(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat()
        )

        val bitmap = sourceBitmap
        canvas.save()
        canvas.clipPath(clipPath)

        canvas.concat(imageMatrix)

        bitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, null)

        }

        canvas.restore()
        drawCursorCircle(canvas, touchX, touchY, true)
        canvas.drawRoundRect(handleRect, corner, corner, roundRectPaint)
    }

    /**
     * dr can be any drawable whose callback is this view, frameDrawable included, and its
     * intrinsic size is compared with the image drawable's. The matrix is recomputed when there
     * was no drawable or the sizes differ.
     */
    override fun invalidateDrawable(dr: Drawable) {
        val oldWidth = drawable?.intrinsicWidth
        val oldHeight = drawable?.intrinsicHeight

        super.invalidateDrawable(dr)

        val newWidth = dr.intrinsicWidth
        val newHeight = dr.intrinsicHeight

        if (oldWidth == null || oldWidth != newWidth ||
            oldHeight == null || oldHeight != newHeight
        ) {
            updateImageMatrix()
        }
    }

    override fun setImageMatrix(matrix: Matrix?) {
        super.setImageMatrix(matrix)
        updateImageMatrix()
    }

    /**
     * Layout sets the bounds through this method, so the matrix follows size changes.
     */
    override fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        val changed = super.setFrame(left, top, right, bottom)
        updateImageMatrix()
        return changed
    }

     /**
      * Returns when there is no drawable or the view has zero size, and acts only for CENTER_CROP.
      * It centres the drawable on the view, then scales about the view centre by the larger ratio
      * so the image covers the view. For a 1080x1920 view and a 1000x1000 image, 1920*1000 >
      * 1080*1000, so the scale is 1.92. The result is written into the matrix object obtained from
      * imageMatrix.
      */
     fun updateImageMatrix() {
        val d = if (drawable != null) drawable else return
        if ((width != 0) && (height != 0)) {
            val matrix = if (imageMatrix != null) imageMatrix else Matrix()
            val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val intrinsicWidth = d.intrinsicWidth
            val intrinsicHeight = d.intrinsicHeight
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                matrix.reset()
                matrix.postTranslate(
                    rectF.centerX() - (intrinsicWidth.toFloat() / 2),
                    rectF.centerY() - (intrinsicHeight.toFloat() / 2),
                )
                val centerScale: Float
                if (rectF.height() * intrinsicWidth.toFloat() > rectF.width() * intrinsicHeight) {
                    centerScale = (0 + rectF.height()) / intrinsicHeight
                } else {
                    centerScale = (0 + rectF.width()) / intrinsicWidth
                }
                matrix.postScale(centerScale, centerScale, rectF.centerX(), rectF.centerY())
            }
        }
    }

    fun setShowSizeCircle(showSizeCircle: Boolean) {
        invalidate()
    }

    fun setShowHardnessCircle(showHardnessCircle: Boolean) {
        invalidate()
    }


    interface EraseCallback {
    }


    /**
     * Sets the side used when the touch is in neither corner square; the next magnifier draw
     * overwrites it.
     */
    fun setLeft(left: Boolean) {
        this.isLeftSide  = left
    }


    /**
     * When drawIsSideMagnify is true, paths kept in view coordinates are mapped through the
     * inverse imageMatrix into bitmap coordinates, and widths are scaled to match. The cache,
     * which is in view coordinates, is used only when no mapping is needed. The live path is
     * always drawn with pathPaint on top.
     */
    fun drawPaths(
        canvas: Canvas,
        paths: List<DrawPath>,
        currentPath: Path,
        drawIsSideMagnify: Boolean
    ) {
        var revert: Matrix? = null
        if (drawIsSideMagnify) {
            revert = Matrix()
            imageMatrix.invert(revert)
        }


        // For a pure scale s, the inverse has scale 1/s and no skew, so the result is 1/s. With an
        // imageMatrix scale of 2, a width of 60 is drawn as 30 bitmap pixels.
        val imgScale = if (revert != null) {
            val values = FloatArray(9)
            revert.getValues(values)
            Math.hypot(values[Matrix.MSKEW_X].toDouble(), values[Matrix.MSCALE_Y].toDouble()).toFloat()
        } else {
            1f
        }

        // ===== CACHE SOLO FUERA DE LA LUPA =====
        if (cacheValid && !drawIsSideMagnify) {
            cachedBitmap?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
            }
        }
        else {

            for (realPath in paths) {
                val p = realPath.paint
                val drawPath = realPath.path

                if (realPath.width > 0f) {
                    p.setStrokeWidth( realPath.width )
                }

                val path: Path
                if (revert != null) {
                    val path2 = Path()
                    drawPath.transform(revert, path2)
                    path = path2
                } else {
                    path = drawPath
                }
                // The width is put back after drawing because the Paint may be shared with other
                // saved paths.
                val old = p.strokeWidth
                p.strokeWidth = (old * imgScale)
                canvas.drawPath(path, p)
                p.strokeWidth = (old)
            }
        }
        if (!currentPath.isEmpty) {
            var finalP: Paint? = null
            val p: Paint = pathPaint
            val path: Path
            if (revert != null) {
                val path3 = Path()
                currentPath.transform(revert, path3)
                path = path3
            } else {
                path = currentPath
            }
            finalP = p

            val old = finalP.strokeWidth
            finalP.strokeWidth = (old * imgScale)
            canvas.drawPath(path, finalP)
            finalP.strokeWidth = (old)


        }
    }


    /**
     * Builds two squares of side 2 * handleRadius in the top corners. With width 1080 and
     * handleRadius 150, the right one spans 780..1080 by 0..300.
     */
    private fun updateCornerRects() {
        val size = handleRadius * 2  // tamaño del recuadro esquina

        // Recuadro esquina derecha
        rightCornerRect.left = width - size
        rightCornerRect.top = 0f
        rightCornerRect.right = width.toFloat()
        rightCornerRect.bottom = size

        // Recuadro esquina izquierda
        leftCornerRect.left = 0f
        leftCornerRect.top = 0f
        leftCornerRect.right = size
        leftCornerRect.bottom = size
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Both rectangles hold the full view size in local coordinates.
        viewBounds.set(0f, 0f, width.toFloat(), height.toFloat())
        boundsCopy.set(0f, 0f, width.toFloat(), height.toFloat())

        updateCornerRects()
        // The layer bitmaps are created again only when the layout changes and the size is
        // positive, and the cache is redrawn into them right away.
        if (changed) {
            val w = right - left
            val h = bottom - top
            if (w > 0 && h > 0) {
                // Capa de borrado
                eraseLayerBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                eraseLayerCanvas = Canvas(eraseLayerBitmap!!)

                // Cache de borrados
                cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val cacheCanvas = Canvas(cachedBitmap!!)
                rebuildCache()

            }

        }
        // Runs on every layout, so a frame set before layout gets the final size.
        frameDrawable?.setBounds(0, 0, this.width, this.height)

    }


    override fun onDraw(canvas: Canvas) {
        val bitmap = sourceBitmap

        if (perspectiveMode) {

            return
        }

        if (bitmap != null) {
            // A copy, so changes to drawPathList during the draw do not affect this pass.
            val actions = ArrayList(drawPathList)
            val pathsErase = actions.filter { it.type == OptionType.ERASE }

            val paths = pathsErase

            val path = currentPath
            val hasMask = !path.isEmpty || paths.isNotEmpty()


            // ---------- Compositing layer ----------
            val maskBitmap = eraseLayerBitmap
            val maskCanvas = eraseLayerCanvas

            // True when the canvas is exactly the bitmap's size. The image is then drawn unscaled,
            // and drawPaths maps strokes into bitmap coordinates.
            val isSecondarySurface =
                canvas.width == bitmap.width &&
                        canvas.height == bitmap.height

            if (hasMask && maskBitmap != null && maskCanvas != null) {

                // The mask is cleared each frame because drawPaths only adds to it.
                maskBitmap.eraseColor(Color.TRANSPARENT)

                // Dibuja máscara: guardados y trazo actual
                drawPaths(maskCanvas, paths, path, isSecondarySurface)

                // Composición: recortar bitmap en base a la máscara
                val layer = canvas.saveLayer(
                    0f,
                    0f,
                    canvas.width.toFloat(),
                    canvas.height.toFloat(),
                    layerPaint
                )
                canvas.drawBitmap(bitmap, if (isSecondarySurface) Matrix() else imageMatrix, bitmapPaint)

                // Opaque mask pixels remove the matching image pixels in the layer.
                layerPaint.xfermode = dstOutMode
                canvas.drawBitmap(maskBitmap, 0f, 0f, layerPaint)
                layerPaint.xfermode = null
                // Merges the layer back onto the view canvas.
                canvas.restoreToCount(layer)

            } else if (!bitmap.isRecycled) {
                // Without a mask or layer bitmaps, the image is drawn directly; only this path
                // checks for a recycled bitmap.
                canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint)
            }
        }
        // Drawn after the image so the cursor stays on top.
        drawCursorCircle(canvas, lastX, lastY, false)

        // ===== LUPA SOBRE LA IMAGEN =====
        if (touchActive &&
            (drawType == OptionType.SMEAR_COLOR || drawType == OptionType.ERASE) &&
            bitmap != null
            && showCursor
        ) {


            // Saves the canvas so the magnifier's translation can be undone afterwards.
            canvas.save()

            updateCornerRects()


            if (viewBounds.contains(touchX, touchY)) {

                // A touch in the right corner places the magnifier on the left, and the other way
                // round, so the finger does not cover it.
                if (rightCornerRect.contains(touchX, touchY)) {
                    drawLeftMagnifier(canvas)
                } else if (leftCornerRect.contains(touchX, touchY)) {
                    drawRightMagnifier(canvas)
                } else {
                    if (isLeftSide) {
                        drawLeftMagnifier(canvas)
                    } else {
                        drawRightMagnifier(canvas)
                    }
                }

                canvas.restore()
            }
        }
        // Drawn last, over the image, cursor and magnifier, even when there is no bitmap.
        frameDrawable?.draw(canvas)

    }


    /**
     * Holder for the widths, hardness values and slider progress values read and written through
     * paintProperty.
     */
    class PaintProperty(
        var strokeEraseWidth: Float = 0f,
        var strokeSmearWidth: Float = 0f,
        var eraseHardness: Int = 100,
        var smearHardness: Int = 100,
        var eraseWidthProgress: Int = 50,
        var smearWidthProgress: Int = 50
    ) {
        /**
         * Equal only when all six fields match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaintProperty) return false
            if (strokeEraseWidth.compareTo(other.strokeEraseWidth) != 0) return false
            if (strokeSmearWidth.compareTo(other.strokeSmearWidth) != 0) return false
            if (eraseHardness != other.eraseHardness) return false
            if (smearHardness != other.smearHardness) return false
            if (eraseWidthProgress != other.eraseWidthProgress) return false
            return smearWidthProgress == other.smearWidthProgress
        }

        /**
         * Combines the fields with multiplier 31. The constant terms are the same for every
         * instance, so equal objects still get equal hashes.
         */
        override fun hashCode(): Int {
            var result = strokeEraseWidth.hashCode()
            result = result * 31 + strokeSmearWidth.hashCode()
            // proporciones de dureza y radios de máscara, siempre 0.0
            repeat(4) { result = result * 31 + 0f.hashCode() }
            result = result * 31 + eraseHardness
            result = result * 31 + smearHardness
            result = result * 31 + eraseWidthProgress
            result = result * 31 + smearWidthProgress
            return result
        }

        /**
         * Adds fixed 0.0 entries to the real field values.
         */
        override fun toString(): String {
            return "PaintProperty(strokeEraseWidth=$strokeEraseWidth, strokeSmearWidth=$strokeSmearWidth" +
                ", eraseHardnessRatio=0.0, smearHardnessRatio=0.0, maskEraseRadius=0.0, maskSmearRadius=0.0" +
                ", maskEraseHardnessProgress=$eraseHardness, maskSmearHardnessProgress=$smearHardness" +
                ", strokeEraseWidthProgress=$eraseWidthProgress, strokeSmearWidthProgress=$smearWidthProgress)"
        }
    }


}
