/*
 * Shows a zoomable photo with a freehand drawing layer on top, and a magnifier box near the top
 * edge that shows the area under the finger. A single-finger down picks a brush for the current
 * style, maps the touch into bitmap coordinates through the inverse of the view matrix, and
 * appends a new DrawingAction to the shared DrawingRenderer. Moves extend that action's path and
 * point set, and an up commits it. A second finger ends the stroke and hands the gesture to the
 * superclass for pan and zoom. Touch mapping inverts drawContext.matrix, which only drawContent
 * writes, so mapping uses the matrix of the last drawn frame. setImage replaces the drawing bitmap
 * under the renderer lock.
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

import androidx.core.graphics.toColorInt
import androidx.core.graphics.withClip
import androidx.core.graphics.withSave

import brush.ArrowLineBrush
import app.brush.BaseBrush
import brush.BubbleBrush
import brush.DashArrowLineBrush
import app.brush.DashedBrush
import app.brush.EraserBrush
import brush.FireworksBrush
import app.drawing.brush.HighlighterBrush
import app.drawing.brush.InkBrush
import brush.Love1Brush
import brush.Love2Brush
import brush.Love3Brush
import brush.LoveTextBrush
import app.brush.StrokeBrush
import app.drawing.brush.PencilBrush
import brush.SmileFaceBrush
import app.brush.StampBrush
import app.drawing.brush.StarsBrush
import app.drawing.brush.StrokeLineBrush

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import kotlin.math.hypot
import kotlin.math.sqrt

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import photo.drawing.CanvasLayerRenderer

/**
 * DrawView extends SubsamplingScaleImageView to handle rendering of drawing and defines the preview.
 */
class DrawView(context: Context) : SubsamplingScaleImageView(context, null) {
    /**
     * Shared drawing state used by both the draw path and the touch path: the committed bitmap,
     * the action lists, the brush model and the current view matrix.
     */
    private val drawContext: DrawingRenderer = DrawingRenderer(context)
    /**
     * Holds one brush instance per style. Each is created on the first ACTION_DOWN with that style
     * and reused for later strokes.
     */
    private val brushCache = mutableMapOf<BrushStyle, BaseBrush>()
    /**
     * Stroke session bound to drawContext. The same instance is reused for every stroke;
     * activeSession points at it while a stroke is running.
     */
    private val touchHandler: CanvasLayerRenderer = CanvasLayerRenderer(drawContext)

    /**
     * Last finger position in view coordinates. A value of -1 on either axis means no finger is
     * down; this hides the preview and makes animatePreview return early.
     */
    private var touchX: Float = -1f
    private var touchY: Float = -1f
    /**
     * Size of the preview box. The same size is used for the region copied around the finger, so
     * the preview shows the content at 1:1 without scaling.
     */
    var previewSize: Size = Size(
        context.resources.getDimensionPixelSize(R.dimen.drawing_preview_cross_size),
        context.resources.getDimensionPixelSize(R.dimen.drawing_preview_cross_size)
    )

    /**
     * On-screen rectangle of the preview box, refilled on every frame from previewX and
     * previewMargin.
     */
    private val previewRect: RectF = RectF()


    /**
     * Region centred on the finger whose content is copied into the preview box.
     */
    private val clipBounds: RectF = RectF()
    /**
     * Reused on every frame so that onDraw does not allocate a new Path.
     */
    private val clipPath: Path = Path()


    var previewRadius: Float =
        context.resources.getDimensionPixelSize(R.dimen.drawing_preview_corner_radius).toFloat()


    var strokeWidth: Int =
        context.resources.getDimensionPixelSize(R.dimen.drawing_preview_stroke_width)


    var previewMargin: Float =
        context.resources.getDimensionPixelSize(R.dimen.drawing_preview_margin).toFloat()

