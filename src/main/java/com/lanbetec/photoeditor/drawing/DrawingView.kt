/*
 * Adds freehand painting on top of a zoomable image view. The parent view draws the base image,
 * while strokes live in the renderer's front bitmap in image-pixel coordinates, and the stroke in
 * progress is painted live by its brush. A one-finger DOWN starts a DrawingAction, and each MOVE
 * is mapped through the inverse of the current view matrix and appended to the renderer's path and
 * pendingPoints. UP commits the action through the shared StrokeTracker, while a second finger
 * commits, drops or undoes the stroke and hands the gesture to the parent for zooming. While a
 * finger is down, a magnifier box at the top shows the content under it and slides aside when the
 * finger reaches it.
 */
package com.lanbetec.photoeditor.drawing

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.graphics.withClip
import androidx.core.graphics.withMatrix
import androidx.core.graphics.withSave
import app.brush.FilteredPenBrush as ArrowLineBrush
import app.brush.BaseBrush
import app.brush.DashedBrush
import app.brush.DashedPenBrush
import app.brush.DualMirroredStampBrush
import app.brush.EraserBrush
import app.brush.FlowerStampBrush
import app.brush.GlowBrush
import app.brush.MirroredStampBrush
import app.brush.MirroredStripBrush
import app.brush.PlainPenBrush
import app.brush.QuadMirroredStampBrush
import app.brush.RotatingPathStampBrush
import app.brush.RotatingStampBrush
import app.brush.ScreenStampBrush
import app.brush.SequentialStampBrush
import app.brush.StampBrush
import app.brush.StampBrush2
import app.brush.StrokeBrush
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.R
import dispatch.ResetPatternTask
import kotlin.math.hypot
import kotlin.math.sqrt
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.dispatch.ContextListener
import app.codec.MultiTypeAdapter
import app.drawing.editor.StrokeTracker

/**
 * Uses the parent's currentMatrix as the one mapping between image pixels and view pixels; drawing
 * and touch handling below both depend on it.
 */
class DrawingView(context: Context) : SubsamplingScaleImageView(context, null) {
    /**
     * Owns the stroke bitmaps, current path, point set, action lists and render thread, which
     * onTouchEvent and drawContent read and change directly.
     */
    val drawContext = DrawingRenderer(context)

    /**
     * When true, drawContent adds a size-preview ring of currentCircleRadiusPx at the view center;
     * viewUpdateCallback clears it.
     */
    var showOverlayCircleAnimation: Boolean = false

    /**
     * When true, drawContent adds a centered disc filled at currentBrushAlpha with an outer glow,
     * as an opacity preview.
     */
    var showOverlayAlphaAnimation: Boolean = false

    /**
     * Brush instances cached per style, created lazily on the first ACTION_DOWN with that style,
     * so one brush object serves every stroke of that style.
     */
    val brushHandlers = LinkedHashMap<BrushStyle, BaseBrush>()

    /**
     * Last finger position in view pixels; -1 on both means no finger is down, which hides the
     * magnifier and blocks animatePreview.
     */
    var touchX = -1f
    var touchY = -1f

    /**
     * Single tracker reused for every stroke: ACTION_DOWN overwrites its brush, action, last point
     * and time instead of allocating a new one.
     */
    val strokeTracker = StrokeTracker(drawContext)

    /**
     * Set on ACTION_DOWN and cleared only by a multi-pointer event or an event arriving with no
     * session; it stays set after ACTION_UP.
     */
    var touchSession: StrokeTracker? = null

    /**
     * Renders into a hardware layer, turns off the parent's auto-centering and rotation, and
     * bounds zoom at 10x above and a 0.5 scale factor below.
     */
    init {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        needAutoToCenter = false
        rotationEnabled = false
        maxScale = 10f
        maxLimitScale = 10f
        minScaleFactor = 0.5f
        drawContext.scope = ContextListener(this, 6)
    }

    // 画笔预览圆环：描边宽度随半径缩小而变细，橡皮擦不画模糊阴影
    fun drawPreviewCircle(canvas: Canvas, x: Float, y: Float, radius: Float) {
        // A negative x or y, such as the -1 sentinel or a stroke tip mapped past the left or top
        // edge, draws nothing.
        if (x < 0f || y < 0f) {
            return
        }

        // Width changes only for rings smaller than four base widths: scaleAndOffset then gets
        // radius / max, below 1 in that branch, with min at a quarter of the base; e.g. a 3 px
        // base gives max 12 and min 0.75, and radius 6 passes 0.5.
        var strokeWidth = previewCircleStrokeWidth.toFloat()
        val max = strokeWidth * 4f
        val min = strokeWidth * .25f
        if (radius < max) {
            strokeWidth = MultiTypeAdapter.scaleAndOffset(strokeWidth, min, radius / max, min)
        }
        // The eraser gets only the white ring, without the blurred dark stroke underneath.
        if (drawContext.brushModel.style != BrushStyle.ERASER) {
            blurStrokePaint.strokeWidth = strokeWidth
            canvas.drawCircle(x, y, radius, blurStrokePaint)
        }
        circlePaint.strokeWidth = strokeWidth
        canvas.drawCircle(x, y, radius, circlePaint)
    }

    /**
     * Paints one full frame and is called twice by onDraw, once for the view and once into the
     * magnifier, so everything it draws, overlays included, appears in both; lint flags the direct
     * super.onDraw call, hence the suppression.
     */
    @SuppressLint("WrongCall")
    fun drawContent(canvas: Canvas) {
        super.onDraw(canvas)
        val matrix = currentMatrix
        // Publishes this frame's matrix so onTouchEvent inverts exactly the mapping the user sees
        // when converting touches to image pixels.
        drawContext.matrix = matrix

        // The offscreen layer holds the front bitmap and the live stroke, so the brush's blending
        // acts on them before the result is composited over the base image drawn above;
        // restoreToCount below closes it.
        val saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawBitmap(drawContext.frontBitmap, matrix, null)

        // Only the first entry of visibleActions is painted live, and only while its rendered flag
        // is false.
        val action = drawContext.visibleActions.value.firstOrNull()

        // The brush draws in image coordinates under the view matrix and is clipped to the visible
        // image frame, so stroke parts beyond the image edge are cut off on screen.
        canvas.withClip(visibleFrame) {
            canvas.withMatrix(matrix) {
                action?.let {
                    if (!it.rendered) {
                        it.reRender = false
                        it.realBrush.draw(this, it)
                    }
                }
            }
        }

        // The tip ring follows the last recorded point of the live stroke; points are in image
        // pixels, so mapPoints converts them back to view pixels first.
        action?.takeIf { !it.rendered }?.points?.last()?.pointF?.let {
            val points = floatArrayOf(it.x, it.y)
            matrix.mapPoints(points)
            drawPreviewCircle(canvas, points[0], points[1], currentCircleRadiusPx.toFloat())
        }
        canvas.restoreToCount(saveLayer)

        // Size preview ring at the view center, drawn outside the layer so it is never blended
        // with the strokes.
        if (showOverlayCircleAnimation) {
            drawPreviewCircle(
                canvas,
                width / 2f, height / 2f,
                currentCircleRadiusPx.toFloat()
            )
        }

        if (showOverlayAlphaAnimation) {
            // Alpha is set on both paints each frame; the OUTER glow draws only outside the disc,
            // and the fill covers the disc itself.
            fillPaint.apply { alpha = currentBrushAlpha }
            outerGlowPaint.apply { alpha = currentBrushAlpha }
            canvas.drawCircle(
                width / 2f, height / 2f,
                currentCircleRadiusPx.toFloat(),
                outerGlowPaint
            )
            canvas.drawCircle(
                width / 2f, height / 2f,
                currentCircleRadiusPx.toFloat(),
                fillPaint
            )
        }

    }

    /**
     * Radius in view pixels shared by the tip ring and both center overlays, starting at 40dp.
     */
    var currentCircleRadiusPx: Int = context.resources.getDimensionPixelSize(R.dimen.dp_40)