    /**
     * True while the slide animator runs, so further moves do not start a competing animator.
     */
    private var isAnimatingPreview = false
    /**
     * Set on a single-finger down. While it is non-null, move and up events are treated as part of
     * the stroke, and the last branch of onTouchEvent keeps returning true.
     */
    private var activeSession: CanvasLayerRenderer? = null


    /**
     * Radius of the brush-size ring drawn at the end of the live stroke and in both overlay
     * animations.
     */
    var currentCircleRadiusPx: Int =
        context.resources.getDimensionPixelSize(R.dimen.drawing_circle_size_m)

    /**
     * When true, drawContent draws the brush-size ring at the centre of the view, outside the
     * drawing layer.
     */
    var showOverlayCircleAnimation = false
    /**
     * When true, drawContent draws a filled centre circle whose opacity is taken from
     * currentBrushAlpha.
     */
    var showOverlayAlphaAnimation = false
    /**
     * Alpha in 0–255, applied to both the fill paint and the halo paint of the centre circle.
     */
    var currentBrushAlpha: Int = 255

    var previewCircleStrokeWidth: Int =
        context.resources.getDimensionPixelSize(R.dimen.drawing_preview_stroke_width)

    /**
     * The ring's stroke width is reset on each call to drawBrushCircle, so the value set here is
     * only the starting value.
     */
    private val circleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = previewCircleStrokeWidth.toFloat()
    }

    private val circleFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    /**
     * Translucent dark halo drawn under the white ring so the ring stays visible over light
     * pixels. The blur radius is 1.5 times the stroke width, at least 1 px, and is fixed when the
     * view is built.
     */
    private val blurOuterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#441B2030".toColorInt()
        maskFilter = BlurMaskFilter(
            (previewCircleStrokeWidth * 1.5f).coerceAtLeast(1f),
            BlurMaskFilter.Blur.NORMAL
        )
        style = Paint.Style.STROKE
        strokeWidth = previewCircleStrokeWidth.toFloat()
    }

    /**
     * The OUTER blur paints only outside the circle's edge, giving a soft rim behind the filled
     * alpha circle.
     */
    private val blurFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#441B2030".toColorInt()
        style = Paint.Style.STROKE
        maskFilter = BlurMaskFilter(
            (previewCircleStrokeWidth * 1.5f).coerceAtLeast(1f),
            BlurMaskFilter.Blur.OUTER
        )
    }

    /**
     * Left edge of the preview box. It starts at the left margin and is moved by animatePreview
     * between the left and right sides.
     */
    private var previewX: Float = previewMargin

    private val previewStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
    }

    private val previewFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }

    /**
     * Each touch event is copied and published here. With no replay and one spare slot,
     * DROP_LATEST drops an event that arrives while the slot is full, so tryEmit never blocks the
     * UI thread.
     */
    private val touchEvents = MutableSharedFlow<MotionEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    val touchState: SharedFlow<MotionEvent> = touchEvents.asSharedFlow()

    /**
     * Committed drawing at the image's pixel size, allocated in setImage.
     */
    val drawnBitmap: Bitmap
        get() = drawContext.frontBitmap

    /**
     * Turns off auto-centring and rotation and limits the zoom range on the superclass. The render
     * callback makes the view redraw whenever the renderer reports new content.
     */
    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        setNeedAutoToCenter(false)
        rotationEnabled = false

        maxScale = 10f
        maxLimitScale = 10f
        minScaleFactor = 0.5f
        drawContext.renderCallback = { invalidate() }
    }

    /**
     * Called when this view is detached from a window.
     * Cleans up resources to prevent memory leaks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending render messages, stops the render thread after its queue drains, and
        // clears the callback so the renderer no longer refers to this view.
        drawContext.renderHandler.removeCallbacksAndMessages(null)
        drawContext.renderThread.quitSafely()
        drawContext.renderCallback = null
    }

    private var drawingListener: () -> Unit? = {}

    private var viewportListener: () -> Unit? = {}

    /**
     * Part of the image visible on screen, in view coordinates. onDraw refreshes it on every frame
     * and uses it as the clip for the live stroke.
     */
    private val visibleFrame: RectF = RectF()
    /**
     * visibleFrame grown by half the preview size on each side. The preview stays visible while
     * the finger is inside this larger area, so it still works slightly past the image edge.
     */
    private val expandedFrame: RectF = RectF()


    /**
     * Draws content on the canvas.
     *
     * @param canvas The canvas used for drawing.
     */
    @SuppressLint("WrongCall")
    private fun drawContent(canvas: Canvas) {
        // The superclass draws the image tiles first. The current matrix is then stored in
        // drawContext, which is where onTouchEvent reads it when it maps touches into bitmap
        // coordinates.
        super.onDraw(canvas)
        val viewMatrix = currentMatrix.also { drawContext.matrix = it }


        // Everything up to restoreToCount goes into an offscreen layer. Brush output is therefore
        // blended against the drawing layer, and the finished layer is merged over the image in
        // one step.
        val layerSave = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        canvas.drawBitmap(drawContext.frontBitmap, viewMatrix, null)

        // The first entry of actionsStateAlias is drawn live on top of the committed bitmap, but
        // only while its dirty flag is false.
        val lastAction = drawContext.actionsStateAlias.value.firstOrNull()

        // The clip to visibleFrame is applied in view coordinates before the matrix is
        // concatenated. The brush then draws in bitmap coordinates and cannot spill past the
        // visible image.
        canvas.withClip(visibleFrame) {
            concat(viewMatrix)
            if (lastAction != null && !lastAction.dirty) {
                lastAction.reRender = false
                withSave { lastAction.realBrush.draw(this, lastAction) }
            }
        }

        // The last point is in bitmap coordinates and is mapped through viewMatrix to screen
        // pixels, so the ring keeps a constant on-screen size at any zoom. Actions created in
        // onTouchEvent always have at least their down point.
        canvas.withSave {
            if (lastAction != null && !lastAction.dirty) {
                val point = lastAction.points.last().pointF
                val tmp = floatArrayOf(point.x, point.y)

                viewMatrix.mapPoints(tmp)
                drawBrushCircle(canvas, tmp[0], tmp[1], currentCircleRadiusPx.toFloat())
            }
        }
        canvas.restoreToCount(layerSave)



        // Drawn after the layer is merged, so these overlays sit above both the image and the
        // drawing.
        if (showOverlayCircleAnimation) {
            drawBrushCircle(
                canvas = canvas,
                x = width/2.0f,
                y = height/2.0f,
                radius = currentCircleRadiusPx.toFloat()
            )
        }
        if (showOverlayAlphaAnimation) {
            circleFillPaint.alpha = currentBrushAlpha
            blurFillPaint.alpha = currentBrushAlpha
            val radius = 1.0f * currentCircleRadiusPx.toFloat()
            val currentCircleRadiusPx: Float = radius
            canvas.drawCircle(width/2.0f, height/2.0f, currentCircleRadiusPx, blurFillPaint)
            canvas.drawCircle(width/2.0f, height/2.0f, currentCircleRadiusPx, circleFillPaint)
        }
    }

    private fun drawBrushCircle(
        canvas: Canvas,
        x: Float,
        y: Float,
        radius: Float
    ) {
        // Negative coordinates are skipped, which also covers the -1 "no touch" marker.
        if (x < 0 || y < 0) {
            return
        }

        // Sets the thinnest outline, reached when the radius is zero.
        val minStrokeWidth = 0.25f * previewCircleStrokeWidth
        // Circles smaller than this radius get a proportionally thinner outline
        val fullStrokeRadius = 4.0f * previewCircleStrokeWidth
        val strokeWidth = if (radius >= fullStrokeRadius) {
            previewCircleStrokeWidth.toFloat()
        } else {
            // For example, with previewCircleStrokeWidth 4, fullStrokeRadius is 16 and the minimum
            // is 1. A radius of 8 gives ratio 0.5 and a width of (4 − 1) × 0.5 + 1 = 2.5.
            val ratio = radius / fullStrokeRadius
            (previewCircleStrokeWidth - minStrokeWidth) * ratio + minStrokeWidth
        }
        // The eraser ring is drawn without the dark halo.
        if (drawContext.brushModel.style != BrushStyle.ERASER) {
            blurOuterPaint.strokeWidth = strokeWidth
            canvas.drawCircle(x, y, radius, blurOuterPaint)
        }
        circleStrokePaint.strokeWidth = strokeWidth
        canvas.drawCircle(x, y, radius, circleStrokePaint)
    }

    /**
     * Animates the preview window to avoid covering the touched area.
     */
    private fun animatePreview() {
        // Does nothing when no finger is down or when an animation is already running.
        if (touchX < 0 || touchY < 0) return
        if (isAnimatingPreview) return

        val w = previewSize.width.toFloat()
        val h = previewSize.height.toFloat()

        // If the finger is below the band taken by the box plus both margins, the box cannot cover
        // it. For example, with h 200 and margin 16, any touchY above 232 returns here.
        if (h + previewMargin + previewMargin < touchY) return

        // If the finger is under the box horizontally, the box moves to the other side. From the
        // left margin it goes to width − margin − w; from anywhere else it goes back to the left
        // margin.
        val newX = if (previewX <= touchX && touchX <= previewX + w) {
            if (previewX == previewMargin) width - previewMargin - w else previewMargin
        } else previewX

        if (previewX == newX) return
        ValueAnimator.ofFloat(previewX, newX).apply {
            // A 150 ms slide. Each frame stores the animated x and redraws.
            duration = 150
            addUpdateListener { animation ->
                previewX = animation.animatedValue as Float
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Both end and cancel snap previewX to the target and release the guard.
                    isAnimatingPreview = false
                    previewX = newX
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimatingPreview = false
                    previewX = newX
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
        // Set after start(), so any move that arrives while the slide runs is ignored by the guard
        // above.
        isAnimatingPreview = true
    }


    /**
     * Draws the view including the preview window.
     *
     * @param canvas The canvas used for drawing.
     */
    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until the superclass reports a visible image frame.
        val viewport = bitmapVisibleFrame ?: return
        visibleFrame.set(viewport)

        val previewWidth = previewSize.width.toFloat()
        val previewHeight = previewSize.height.toFloat()

        expandedFrame.set(
            visibleFrame.left - previewWidth / 2,
            visibleFrame.top - previewHeight / 2,
            visibleFrame.right + previewWidth / 2,
            visibleFrame.bottom + previewHeight / 2
        )


        // First pass: the normal full-view render.
        drawContent(canvas)

        // The preview is shown only while a finger is down inside expandedFrame.
        if (touchY > -1 && touchX > -1 && expandedFrame.contains(touchX, touchY)) {
            with(previewRect) {
                left = previewX
                top = previewMargin
                right = previewX + previewWidth
                bottom = previewMargin + previewHeight
            }

            with(clipBounds) {
                left = touchX - previewWidth / 2
                top = touchY - previewHeight / 2
                right = touchX + previewWidth / 2
                bottom = touchY + previewHeight / 2
            }

            canvas.drawRoundRect(
                previewRect,
                previewRadius,
                previewRadius,
                previewFillPaint
            )

            // The save/restore in a finally block keeps the translation and clip from leaking into
            // the border drawn afterwards, even if drawing throws.
            val saveCount = canvas.save()

            try {
                // Moves the clipBounds origin onto the box origin. For example, with the finger at
                // (500, 800), a 200×200 preview and previewX = margin = 16, clipBounds starts at
                // (400, 700) and the translation is (−384, −684), so (400, 700) lands at (16, 16).
                canvas.translate(
                    -clipBounds.left + previewRect.left,
                    -clipBounds.top + previewRect.top
                )
                clipPath.reset()
                clipPath.addRoundRect(
                    clipBounds,
                    previewRadius,
                    previewRadius,
                    Path.Direction.CW
                )
                // The clip is set after the translation, so the rounded rect around the finger
                // lines up exactly with previewRect on screen.
                canvas.clipPath(clipPath)
                // Second pass: the full content, including the live stroke and brush ring, drawn
                // again inside the box.
                drawContent(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }

            with(previewStrokePaint) {
                strokeWidth = this@DrawView.strokeWidth.toFloat()
            }
            // The white border is drawn last, over the copied content.
            canvas.drawRoundRect(
                previewRect,
                previewRadius,
                previewRadius,
                previewStrokePaint
            )
        }
    }

    /**
     * @param event The motion event to handle.
     * @return true if the event was handled, false otherwise.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event, including multi-touch and events outside a stroke, is published as an
        // independent copy for touchState collectors.
        touchEvents.tryEmit(MotionEvent.obtain(event))
        if (event.pointerCount == 1 && event.actionMasked == MotionEvent.ACTION_DOWN) {
            touchX = event.x
            touchY = event.y
            // Any style not listed falls back to a StrokeLineBrush. The brush is cached under that
            // style.
            val b = brushCache.getOrPut(drawContext.brushModel.style) {
                when (drawContext.brushModel.style) {
                    BrushStyle.STROKE_LINE -> StrokeLineBrush()
                    BrushStyle.DASH_LINE -> DashedBrush(drawContext)
                    BrushStyle.HIGH_LIGHTER -> HighlighterBrush()
                    BrushStyle.STROKE_ARROW_LINE -> ArrowLineBrush()
                    BrushStyle.FIRE_WORKS -> FireworksBrush(drawContext)
                    BrushStyle.INK -> InkBrush(drawContext)
                    BrushStyle.DASH_ARROW_LINE -> DashArrowLineBrush(drawContext)
                    BrushStyle.PENCIL -> PencilBrush(drawContext)
                    BrushStyle.LOVE1 -> Love1Brush(drawContext)
                    BrushStyle.BUBBLE -> BubbleBrush(drawContext)
                    BrushStyle.LOVE2 -> Love2Brush(drawContext)
                    BrushStyle.LOVE3 -> Love3Brush(drawContext)
                    BrushStyle.LOVE_TEXT -> LoveTextBrush(drawContext)
                    BrushStyle.SMILE_FACE -> SmileFaceBrush(drawContext)
                    BrushStyle.STARS -> StarsBrush(drawContext)
                    BrushStyle.ERASER -> EraserBrush()
                    else -> StrokeLineBrush()
                }
            }
            touchHandler.renderer = b
            activeSession = touchHandler

            // Map the touch into bitmap coordinates and start a new action
            val renderer = touchHandler.drawContext
            // Inverts the matrix of the last drawn frame into the session's inverseMatrix. The
            // copied event is then transformed so its coordinates are image pixels.
            renderer.matrix.invert(touchHandler.inverseMatrix)
            val mapped = MotionEvent.obtain(event)
            mapped.transform(touchHandler.inverseMatrix)
            if (mapped.pointerCount <= 1) {
                touchHandler.lastEventTime = mapped.eventTime
                renderer.currentPath = Path()
                val points = LinkedHashSet<DrawingPoint>()
                renderer.currentPoints = points
                // The new action shares the session's path and point set, so later moves that
                // extend currentPath and currentPoints also extend this action.
                val action = DrawingAction(renderer.currentPath, renderer.brushModel, b, points)
                touchHandler.currentAction = action
                // Assigning a new list, instead of changing the old one, lets observers of actions
                // see the change. Starting a stroke also clears the redo list.
                renderer.actions.value = renderer.actions.value + action
                renderer.undoneActions.value = emptyList()
                renderer.currentPath.moveTo(mapped.x, mapped.y)
                // The down point is stored with speed 0.
                renderer.currentPoints.add(DrawingPoint(PointF(mapped.x, mapped.y), 0f))
                touchHandler.lastX = mapped.x
                touchHandler.lastY = mapped.y
                mapped.recycle()
            }

            animatePreview()
            invalidate()

            // Returning true ensures the view receives the rest of the gesture.
            return true
        } else if (event.pointerCount == 1 && activeSession !== null) {
            if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                touchX = event.x
                touchY = event.y
                val session = activeSession
                if (session != null) {
                    val renderer = session.drawContext
                    renderer.matrix.invert(session.inverseMatrix)
                    val mapped = MotionEvent.obtain(event)
                    mapped.transform(session.inverseMatrix)
                    if (event.pointerCount <= 1) {
                        val brush = session.renderer
                        if (brush != null) {
                            // Speed is in bitmap pixels per millisecond. The elapsed time is at
                            // least 1 ms, so two events with the same timestamp cannot divide by
                            // zero.
                            val elapsed = (event.eventTime - session.lastEventTime).coerceAtLeast(1L)
                            // Speed is clamped to 0–60, and its square root sets the spacing
                            // between 5 px and widthPx/3. For example, with widthPx 45 and speed
                            // 15, the spacing is (15 − 5) × sqrt(0.25) + 5 = 10 px.
                            val speed = hypot(mapped.x - session.lastX, mapped.y - session.lastY) / elapsed
                            Log.e("mdrake", "speed: $speed")
                            // Faster strokes get wider spacing between interpolated points
                            val spacing = if (speed > 0f) {
                                (renderer.brushModel.size.widthPx / 3 - 5f) *
                                        sqrt((speed - 0f).coerceIn(0f, 60f) / 60f) + 5f
                            } else {
                                5f
                            }
                            val start = PointF(session.lastX, session.lastY)
                            val end = PointF(mapped.x, mapped.y)
                            val dx = end.x - start.x
                            val dy = end.y - start.y
                            // For example, a 35 px move at a 10 px spacing gives count 3, with
                            // points at t = 1/4, 2/4 and 3/4. A move shorter than one spacing adds
                            // no points.
                            val count = (hypot(dx, dy) / spacing).toInt()
                            val interpolated: List<PointF> = if (count == 0) {
                                emptyList()
                            } else {
                                val list = ArrayList<PointF>()
                                for (i in 1..count) {
                                    val t = i.toFloat() / (count + 1)
                                    list.add(PointF(dx * t + start.x, t * dy + start.y))
                                }
                                list
                            }
                            val newPoints = interpolated.map { DrawingPoint(it, speed) }
                            // Only FireworksBrush receives the interpolated points, followed by a
                            // straight segment to the finger.
                            val isFireworks = brush is FireworksBrush
                            if (isFireworks) {
                                for (point in newPoints) {
                                    renderer.currentPath.lineTo(point.pointF.x, point.pointF.y)
                                    renderer.currentPoints.add(point)
                                }
                            }
                            if (isFireworks) {
                                renderer.currentPath.lineTo(mapped.x, mapped.y)
                                renderer.currentPoints.add(DrawingPoint(PointF(mapped.x, mapped.y), speed))
                            } else {
                                // Other brushes get a quadratic segment that uses the previous
                                // point as the control point and the midpoint as the end. The path
                                // stays smooth but ends half a step behind the finger.
                                renderer.currentPath.quadTo(
                                    session.lastX,
                                    session.lastY,
                                    (mapped.x + session.lastX) / 2.0f,
                                    (mapped.y + session.lastY) / 2.0f
                                )
                                renderer.currentPoints.add(
                                    DrawingPoint(
                                        PointF((mapped.x + session.lastX) / 2.0f, (mapped.y + session.lastY) / 2.0f),
                                        speed
                                    )
                                )
                            }
                            // The last position is stored in bitmap coordinates, so the next speed
                            // and interpolation are measured from here.
                            session.lastX = mapped.x
                            session.lastY = mapped.y
                            session.lastEventTime = mapped.eventTime
                            mapped.recycle()
                        }
                    }
                }
                animatePreview()
            } else if (
                (event.pointerCount == 1 && event.actionMasked == MotionEvent.ACTION_UP) ||
                (event.actionMasked == MotionEvent.ACTION_CANCEL)
            ) {
                // Lifting the finger hides the preview and puts the box back at the left margin.
                touchX = -1f
                touchY = -1f
                previewX = previewMargin
                val session = activeSession
                if (session != null) {
                    val brush = session.renderer
                    if (brush != null) {
                        val action = session.currentAction
                        if (action != null) {
                            val renderer = session.drawContext
                            // An action that is no longer in actionsStateAlias is only detached
                            // from the session and is not committed.
                            if (!renderer.actionsStateAlias.value.contains(action)) {
                                action.style.name
                                session.currentAction = null
                            } else {
                                renderer.matrix.invert(session.inverseMatrix)
                                val mapped = MotionEvent.obtain(event)
                                mapped.transform(session.inverseMatrix)
                                // A single tap still needs a visible segment
                                if ((brush is StampBrush || brush is StrokeBrush) && renderer.currentPoints.size < 2) {
                                    // Adds a 1 px line so that a tap, which has at most one point,
                                    // still leaves a mark.
                                    renderer.currentPath.lineTo(mapped.x + 1, mapped.y)
                                }
                                // activeSession stays set after an up, and the next down replaces
                                // it.
                                session.currentAction?.completed = true
                                session.commitAction()
                            }
                        }
                    }
                }
            }
            invalidate()
        }
        // Reached when a second pointer appears or when no stroke is active. The running stroke,
        // if any, ends here before control passes to zoom and pan.
        return if (event.pointerCount >= 2 || activeSession === null) {
            touchX = -1f
            touchY = -1f
            val session = activeSession
            if (session != null) {
                val brush = session.renderer
                if (brush != null) {
                    val action = session.currentAction
                    val renderer = session.drawContext
                    if (action != null && !renderer.actionsStateAlias.value.contains(action)) {
                        action.style.name
                        session.currentAction = null
                    } else {
                        // Drop strokes that are too short to be intentional
                        val length = PathMeasure(renderer.currentPath, false).length
                        // A StrokeBrush path under 50 px, or a StampBrush path under its
                        // minPathLength, is removed with renderer.undo() instead of being
                        // committed. Two-finger gestures therefore do not leave stray marks.
                        if (brush is StrokeBrush && length < 50f) {
                            renderer.undo()
                        } else if (brush is StampBrush && length < brush.minPathLength) {
                            renderer.undo()
                        } else {
                            session.commitAction()
                        }
                    }
                }
            }
            activeSession = null
            // Only exactly two pointers are passed to the superclass for pinch and pan. Three or
            // more, or a lone event with no stroke, return false.
            if (event.pointerCount == 2) {
                super.onTouchEvent(event).also { invalidate() }
            } else {
                invalidate()
                false
            }
        } else {
            true
        }
    }

    /**
     * Updates this view with a new image.
     *
     * @param bitmap The new image.
     */
    override fun setImage(bitmap: Bitmap) {
        super.setImage(bitmap)
        val renderer = drawContext
        synchronized(renderer.lock) {
            // A transparent ARGB_8888 bitmap with the image's own size, so drawing coordinates map
            // one-to-one onto image pixels.
            renderer.frontBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            renderer.frontCanvas = Canvas(renderer.frontBitmap)
            renderer.backBitmap = null
            renderer.backCanvas = null
            // Advances the generation and marks it rendered inside the lock, together with the new
            // buffers. Code that synchronizes on renderer.lock never sees the new bitmap alongside
            // old generation values.
            renderer.generation++
            renderer.renderedGeneration = renderer.generation
        }
        // Drops render work queued for the previous image, then marks the new drawing as
        // unmodified and resets DrawingRenderer.
        renderer.renderHandler.removeCallbacksAndMessages(null)
        renderer.isModified.value = false
        DrawingRenderer.reset()
        bitmap.width
        bitmap.height
    }
}