    /**
     * Alpha 0..255 applied to the opacity disc paints on every frame it is shown.
     */
    var currentBrushAlpha: Int = 255

    /**
     * Base ring width in pixels (1dp); the paint initializers below read it, so it must stay
     * declared above them or they would see 0.
     */
    var previewCircleStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.dp1)

    val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = previewCircleStrokeWidth.toFloat()
    }
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    /**
     * Dark translucent ring drawn under the white one as a soft shadow; set up in the init block
     * below.
     */
    private val blurStrokePaint: Paint

    /**
     * Same color with an OUTER blur, producing a glow around the opacity disc.
     */
    private val outerGlowPaint: Paint

    init {
        val colorSemiTransparent = "#441B2030".toColorInt()
        // Blur radius is 1.5 times the ring width but at least 1, since BlurMaskFilter needs a
        // radius above zero; e.g. a 3 px ring gives 4.5.
        val blur = (previewCircleStrokeWidth * 1.5f).coerceAtLeast(1f)
        blurStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorSemiTransparent
            maskFilter = BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)
            style = Paint.Style.STROKE
            strokeWidth = previewCircleStrokeWidth.toFloat()
        }

        outerGlowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorSemiTransparent
            maskFilter = BlurMaskFilter(blur, BlurMaskFilter.Blur.OUTER)
            style = Paint.Style.STROKE
        }
    }

    /**
     * Size of the magnifier box in view pixels (60dp square), which is also the size of the region
     * it shows around the finger.
     */
    var previewSize: Size =
        Size(
            context.resources.getDimensionPixelSize(R.dimen.dp60),
            context.resources.getDimensionPixelSize(R.dimen.dp60)
        )

    /**
     * Gap between the magnifier and the view's top and side edges.
     */
    var previewMargin = context.resources.getDimensionPixelSize(R.dimen.dp10).toFloat()
    /**
     * Left edge of the magnifier: animatePreview moves it between previewMargin and the right-hand
     * slot, and ACTION_UP puts it back on the left.
     */
    var previewX: Float = previewMargin

    /**
     * Scratch rects and path reused by onDraw on every frame instead of allocating new ones.
     */
    val previewRect = RectF()
    val circleRect = RectF()
    val clipPath = Path()

    val previewStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
    }
    val previewFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }
    /**
     * Corner radius shared by the magnifier box and the clip around the region it shows.
     */
    var previewRadius = context.resources.getDimensionPixelSize(R.dimen.dp20).toFloat()
    /**
     * Magnifier border width, copied from previewCircleStrokeWidth at construction; later changes
     * to that field do not reach it.
     */
    var strokeWidth = previewCircleStrokeWidth

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until the parent reports bitmapVisibleFrame, the image's on-screen
        // bounds.
        val visibleFrame = visibleFrame
        bitmapVisibleFrame?.let {
            visibleFrame.set(it)
        } ?: return
        val viewW = previewSize.width.toFloat()
        val viewH = previewSize.height.toFloat()
        // hitArea is the image frame grown by half the magnifier on each side, so the magnifier
        // stays up when the finger is slightly outside the image; e.g. a frame of 0..1000 with a
        // 180 px box gives -90..1090.
        hitArea.set(
            visibleFrame.left - viewW / 2,
            visibleFrame.top - viewH / 2,
            visibleFrame.right + viewW / 2,
            visibleFrame.bottom + viewH / 2
        )
        drawContent(canvas)
        if (touchY > -1 && touchX > -1 && hitArea.contains(touchX, touchY)) {
            previewRect.set(
                previewX,
                previewMargin,
                previewX + viewW,
                previewMargin + viewH
            )
            // Source region of the magnifier: with the default square previewSize, a box of that
            // size centered on the finger in view pixels.
            circleRect.set(touchX - viewW / 2, touchY - viewW / 2, touchX + viewH / 2, touchY + viewH / 2)
            canvas.drawRoundRect(previewRect, previewRadius, previewRadius, previewFillPaint)
            canvas.withSave {
                // Translating by previewRect minus circleRect moves the source region onto the
                // magnifier at 1:1 scale; the clip is added after the translate, so it is given in
                // source coordinates and lands on the box.
                translate(-circleRect.left + previewRect.left, -circleRect.top + previewRect.top)
                clipPath.reset()
                clipPath.addRoundRect(circleRect, previewRadius, previewRadius, Path.Direction.CW)
                clipPath(clipPath)
                // Redraws the whole frame into the box rather than copying pixels, so the stroke
                // tip ring is shown as well.
                drawContent(canvas)
            }
            previewStrokePaint.strokeWidth = strokeWidth.toFloat()
            canvas.drawRoundRect(previewRect, previewRadius, previewRadius, previewStrokePaint)
        }
    }

    /**
     * True while the magnifier is sliding; further requests are ignored until the animator ends or
     * is cancelled.
     */
    var previewAnimating = false
    private var previewAnimator: ValueAnimator? = null
    /**
     * Only a finger in the top band, up to margin plus box height plus margin, whose x lies within
     * the box's current span, moves the magnifier to the other slot.
     */
    private fun animatePreview() {
        if (touchX < 0 || touchY < 0) return
        if (previewAnimating) return
        val viewW = previewSize.width.toFloat()
        val viewH = previewSize.height.toFloat()

        val bottom =  previewMargin + viewH + previewMargin
        val leftTarget = previewMargin
        val rightTarget =  width - previewMargin - viewW
        if (touchY > bottom) {
            return
        }
        // From the left slot the target is the right slot, and from anywhere else it is the left
        // slot; e.g. width 1080, margin 30 and box 180 give slots 30 and 870, and a touch at x 100
        // with previewX 30 targets 870.
        val targetX = if (touchX in previewX..(previewX + viewW)) {
            if (previewX == leftTarget) rightTarget
            else leftTarget
        } else {
            previewX
        }
        if (previewX == targetX) return

        previewAnimator = ValueAnimator.ofFloat(previewX, targetX).apply {
            duration = 150L
            // The update listener only sets previewX; frames are drawn by the invalidate calls
            // that each touch event makes.
            addUpdateListener { previewX = it.animatedValue as Float }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // End and cancel both snap to the target and clear the busy flag, so previewX is
                // not left at an in-between value.
                override fun onAnimationEnd(animation: Animator) {
                    previewAnimating = false
                    previewX = targetX
                }
                override fun onAnimationCancel(animation: Animator) {
                    previewAnimating = false
                    previewX = targetX
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
        previewAnimating = true

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A copy of every event, handled or not, goes to touchEvents; a copy is obtained because
        // the framework reuses the original after dispatch.
        touchEvents.tryEmit(MotionEvent.obtain(event))

        if (event.pointerCount == 1 && event.actionMasked == MotionEvent.ACTION_DOWN) {
            touchX = event.x
            touchY = event.y

            val brush = drawContext.brushModel.style
            // Looks up or creates the brush for the current style; styles not listed fall back to
            // a plain pen.
            val fallbackBrush = brushHandlers.getOrPut(brush) {
                when (brush) {
                    BrushStyle.STROKE_LINE -> PlainPenBrush()
                    BrushStyle.ERASER -> EraserBrush()
                    BrushStyle.DASH_LINE -> DashedBrush(drawContext)
                    BrushStyle.HIGH_LIGHTER -> GlowBrush()
                    BrushStyle.STROKE_ARROW_LINE -> ArrowLineBrush()
                    BrushStyle.STARS -> SequentialStampBrush(drawContext)
                    BrushStyle.LOVE1 -> StampBrush2(drawContext)
                    BrushStyle.LOVE2 -> QuadMirroredStampBrush(drawContext)
                    BrushStyle.LOVE3 -> MirroredStampBrush(drawContext)
                    BrushStyle.SMILE_FACE -> DualMirroredStampBrush(drawContext)
                    BrushStyle.LOVE_TEXT -> MirroredStripBrush(drawContext)
                    BrushStyle.PENCIL -> RotatingPathStampBrush(drawContext)
                    BrushStyle.BUBBLE -> FlowerStampBrush(drawContext)
                    BrushStyle.FIRE_WORKS -> ScreenStampBrush(drawContext)
                    BrushStyle.INK -> RotatingStampBrush(drawContext)
                    BrushStyle.DASH_ARROW_LINE -> DashedPenBrush(drawContext)
                    else -> PlainPenBrush()
                }
            }
            val tracker = strokeTracker.apply {
                this.brush = fallbackBrush
            }
            touchSession = tracker

            drawContext.run {
                // Inverting the view matrix maps the touch from view pixels to image pixels, so
                // stored points line up with frontBitmap at any zoom and pan.
                matrix.invert(tracker.inverseMatrix)
                val transformedEvent = MotionEvent.obtain(event).apply {
                    transform(tracker.inverseMatrix)
                }

                if (transformedEvent.pointerCount <= 1) {
                    tracker.lastTime = transformedEvent.eventTime
                    // Fresh path and point set per stroke; the action holds references to them, so
                    // later MOVE appends reach it without re-adding it.
                    path = Path()
                    pendingPoints = LinkedHashSet()
                    // Adding a new action to the list empties the redo list.
                    tracker.action = DrawingAction(path, brushModel, fallbackBrush, pendingPoints)
                        .also { action ->
                            actions.value = actions.value + action
                            redoActions.value = emptyList()
                        }
                    // The first point is recorded with speed 0.
                    path.moveTo(transformedEvent.x, transformedEvent.y)
                    pendingPoints.add(
                        DrawingPoint(
                            PointF(transformedEvent.x, transformedEvent.y),
                            0f
                        )
                    )

                    tracker.lastX = transformedEvent.x
                    tracker.lastY = transformedEvent.y
                    transformedEvent.recycle()
                }

            }
            // Can slide the magnifier away if the stroke begins under it.
            animatePreview()
            invalidate()
            return true
        }

        // Later single-finger events continue the session that DOWN started.
        if (event.pointerCount == 1 && touchSession != null) {
            if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                touchX = event.x
                touchY = event.y
                touchSession?.also { tracker ->
                    val brush = tracker.brush
                    val renderer = tracker.drawContext
                    renderer.run {
                        matrix.invert(tracker.inverseMatrix)
                        val transformedEvent = MotionEvent.obtain(event).apply {
                            transform(tracker.inverseMatrix)
                        }

                        if (event.pointerCount <= 1 && brush != null) {
                            // Speed is image pixels per millisecond; dt is at least 1, so two
                            // events with the same timestamp do not divide by zero.
                            val dt = (event.eventTime - tracker.lastTime).coerceAtLeast(1L)
                            val dx = transformedEvent.x - tracker.lastX
                            val dy = transformedEvent.y - tracker.lastY
                            val speed =
                                hypot(dx.toDouble(), dy.toDouble()).toFloat() / dt

                            Log.e("drawdebug", "speed: ${speed}")
                            // Spacing between interpolated points is 5 at zero speed; otherwise
                            // scaleAndOffset gets strokeWidth / 3, 5 and r = sqrt(min(speed, 60) /
                            // 60). E.g. speed 15 gives r = 0.5, and speed 60 or more gives r = 1.
                            val minSpacing = 0f
                            val maxSpacing = 60f
                            val minSpacingRange = 5f
                            val maxSpacingRange = (brushModel.config.strokeWidth / 3).toFloat()
                            val spacing = if (speed <= minSpacing) {
                                minSpacingRange
                            } else {
                                val r = sqrt(((speed - minSpacing).coerceIn(0f, maxSpacing) / maxSpacing).toDouble()).toFloat()
                                MultiTypeAdapter.scaleAndOffset(
                                    maxSpacingRange,
                                    minSpacingRange,
                                    r,
                                    minSpacingRange
                                )
                            }

                            val start = PointF(tracker.lastX, tracker.lastY)
                            val end = PointF(transformedEvent.x, transformedEvent.y)
                            val deltaX = end.x - start.x
                            val deltaY = end.y - start.y
                            val distance = hypot(deltaX.toDouble(), deltaY.toDouble()).toFloat()
                            // n points are spread evenly, strictly between the last and current
                            // points, at fractions i / (n + 1); e.g. distance 30 with spacing 10
                            // gives n = 3 at 0.25, 0.5 and 0.75, and a distance below one spacing
                            // gives none.
                            val n = (distance / spacing).toInt()
                            val middlePoints = if (n == 0) {
                                emptyList()
                            } else {
                                val result = mutableListOf<PointF>()
                                for (i in 1..n) {
                                    val fraction = i / (n + 1f)
                                    val ix = start.x + deltaX * fraction
                                    val iy = start.y + deltaY * fraction
                                    result.add(PointF(ix, iy))
                                }
                                result
                            }
                            val points = middlePoints.map { p -> DrawingPoint(p, speed) }

                            // For ScreenStampBrush the path runs straight through every
                            // interpolated point and then to the exact touch point, and each of
                            // those points is recorded with the current speed.
                            val rotationSensitiveBrush = brush is ScreenStampBrush
                            if (rotationSensitiveBrush) {
                                points.forEach { point ->
                                    path.lineTo(point.pointF.x, point.pointF.y)
                                    pendingPoints.add(point)
                                }
                            }
                            if (rotationSensitiveBrush) {
                                path.lineTo(transformedEvent.x, transformedEvent.y)
                                pendingPoints.add(
                                    DrawingPoint(
                                        PointF(transformedEvent.x, transformedEvent.y),
                                        speed
                                    )
                                )
                            } else {
                                // Other brushes use midpoint smoothing: the previous touch is the
                                // control point and the curve ends halfway to the new touch, so
                                // consecutive quads join smoothly; only that midpoint is recorded.
                                path.quadTo(
                                    tracker.lastX, tracker.lastY,
                                    (transformedEvent.x + tracker.lastX) / 2f,
                                    (transformedEvent.y + tracker.lastY) / 2f
                                )
                                pendingPoints.add(
                                    DrawingPoint(
                                        PointF(
                                            (transformedEvent.x + tracker.lastX) / 2f,
                                            (transformedEvent.y + tracker.lastY) / 2f
                                        ), speed
                                    )
                                )
                            }
                            // Kept in image pixels for the next event's speed and spacing.
                            tracker.lastX = transformedEvent.x
                            tracker.lastY = transformedEvent.y
                            tracker.lastTime = transformedEvent.eventTime
                            transformedEvent.recycle()
                        }
                    }
                }
                animatePreview()
            } else if ((event.pointerCount == 1 && event.actionMasked == MotionEvent.ACTION_UP) || event.actionMasked == MotionEvent.ACTION_CANCEL) {

                // On UP or cancel the sentinel hides the magnifier; previewX is reset after
                // cancel() because the cancel listener first snaps it to its target.
                touchX = -1f
                touchY = -1f
                previewAnimator?.cancel()
                previewX = previewMargin

                touchSession?.also { session ->
                    session.brush?.let { brush ->
                        val action = session.action ?: return@also
                        val renderer = session.drawContext
                        // If the action is no longer among visibleActions, it is dropped from the
                        // session without a commit.
                        val isActive = action in renderer.visibleActions.value
                        if (!isActive) {
                            session.action = null
                            return@also
                        }
                        renderer.matrix.invert(session.inverseMatrix)
                        val transformedEvent = MotionEvent.obtain(event).apply {
                            transform(session.inverseMatrix)
                        }

                        // A tap with fewer than two recorded points gets a 1 px segment, so stamp
                        // and stroke brushes have a non-empty path.
                        if ((brush is StampBrush || brush is StrokeBrush) && renderer.pendingPoints.size < 2) {
                            renderer.path.lineTo(transformedEvent.x + 1, transformedEvent.y)
                        }
                        transformedEvent.recycle()
                        // The action is flagged cached, and then commit finishes it through the
                        // tracker.
                        session.action?.cached = true
                        session.commit()
                    }
                }
            }
            invalidate()
        }

        // With one pointer and a session the event is consumed here; because UP leaves
        // touchSession set, this also returns true for the UP itself.
        if (event.pointerCount < 2 && touchSession != null) {
            return true
        }

        // Reached by multi-pointer events, or when no session exists; clearing the sentinel hides
        // the magnifier.
        touchX = -1f
        touchY = -1f

        return touchSession?.let { session ->
            session.brush?.let { brush ->
                val action = session.action
                val renderer = session.drawContext
                if (action != null && action !in renderer.visibleActions.value) {
                    session.action = null
                } else {
                    // A second finger ends the stroke: a StrokeBrush path under 50 image pixels
                    // long, or a StampBrush path shorter than its spacing, is undone instead of
                    // committed, so the start of a pinch leaves no mark.
                    val measure = PathMeasure(renderer.path, false)
                    val length = measure.length
                    when {
                        brush is StrokeBrush && length < 50f -> renderer.undo()
                        brush is StampBrush && length < brush.spacing -> renderer.undo()
                        else -> session.commit()
                    }
                }
            }
            // The session ends, and only two-pointer events reach the parent for pan and zoom; its
            // result becomes this method's return value.
            touchSession = null
            var handled = false
            if (event.pointerCount == 2) {
                handled = super.onTouchEvent(event)
                invalidate()
            } else {
                invalidate()
            }
            handled
        } ?: run {
            touchSession = null
            var handled = false
            if (event.pointerCount == 2) {
                handled = super.onTouchEvent(event)
                invalidate()
            } else {
                invalidate()
            }
            handled
        }
    }

    /** Turns the size preview ring off and redraws, as [resetPatternTask] does for the opacity disc. */
    val viewUpdateCallback = Runnable {
        showOverlayCircleAnimation = false
        invalidate()
    }

    val resetPatternTask = ResetPatternTask(this, 3)

    /**
     * No replay, one extra buffer slot and DROP_LATEST: tryEmit never suspends, newer events are
     * discarded while a collector is one event behind, and with no collectors emissions are lost.
     */
    val touchEvents: MutableSharedFlow<MotionEvent> = MutableSharedFlow(0, 1, BufferOverflow.DROP_LATEST)
    /**
     * Read-only view of the same flow for collectors.
     */
    val touchState: SharedFlow<MotionEvent> = touchEvents.asSharedFlow()

    /**
     * Replaces the stroke layer with a blank ARGB_8888 bitmap the size of the new image, so
     * image-pixel stroke coordinates match it.
     */
    override fun setImage(bitmap: Bitmap) {
        super.setImage(bitmap)
        drawContext.run {
            // Bitmaps and serial counters change together under the renderer's lock; the back
            // bitmap and canvas are cleared, renderSerial is incremented and renderedSerial is set
            // equal to it.
            synchronized(lock) {
                frontBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                frontCanvas = Canvas(frontBitmap)
                backBitmap = null
                backCanvas = null
                renderSerial += 1
                renderedSerial = renderSerial
            }

            // Render messages still queued for the old image are removed, and renderingState is
            // set back to false.
            renderHandler.removeCallbacksAndMessages(null)
            renderingState.value = false
            DrawingRenderer.checkThread()
            bitmap.width
            bitmap.height
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清除渲染 Handler 中可能残留的消息
        drawContext.renderHandler.removeCallbacksAndMessages(null)
        // 安全关闭渲染线程
        drawContext.renderThread.quitSafely()
        // Releases the ContextListener assigned to scope in init.
        drawContext.scope = null
    }

    /**
     * Returns the renderer's current front bitmap object itself, which holds the strokes only,
     * without the base image.
     */
    val drawnBitmap: Bitmap
        get() = drawContext.frontBitmap

    /**
     * Image bounds on screen, refreshed from bitmapVisibleFrame at the start of each onDraw and
     * used to clip the live stroke.
     */
    val visibleFrame = RectF()
    /**
     * Magnifier hit region, recomputed from visibleFrame in onDraw.
     */
    val hitArea = RectF()
}
