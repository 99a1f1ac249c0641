/*
 * Shows an image that may be far larger than memory allows, either as one decoded bitmap or as
 * grids of tiles decoded at several power-of-two sample sizes on background tasks, and lets the
 * user pan, pinch, rotate and double-tap-drag it. The mapping from source pixels to the screen
 * lives in three shared fields: scale, vTranslate and rotationRadians. buildMatrix and the
 * coordinate conversion methods read them, and gestures, animations and fitToBounds write them.
 * Image data arrives through TilesInitTask, which supplies a region decoder and the image size;
 * onDraw then calls initTiles, and TileLoadTask fills each tile before calling refreshBaseLayer.
 * Alternatively, setImage or BitmapLoadTask hands a whole bitmap to onImageLoaded. checkReady
 * applies any pending scale and center once both view and image sizes are known. Animations are
 * stored in anim and advanced by one frame in preDraw on each onDraw.
 */
package com.davemorrissey.labs.subscaleview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.SystemClock
import android.util.AttributeSet
import android.util.SparseArray
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.tile.RegionImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.DimensionUtils
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Displays an image subsampled as necessary to avoid loading too much image data into memory,
 * with pan, zoom and rotation gestures.
 */
@Suppress("UNUSED")
@SuppressLint("ClickableViewAccessibility", "CustomViewStyleable")
open class SubsamplingScaleImageView(context: Context, attr: AttributeSet?) : AppCompatImageView(context, attr) {

    // Whether the image is moved back into the view bounds after gestures
    var needAutoToCenter = true

    // The logical density of the display
    private val density = resources.displayMetrics.density

    /**
     * Caps quick-scale zoom. setMinimumDpi sets it from the display dpi, and every fitToBounds
     * call overwrites it with ten times the bounded scale, so its value depends on the last fit.
     */
    var maxScale = 2f
    /**
     * Hard ceiling applied after a pinch or quick-scale scale is computed; a result at or above it
     * is replaced by it.
     */
    var maxLimitScale = 2f
    /**
     * When false, limitRotation snaps any angle to 0 or 360 instead of the nearest quarter turn,
     * and two-finger rotation is ignored.
     */
    var rotationEnabled = true
    /**
     * Gates the pinch-zoom part of two-finger moves; finger rotation is handled separately.
     */
    var scaleEnabled = true
    var doubleTopEnabled = true
    /**
     * Needs rotationEnabled too before two-finger twists change rotationRadians.
     */
    var fingerRotationEnabled = true

    // Lower bound for the computed double tap zoom scale
    private val defaultScale = 2f
    /**
     * Target for a plain double tap. applyPendingState replaces it with an aspect-ratio based
     * value that is never below defaultScale, and setDoubleTapZoomDpi sets it from the display
     * dpi.
     */
    var doubleTapZoomScale = 2f

    // Tile and image decoding
    var bitmapDecoderFactory: DecoderFactory<out ImageDecoder> = CompatDecoderFactory(UriBitmapDecoder::class.java)
    var regionDecoderFactory: DecoderFactory<out ImageRegionDecoder> = CompatDecoderFactory(RegionImageSource::class.java)

    // Merged base layer bitmaps, keyed by sample size
    internal val previewBitmaps = SparseArray<Bitmap>()
    /**
     * A value of -1 turns off the dpi correction in calculateSampleSize. The init block sets it
     * through setMinimumTileDpi, which caps it at the display's average dpi.
     */
    private var minimumTileDpi = -1
    /**
     * Int.MAX_VALUE means no cap of our own; onDraw takes the smaller of this and the canvas
     * bitmap limit. TilesInitTask starts tiles directly only when both caps hold a finite positive
     * value.
     */
    private var maxTileWidth = Int.MAX_VALUE
    private var maxTileHeight = Int.MAX_VALUE
    /**
     * Cached cosine and sine of the angle last passed to setRotationInternal. Drag, fling and
     * pinch use them to turn finger deltas in view space back into unrotated translation.
     */
    private var cosRotation = cos(0.0)
    private var sinRotation = sin(0.0)
    private var panAllowed = true
    /**
     * 50 dp in pixels. When handleOutDraggingMaxLimiter is set and a rotate drag's distance
     * reaches this value, the fling recentering and the recentering on finger up are both skipped.
     */
    var singleDraggingMaxLimiter = density * 50
    private var doubleTapZoomable = true
    /**
     * Fair read-write lock; each tile decode holds its read lock while the region decoder runs.
     */
    private val decoderLock = ReentrantReadWriteLock(true)
    /**
     * Scratch corner lists, as four x,y pairs, for Matrix.setPolyToPoly in onDraw. They are reused
     * across tiles to avoid allocating while drawing.
     */
    private val srcPoints = FloatArray(8)
    private val dstPoints = FloatArray(8)
    /**
     * Rebuilt by buildMatrix and copied from drawMatrix at the end of each onDraw. currentMatrix
     * hands out copies of it.
     */
    val displayMatrix = Matrix()

    /**
     * When set, preDraw treats a running animation as finished on its next frame and stops
     * requesting further frames.
     */
    var stopAnim = false
    /**
     * When positive, fullScale multiplies its fitting scale by this factor, except during the
     * first centering.
     */
    var minScaleFactor = 0f
    private var oneToOneZoomEnabled = false
    var eagerLoadingEnabled = false

    // Overlay tile boundaries and other info
    var debug = false
    var onImageEventListener: OnImageEventListener? = null
    /**
     * View pixels per source pixel. Zero after reset until fitToBounds raises it to at least
     * fullScale.
     */
    var scale = 0f
    /**
     * Unrotated source size in pixels; zero means the size is not yet known, and onDraw and
     * checkReady wait until both are positive.
     */
    var sWidth = 0
    var sHeight = 0

    // Image orientation setting, -1 uses the orientation of the source
    var orientation = 0
    /**
     * Non-null while a Drawable is shown. onDraw then draws it through its forwarding canvas
     * instead of the placeholder bitmap.
     */
    private var drawableHolder: DrawableHolder? = null
    var bitmap: Bitmap? = null
        private set
    /**
     * When set and its two bitmaps match in size, onDraw blends fromBitmap into toBitmap over
     * duration instead of drawing bitmap.
     */
    internal var crossFade: CrossFade? = null

    // Current image path
    var source: String? = null

    // Sample size used to display the whole image when fully zoomed out
    internal var sampleSize = 0

    // Sample size of the tiles drawn last
    private var layerSampleSize = 0

    // Map of zoom level to tile grid
    internal var tileMap: LinkedHashMap<Int, List<Tile>>? = null
    /**
     * Scale when the current pinch, quick scale or rotate drag began; new scales are computed as a
     * ratio against it.
     */
    private var scaleStart = 0f
    /**
     * Kept within [0, 2π) by setRotationInternal and applied around the view center after the
     * orientation rotation.
     */
    private var rotationRadians = 0f
    /**
     * View position of the source origin before rotationRadians is applied. Null until the first
     * centering; while it is null the conversion methods return null or NaN and touches only
     * produce clicks.
     */
    private var vTranslate: PointF? = null
    private var startTranslate: PointF? = null
    private var lastTranslate: PointF? = null
    /**
     * Set together by onSizeChanged; applyPendingState uses both to place pendingCenter in the
     * middle of the view and then clears them.
     */
    private var pendingScale: Float? = null
    private var pendingCenter: PointF? = null
    /**
     * Orientation reported with the decoded image; used only when orientation is -1.
     */
    private var sourceRotation = 0
    private var panning = false
    private var rotating = false
    /**
     * Set by markDirty; while true, every single-finger drag past slop takes the rotate-drag
     * branch instead of panning.
     */
    private var panLocked = false
    var handleOutDraggingMaxLimiter = false
    var singleDragDistance = 0f
    private var panDetected = false
    private var quickScaleActive = false
    /**
     * Highest pointer count seen in the current gesture. Moves are processed only while it is
     * positive, so setting it to zero hands the rest of a drag to the parent.
     */
    private var maxPointerCount = 0
    private var panned = false
    /**
     * Once a touch arrives during a non-interruptible animation, the rest of that gesture is
     * swallowed until an up or cancel event clears this.
     */
    private var touchIgnored = false

    // Last rotation degree
    private var lastRotationDegrees = 0
    /**
     * gestureDetector sees every event once vTranslate exists; singleTapDetector is used only
     * before that, to turn taps into clicks.
     */
    private var gestureDetector: GestureDetector? = null
    private var singleTapDetector: GestureDetector? = null
    private var regionDecoder: ImageRegionDecoder? = null
    /**
     * Source point under the pinch midpoint at pinch start; each pinch move shifts the translation
     * so this point stays under the fingers.
     */
    private var pinchSourceCenter: PointF? = null
    private var touchStart: PointF? = null
    private var tempViewPoint: PointF? = null

    // Start two-finger spacing for 2nd finger touch
    private var initialSpacing = 0f
    private var startAngle = 0f
    /**
     * -1 marks a quick scale that has not moved yet, so the first move sets the baseline span.
     */
    private var quickScaleSpan = 0f
    private var quickScaleMoved = false
    /**
     * Only its y coordinate is compared, to tell whether the finger is moving down.
     */
    private var quickScaleLast: PointF? = null
    /**
     * Source point under the double tap; quick scale and double-tap zoom animate around it.
     */
    private var doubleTapSourceCenter: PointF? = null
    private var quickScaleStart: PointF? = null
    private var anim: Anim? = null
    private var ready = false
    /**
     * Ensures onBaseLayerReady applies pending state only the first time the base layer becomes
     * ready for an image.
     */
    private var baseLayerInitialised = false
    private var bitmapPaint: Paint? = null
    private var debugTextPaint: Paint? = null
    private var debugStrokePaint: Paint? = null
    /**
     * Scratch holder reused by fitToBounds callers. calculateCenteredTranslate returns its
     * vTranslate object itself, so the result is overwritten by the next such call.
     */
    private var tempState: ScaleTranslateRotate? = null
    private var drawMatrix: Matrix? = null
    /**
     * True only inside applyScaleAndCenter on the first centering after vTranslate was null; it
     * makes fullScale ignore minScaleFactor and triggers the originalMatrix snapshot.
     */
    private var centerPending = false
    /**
     * When true, reset returns at once and keeps all state.
     */
    private var jumpReset = false
    /**
     * Unmultiplied fitting scale, refreshed as a side effect of every fullScale read. Double-tap
     * zoom-out returns to it.
     */
    var initScale = 0f
    /**
     * Snapshot of the display matrix taken at the first centering; bitmapOriginalVisibleFrame maps
     * the bitmap bounds through it.
     */
    var originalMatrix: Matrix? = null
        private set
    var animator = false

    /**
     * setMinimumDpi(160) makes maxScale the display's average dpi divided by 160;
     * setMinimumTileDpi(320) sets the tile dpi, capped at the display dpi. Both run before gesture
     * detectors exist.
     */
    init {
        setMinimumDpi(160)
        setMinimumTileDpi(320)
        setGestureDetector(context)
    }

    /**
     * Added to every quick-scale distance, so the span measured at the first move already includes
     * it.
     */
    private val touchSlop = DimensionUtils.applyDimension(context, 1, 20f)

    /**
     * Source point currently under the view center; null before vTranslate exists.
     */
    private val center: PointF?
        get() = viewToSourceCoord((width / 2).toFloat(), (height / 2).toFloat(), PointF())

    /**
     * Scale at which the whole image fits the view, with width and height swapped at quarter turns
     * of rotation plus orientation.
     */
    private val fullScale: Float
        get() {
            val rightAngle = rightAngle
            // For example, a 1080x1920 view and an upright 4000x3000 image give min(0.27, 0.64) =
            // 0.27; at 90 degrees the sides swap and it is min(1080/3000, 1920/4000) = 0.36.
            val initScale = if (rightAngle % 360 == 0.0 || rightAngle % 180 == 0.0) {
                min(width.toFloat() / sWidth, height.toFloat() / sHeight)
            } else {
                min(width.toFloat() / sHeight, height.toFloat() / sWidth)
            }
            this.initScale = initScale
            // The minScaleFactor multiplier is skipped while centerPending is set, so the first
            // centering always fits the full image.
            return if (minScaleFactor > 0f && !centerPending) initScale * minScaleFactor else initScale
        }

    /**
     * Whether a bitmap is set or all base layer tiles are loaded.
     */
    private val isBaseLayerReady: Boolean
        get() {
            // A whole bitmap with no tile map counts as ready at once.
            if (bitmap != null && tileMap == null) {
                return true
            }
            // With no tiles yet, readiness needs a bitmap. Once tiles exist, a bitmap only stands in
            // until they have all loaded. A map without a grid for sampleSize
            // counts as ready.
            val tileMap = tileMap ?: return false
            // Only the grid for the base sampleSize is inspected; finer grids may still be
            // loading.
            var baseLayerReady = true
            for ((key, value) in tileMap) {
                if (key == sampleSize) {
                    for (tile in value) {
                        if (tile.loading || tile.bitmap == null) {
                            baseLayerReady = false
                        }
                    }
                }
            }
            return baseLayerReady
        }

    /**
     * -1 in orientation defers to the rotation reported by the decoder.
     */
    private val requiredRotation: Int
        get() = if (orientation == -1) sourceRotation else orientation

    /**
     * View rotation plus the fixed orientation, snapped by limitRotation.
     */
    private val rightAngle: Double
        get() = limitRotation(Math.toDegrees(rotationRadians.toDouble()) + orientation)

    /**
     * Uses the sides opposite to fullScale: at 0 or 180 degrees it fits the swapped dimensions.
     * rotateBy uses it as the scale the image will need once a quarter turn completes.
     */
    private val rotatedFullScale: Float
        get() {
            val right = limitRotation(Math.toDegrees(rotationRadians.toDouble()) + orientation)
            return if (right % 360 == 0.0 || right == 180.0) {
                min(width.toFloat() / sHeight, height.toFloat() / sWidth)
            } else {
                min(width.toFloat() / sWidth, height.toFloat() / sHeight)
            }
        }

    /**
     * Bitmap bounds mapped through the first-centering matrix; null when there is no bitmap or the
     * snapshot has not been taken.
     */
    val bitmapOriginalVisibleFrame: RectF?
        get() {
            val bitmap = bitmap
            var frame: RectF? = null
            if (bitmap != null) {
                val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                val matrix = originalMatrix
                if (matrix != null) {
                    matrix.mapRect(rect)
                    frame = rect
                }
            }
            return frame
        }

    /**
     * View rectangle of the rotated-size source under scale and translation only; rotationRadians
     * is not applied, and the corners are truncated to whole pixels.
     */
    open val bitmapVisibleFrame: RectF?
        get() {
            if (sWidth != 0 && sHeight != 0) {
                val sRect = if (requiredRotation != 90 && requiredRotation != 270) Rect(0, 0, sWidth, sHeight) else Rect(0, 0, sHeight, sWidth)
                val vRect = Rect()
                sourceToViewRect(sRect, vRect)
                return RectF(vRect)
            }
            return null
        }

    open val fixedBitmapVisibleFrame: RectF
        get() = bitmapVisibleFrame ?: RectF()

    /**
     * Prefers a mutable copy of the last bitmap drawn by a Drawable's forwarding canvas, then the
     * whole bitmap, then the merged base-layer preview. Any throwable yields null.
     */
    val currentBitmap: Bitmap?
        get() {
            return try {
                val drawnBitmap = drawableHolder?.tileDrawable?.lastBitmap
                val copy = drawnBitmap?.copy(drawnBitmap.config ?: Bitmap.Config.ARGB_8888, true)
                if (copy != null) {
                    return copy
                }
                bitmap ?: previewBitmaps.get(sampleSize)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

    /**
     * For a scaled rotation the matrix holds s·cos at index 0 and -s·sin at index 1, so negating
     * atan2 of them recovers the angle; the factor converts radians to degrees before rounding.
     */
    val currentImageRotation: Float
        get() {
            buildMatrix(displayMatrix)
            val values = FloatArray(9)
            displayMatrix.getValues(values)
            return -Math.rint(atan2(values[1].toDouble(), values[0].toDouble()).toFloat() * 57.29577951308232).toFloat()
        }

    /**
     * Returns a copy so callers cannot alter displayMatrix.
     */
    val currentMatrix: Matrix
        get() {
            buildMatrix(displayMatrix)
            return Matrix(displayMatrix)
        }

    /**
     * Called by worker task when a tile has loaded. Redraws the view.
     */
    private fun refreshBaseLayer() {
        // Locks the view like the synchronized initTiles and onImageLoaded. checkReady runs first
        // so onReady and the pending state happen before the base-layer check, and the whole
        // bitmap is released once every base tile has loaded.
        synchronized(this) {
            checkReady()
            onBaseLayerReady()
            if (isBaseLayerReady) {
                bitmap = null
            }
            invalidate()
        }
    }

    /**
     * Maps a rectangle in rotated display coordinates back into the file's own coordinates for
     * decoding. At 90 degrees with sHeight 1000, (0, 0, 100, 50) becomes (0, 900, 50, 1000). At
     * rotation 0 a null source leaves target unchanged.
     */
    private fun fileSRect(sRect: Rect?, target: Rect?) {
        when (requiredRotation) {
            0 -> if (sRect != null) {
                target!!.set(sRect)
            }
            90 -> target!!.set(sRect!!.top, sHeight - sRect.right, sRect.bottom, sHeight - sRect.left)
            180 -> target!!.set(sWidth - sRect!!.right, sHeight - sRect.bottom, sWidth - sRect.left, sHeight - sRect.top)
            else -> target!!.set(sWidth - sRect!!.bottom, sRect.left, sWidth - sRect.top, sRect.right)
        }
    }

    /**
     * Builds two detectors: one that routes double tap, fling and single tap through
     * ForwardingGestureListener, used once the view is ready, and one that only clicks, used
     * before that. reset calls this again after clearing state.
     */
    private fun setGestureDetector(context: Context) {
        val listener = object : GestureDetector.SimpleOnGestureListener() {
            // Rebuilds the detectors and turns the double tap into a quick scale anchored at the
            // tap. The span sentinel of -1 makes the first move set the baseline, and the zoom
            // itself happens on finger up if no drag follows.
            override fun onDoubleTap(event: MotionEvent): Boolean {
                if (ready && vTranslate != null) {
                    setGestureDetector(context)
                    touchStart = PointF(event.x, event.y)
                    startTranslate = PointF(vTranslate!!.x, vTranslate!!.y)
                    scaleStart = scale
                    quickScaleActive = true
                    panning = true
                    quickScaleSpan = -1f
                    doubleTapSourceCenter = viewToSourcePoint(touchStart!!)
                    quickScaleStart = PointF(event.x, event.y)
                    quickScaleLast = PointF(doubleTapSourceCenter!!.x, doubleTapSourceCenter!!.y)
                    quickScaleMoved = false
                    return false
                }
                return onDoubleTapEvent(event)
            }

            // Flings after single-finger drags only, because pinch and quick scale set panning.
            // The view-space velocity is rotated back into unrotated translation and a quarter of
            // it is added; a 2000 px/s horizontal fling with no rotation moves the image 500 px
            // over 300 ms with ease-out.
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (e1 == null) {
                    return false
                }
                val beyondDragLimit = handleOutDraggingMaxLimiter && singleDragDistance >= singleDraggingMaxLimiter
                val movedEnough = abs(e1.x - e2.x) > 50f || abs(e1.y - e2.y) > 50f
                val fastEnough = abs(velocityX) > 500f || abs(velocityY) > 500f
                if (ready && vTranslate != null && !panning && needAutoToCenter && !beyondDragLimit && (movedEnough || fastEnough)) {
                    val negativeSin = -sinRotation
                    val vTranslateEnd = PointF(
                        (velocityX * cosRotation - velocityY * negativeSin).toFloat() * 0.25f + vTranslate!!.x,
                        (velocityY * cosRotation + velocityX * negativeSin).toFloat() * 0.25f + vTranslate!!.y
                    )
                    // Converts the projected translation into the source point that would sit at
                    // the view center, which is what AnimationBuilder expects; animate(false) then
                    // limits it to the bounds.
                    val sCenterXEnd = (width / 2 - vTranslateEnd.x) / scale
                    val sCenterYEnd = (height / 2 - vTranslateEnd.y) / scale
                    val builder = AnimationBuilder(PointF(sCenterXEnd, sCenterYEnd))
                    builder.interruptible = true
                    builder.easing = 1
                    builder.duration = 300L
                    builder.animate(false)
                    return true
                }
                return false
            }

            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                performClick()
                return true
            }
        }
        // The anonymous listener is handed to the proxy through its a field, and the detector
        // talks only to the proxy.
        val proxy = ForwardingGestureListener()
        proxy.a = listener
        gestureDetector = GestureDetector(context, proxy)
        singleTapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                performClick()
                return true
            }
        })
    }

    /**
     * The angle is wrapped into [0, 2π), so -0.5 becomes about 5.783. cos and sin take the
     * unwrapped value, which gives the same results because both are periodic.
     */
    private fun setRotationInternal(rot: Float) {
        rotationRadians = rot % 6.2831855f
        if (rotationRadians < 0f) {
            rotationRadians += 6.2831855f
        }
        cosRotation = cos(rot.toDouble())
        sinRotation = sin(rot.toDouble())
    }

    /**
     * Width after the orientation rotation: source width and height swap at 90 and 270 degrees.
     */
    fun getRotatedSWidth(): Int {
        return if (requiredRotation != 90 && requiredRotation != 270) sWidth else sHeight
    }

    fun getRotatedSHeight(): Int {
        return if (requiredRotation != 90 && requiredRotation != 270) sHeight else sWidth
    }

    /**
     * Order matters: scale, orientation rotation about the origin, translation, then a shift that
     * moves the rotated image back to positive coordinates, and finally the view rotation about
     * the view center. At 90 degrees a point (x, y) goes to (-y, x), so the image spans
     * -scale·sHeight..0 horizontally until the scale·sHeight shift.
     */
    fun buildMatrix(matrix: Matrix) {
        matrix.reset()
        matrix.postScale(scale, scale)
        matrix.postRotate(requiredRotation.toFloat())
        val vTranslate = vTranslate
        if (vTranslate != null) {
            matrix.postTranslate(vTranslate.x, vTranslate.y)
        }
        when (requiredRotation) {
            90 -> matrix.postTranslate(scale * sHeight, 0f)
            180 -> matrix.postTranslate(sWidth * scale, scale * sHeight)
            270 -> matrix.postTranslate(0f, scale * sWidth)
        }
        matrix.postRotate(Math.toDegrees(rotationRadians.toDouble()).toFloat(), (width / 2).toFloat(), (height / 2).toFloat())
    }

    /**
     * Also clears any cross-fade and drawable so onDraw shows this bitmap directly.
     */
    fun setImage(bitmap: Bitmap, resetState: Boolean) {
        if (resetState) {
            reset(true)
        }
        crossFade = null
        drawableHolder = null
        onImageLoaded(0, bitmap)
    }

    /**
     * Applies scale and translation, then rotates the result about the view center by
     * rotationRadians. The result is written into vTarget and returned; it is null before
     * vTranslate exists.
     */
    fun sourceToViewCoord(sx: Float, sy: Float, vTarget: PointF = PointF()): PointF? {
        if (vTranslate == null) {
            return null
        }
        val xPreRotate = sourceToViewX(sx)
        val yPreRotate = sourceToViewY(sy)
        if (rotationRadians == 0f) {
            vTarget.set(xPreRotate, yPreRotate)
        } else {
            val vCenterX = (width / 2).toFloat()
            val vCenterY = (height / 2).toFloat()
            val dx = (xPreRotate - vCenterX).toDouble()
            val dy = (yPreRotate - vCenterY).toDouble()
            vTarget.x = (dx * cosRotation - dy * sinRotation).toFloat() + vCenterX
            vTarget.y = (dy * cosRotation + dx * sinRotation).toFloat() + vCenterY
        }
        return vTarget
    }

    fun sourceToViewPoint(sxy: PointF): PointF? {
        return sourceToViewCoord(sxy.x, sxy.y, PointF())
    }

    /**
     * Ignores rotationRadians and truncates to whole pixels; onDraw uses it for tile placement
     * before applying the view rotation through the draw matrix.
     */
    fun sourceToViewRect(sRect: Rect, vTarget: Rect) {
        vTarget.set(
            sourceToViewX(sRect.left.toFloat()).toInt(),
            sourceToViewY(sRect.top.toFloat()).toInt(),
            sourceToViewX(sRect.right.toFloat()).toInt(),
            sourceToViewY(sRect.bottom.toFloat()).toInt()
        )
    }

    /**
     * NaN rather than null before vTranslate exists, so callers comparing the value see every
     * comparison fail.
     */
    fun sourceToViewX(sx: Float): Float {
        val vTranslate = vTranslate ?: return Float.NaN
        return sx * scale + vTranslate.x
    }

    fun sourceToViewY(sy: Float): Float {
        val vTranslate = vTranslate ?: return Float.NaN
        return sy * scale + vTranslate.y
    }

    /**
     * Translation that places the given source point in the view center at the given scale,
     * limited to the view bounds.
     */
    fun calculateCenteredTranslate(sCenterX: Float, sCenterY: Float, scale: Float): PointF {
        val vxCenter = width / 2
        val vyCenter = height / 2
        if (tempState == null) {
            tempState = ScaleTranslateRotate(PointF(0f, 0f))
        }
        tempState!!.scale = scale
        tempState!!.vTranslate.set(vxCenter - sCenterX * scale, vyCenter - sCenterY * scale)
        fitToBounds(tempState!!)
        return tempState!!.vTranslate
    }

    /**
     * Inverse of sourceToViewCoord: after undoing scale and translation, the point is rotated back
     * by -rotationRadians about the source point under the view center. The result goes into
     * sTarget; it is null before vTranslate exists.
     */
    fun viewToSourceCoord(vx: Float, vy: Float, sTarget: PointF): PointF? {
        if (vTranslate == null) {
            return null
        }
        val xPreRotate = viewToSourceX(vx)
        val yPreRotate = viewToSourceY(vy)
        if (rotationRadians == 0f) {
            sTarget.set(xPreRotate, yPreRotate)
        } else {
            val sourceVCenterX = viewToSourceX((width / 2).toFloat())
            val sourceVCenterY = viewToSourceY((height / 2).toFloat())
            val dx = xPreRotate - sourceVCenterX
            val dy = (yPreRotate - sourceVCenterY).toDouble()
            sTarget.x = (dy * sinRotation + dx * cosRotation).toFloat() + sourceVCenterX
            sTarget.y = (dy * cosRotation + -dx * sinRotation).toFloat() + sourceVCenterY
        }
        return sTarget
    }

    fun viewToSourcePoint(vxy: PointF): PointF? {
        return viewToSourceCoord(vxy.x, vxy.y, PointF())
    }

    fun viewToSourceX(vx: Float): Float {
        val vTranslate = vTranslate ?: return Float.NaN
        return (vx - vTranslate.x) / scale
    }

    fun viewToSourceY(vy: Float): Float {
        val vTranslate = vTranslate ?: return Float.NaN
        return (vy - vTranslate.y) / scale
    }

    /**
     * Animates back to full scale or keeps the current scale, snapping the rotation to a right angle.
     */
    fun fitToCenter() {
        panDetected = false
        val rightAngle = limitRotation(Math.toDegrees(rotationRadians.toDouble()))
        val fullScale = fullScale
        if (scale >= fullScale) {
            val exceedsView = height < sHeight * scale && width < sWidth * scale
            val viewCenter = viewToSourcePoint(PointF(width / 2f, height / 2f))!!
            val builder = AnimationBuilder(viewCenter, rightAngle)
            builder.duration = if (exceedsView) 10L else 200L
            builder.animate(false)
        } else {
            AnimationBuilder(PointF(sWidth / 2f, sHeight / 2f), fullScale, rightAngle).animate(false)
        }
    }

    /**
     * Picks the largest power of two below the ratio between source size and required size, after
     * rescaling by the tile dpi. For a 4000x3000 image at scale 0.27 with tile dpi 320 on a 420
     * dpi display, the requested size is 822x617, both ratios round to 5, and the loop stops at 4.
     */
    fun calculateSampleSize(scale: Float): Int {
        var adjustedScale = scale
        if (minimumTileDpi > 0) {
            val metrics = resources.displayMetrics
            val averageDpi = (metrics.xdpi + metrics.ydpi) / 2
            adjustedScale = minimumTileDpi / averageDpi * scale
        }
        val reqWidth = (getRotatedSWidth() * adjustedScale).toInt()
        val reqHeight = (getRotatedSHeight() * adjustedScale).toInt()
        if (reqWidth == 0 || reqHeight == 0) {
            // A scale small enough to request zero pixels falls back to the coarse value 32.
            return 32
        }
        var sampleSize = 1
        val ratio = if (getRotatedSHeight() <= reqHeight && getRotatedSWidth() <= reqWidth) {
            1
        } else {
            val heightRatio = Math.round(getRotatedSHeight().toFloat() / reqHeight)
            val widthRatio = Math.round(getRotatedSWidth().toFloat() / reqWidth)
            min(heightRatio, widthRatio)
        }

        // Largest power of 2 below the ratio
        while (sampleSize * 2 < ratio) {
            sampleSize *= 2
        }
        // Images over 3000 pixels on a side shown at exactly full scale with tile dpi 280 get 4
        // instead of 2.
        return if ((sWidth > 3000 || sHeight > 3000) && sampleSize == 2 && minimumTileDpi == 280 && scale == fullScale) {
            4
        } else {
            sampleSize
        }
    }

    /**
     * Called when the base layer is ready; applies pending state once.
     */
    fun onBaseLayerReady(): Boolean {
        val baseLayerReady = isBaseLayerReady
        if (!baseLayerInitialised && baseLayerReady) {
            applyPendingState()
            baseLayerInitialised = true
        }
        return baseLayerReady
    }

    /**
     * With a Drawable shown, invalidation requests from it redraw this view, since the drawable is
     * painted in onDraw rather than as the image view's own drawable.
     */
    final override fun invalidateDrawable(dr: Drawable) {
        if (drawableHolder != null) {
            invalidate()
        } else {
            super.invalidateDrawable(dr)
        }
    }

    /**
     * Check if the view and image are ready to be drawn.
     * @return true if ready
     */
    fun checkReady(): Boolean {
        try {
            val isReady = width > 0 && height > 0 && sWidth > 0 && sHeight > 0 && (bitmap != null || isBaseLayerReady)
            if (!ready && isReady) {
                applyPendingState()
                ready = true
                onImageEventListener?.onReady()
                mergeBaseLayerTile()
            }
            return isReady
        } catch (e: Throwable) {
            return false
        }
    }

    /**
     * Builds the preview on an IO coroutine from the tile map as it stands then, and publishes it
     * on the main thread. Tiles without a bitmap or source rect leave transparent gaps.
     */
    private fun mergeBaseLayerTile() {
        MainScope().launch(Dispatchers.IO) {
            // Draws the base layer tiles into one bitmap kept for currentBitmap
            try {
                val baseSampleSize = sampleSize
                val tiles = tileMap?.get(baseSampleSize) ?: return@launch
                if (baseSampleSize <= 0 || tiles.isEmpty()) {
                    return@launch
                }
                val merged = Bitmap.createBitmap(
                    max(1, getRotatedSWidth() / baseSampleSize),
                    max(1, getRotatedSHeight() / baseSampleSize),
                    Bitmap.Config.ARGB_8888
                )
                val mergeCanvas = Canvas(merged)
                for (tile in tiles) {
                    val tileBitmap = tile.bitmap ?: continue
                    val sourceRect = tile.sourceRect ?: continue
                    // Each tile's rectangle in rotated source pixels is divided by the sample
                    // size, so with sample 4 a tile at (2048, 0, 4000, 1500) lands at (512, 0,
                    // 1000, 375).
                    val target = Rect(
                        sourceRect.left / baseSampleSize,
                        sourceRect.top / baseSampleSize,
                        sourceRect.right / baseSampleSize,
                        sourceRect.bottom / baseSampleSize
                    )
                    mergeCanvas.drawBitmap(tileBitmap, null, target, null)
                }
                withContext(Dispatchers.Main) {
                    previewBitmaps.put(baseSampleSize, merged)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Applies bounds to scale, translate and rotation, centering the image the first time.
     */
    fun applyScaleAndCenter() {
        centerPending = false
        if (vTranslate == null) {
            centerPending = true
            vTranslate = PointF(0f, 0f)
        }
        if (tempState == null) {
            tempState = ScaleTranslateRotate(PointF(0f, 0f))
        }
        tempState!!.scale = scale
        tempState!!.vTranslate.set(vTranslate!!)
        tempState!!.rotate = rotationRadians
        fitToBounds(tempState!!)
        scale = tempState!!.scale
        vTranslate!!.set(tempState!!.vTranslate)
        setRotationInternal(tempState!!.rotate)
        if (centerPending) {
            // Centering happens after the bounds pass, so the centered translation is itself
            // bounded by calculateCenteredTranslate.
            vTranslate!!.set(calculateCenteredTranslate((getRotatedSWidth() / 2).toFloat(), (getRotatedSHeight() / 2).toFloat(), scale))
        }
        buildMatrix(displayMatrix)
        if (centerPending) {
            originalMatrix = Matrix(displayMatrix)
        }
    }

    /**
     * Limits the scale to at least full scale and the translation to the view bounds.
     * @see ScaleTranslateRotate
     */
    fun fitToBounds(scaleTranslateRotate: ScaleTranslateRotate) {
        val vTranslate = scaleTranslateRotate.vTranslate
        val maxScale = max(fullScale, scaleTranslateRotate.scale)
        this.maxScale = 10 * maxScale
        val scaledWidth = getRotatedSWidth() * maxScale
        val scaledHeight = getRotatedSHeight() * maxScale
        val rightAngle = limitRotation(Math.toDegrees(rotationRadians.toDouble()))
        if (rightAngle == 90.0 || rightAngle == 270.0) {
            // At quarter turns the later rotation about the view center swaps the axes, so both
            // limits are shifted by half the difference between view height and width.
            vTranslate.x = max(vTranslate.x, (height - width) / 2f + (width - scaledWidth))
            vTranslate.y = min(vTranslate.y, (height - width) / 2f)
        } else {
            vTranslate.x = max(vTranslate.x, width - scaledWidth)
            vTranslate.y = max(vTranslate.y, height - scaledHeight)
        }
        if (rightAngle == 90.0 || rightAngle == 270.0) {
            vTranslate.x = min(vTranslate.x, -(height - width) / 2f)
            vTranslate.y = max(vTranslate.y, (height - width) / 2f - scaledHeight + width)
        } else {
            val maxTx = max(0f, (width - scaledWidth) / 2f)
            val maxTy = max(0f, (height - scaledHeight) / 2f)
            vTranslate.x = min(vTranslate.x, maxTx)
            vTranslate.y = min(vTranslate.y, maxTy)
        }

        // Center horizontally when rotated sideways and narrower than the view height
        if ((rightAngle == 90.0 || rightAngle == 270.0) && (scaledWidth >= width || scaledHeight >= width) && scaledWidth < height) {
            vTranslate.x = -(scaledWidth - width) / 2f
        }
        scaleTranslateRotate.scale = maxScale
    }

    /**
     * Rounds the degrees to a multiple of 90, or to 0 or 360 when rotation is disabled.
     */
    fun limitRotation(degree: Double): Double {
        return if (rotationEnabled) {
            (degree / 90f).roundToInt() * 90.0
        } else if (degree > 180.0) {
            360.0
        } else {
            0.0
        }
    }

    /**
     * Initialise tiles and trigger an initial draw.
     */
    @Synchronized
    fun initTiles(maxTileDimensions: Point) {
        tempState = ScaleTranslateRotate(PointF(0f, 0f))
        fitToBounds(tempState!!)
        sampleSize = calculateSampleSize(tempState!!.scale)
        if (sampleSize > 1) {
            sampleSize /= 2
        }
        if (source == null) {
            return
        }
        if (sampleSize == 1 && getRotatedSWidth() < maxTileDimensions.x && getRotatedSHeight() < maxTileDimensions.y) {

            // Whole image is required at native resolution, and is smaller than the canvas max bitmap size.
            regionDecoder!!.b()
            regionDecoder = null
            BitmapLoadTask(this, context, bitmapDecoderFactory, source!!).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            // Queues every base-level tile, then lets refreshTiles queue any finer tiles needed
            // for the current scale.
            initTileMap(maxTileDimensions)
            for (tile in tileMap!![sampleSize]!!) {
                TileLoadTask(this, regionDecoder!!, tile).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
            refreshTiles(true)
        }
    }

    /**
     * Draws nothing until both sizes are known and checkReady passes. Tile maps are built lazily
     * here because the canvas bitmap limits are only known while drawing. preDraw then advances
     * any animation before tiles, a drawable, a cross-fade or the whole bitmap are drawn.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        createPaints()

        // If image or view dimensions are not known yet, abort.
        if (sWidth == 0 || sHeight == 0 || width == 0 || height == 0) {
            return
        }
        if (tileMap == null && regionDecoder != null) {
            initTiles(Point(min(canvas.maximumBitmapWidth, maxTileWidth), min(canvas.maximumBitmapHeight, maxTileHeight)))
        }
        if (!checkReady()) {
            return
        }
        preDraw()
        run breaking@{
            if (tileMap != null && isBaseLayerReady) {

                // Optimum sample size for current scale
                layerSampleSize = min(sampleSize, calculateSampleSize(scale))

                // First check for missing tiles - if there are any we need the base layer underneath to avoid gaps
                var hasMissingTiles = false
                for ((key, value) in tileMap!!) {
                    if (key == layerSampleSize) {
                        for (tile in value) {
                            if (tile.visible && (tile.loading || tile.bitmap == null)) {
                                hasMissingTiles = true
                            }
                        }
                    }
                }
                // The map iterates in insertion order, coarsest first, because initTileMap fills
                // it from the base level downwards. When the current level has gaps, every loaded
                // level is drawn and finer tiles land on top of coarser ones.
                for ((key, tileList) in tileMap!!) {
                    if (key != layerSampleSize && !hasMissingTiles) {
                        continue
                    }
                    for (tile in tileList) {
                        sourceToViewRect(tile.sourceRect!!, tile.viewRect!!)
                        if (!tile.loading && tile.bitmap != null) {
                            if (drawMatrix == null) {
                                drawMatrix = Matrix()
                            }
                            drawMatrix!!.reset()
                            // The bitmap's four corners map onto the tile's view rectangle with
                            // the corner order rotated by the orientation, and the result is then
                            // rotated about the view center like the rest of the image.
                            setPolyPoints(srcPoints, 0f, 0f, tile.bitmap!!.width.toFloat(), 0f, tile.bitmap!!.width.toFloat(),
                                tile.bitmap!!.height.toFloat(), 0f, tile.bitmap!!.height.toFloat())
                            val tileViewRect: Rect = tile.viewRect!!
                            when (requiredRotation) {
                                0 -> setPolyPoints(dstPoints, tileViewRect.left.toFloat(), tileViewRect.top.toFloat(),
                                    tileViewRect.right.toFloat(), tileViewRect.top.toFloat(),
                                    tileViewRect.right.toFloat(), tileViewRect.bottom.toFloat(),
                                    tileViewRect.left.toFloat(), tileViewRect.bottom.toFloat())
                                90 -> setPolyPoints(dstPoints, tileViewRect.right.toFloat(), tileViewRect.top.toFloat(),
                                    tileViewRect.right.toFloat(), tileViewRect.bottom.toFloat(),
                                    tileViewRect.left.toFloat(), tileViewRect.bottom.toFloat(),
                                    tileViewRect.left.toFloat(), tileViewRect.top.toFloat())
                                180 -> setPolyPoints(dstPoints, tileViewRect.right.toFloat(), tileViewRect.bottom.toFloat(),
                                    tileViewRect.left.toFloat(), tileViewRect.bottom.toFloat(),
                                    tileViewRect.left.toFloat(), tileViewRect.top.toFloat(),
                                    tileViewRect.right.toFloat(), tileViewRect.top.toFloat())
                                270 -> setPolyPoints(dstPoints, tileViewRect.left.toFloat(), tileViewRect.bottom.toFloat(),
                                    tileViewRect.left.toFloat(), tileViewRect.top.toFloat(),
                                    tileViewRect.right.toFloat(), tileViewRect.top.toFloat(),
                                    tileViewRect.right.toFloat(), tileViewRect.bottom.toFloat())
                            }
                            drawMatrix!!.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4)
                            drawMatrix!!.postRotate(Math.toDegrees(rotationRadians.toDouble()).toFloat(), width / 2f, height / 2f)
                            canvas.drawBitmap(tile.bitmap!!, drawMatrix!!, bitmapPaint)
                            if (debug) {
                                canvas.drawRect(tile.viewRect!!, debugStrokePaint!!)
                            }
                        } else if (tile.loading && debug) {
                            canvas.drawText("LOADING", (dpToPx(5) + tile.viewRect!!.left).toFloat(), (dpToPx(35) + tile.viewRect!!.top).toFloat(), debugTextPaint!!)
                        }
                        if (tile.visible && debug) {
                            canvas.drawText("ISS " + tile.sampleSize + " RECT " + tile.sourceRect!!.top + ", " + tile.sourceRect!!.left
                                    + ", " + tile.sourceRect!!.bottom + ", " + tile.sourceRect!!.right,
                                (dpToPx(5) + tile.viewRect!!.left).toFloat(),
                                (dpToPx(15) + tile.viewRect!!.top).toFloat(), debugTextPaint!!)
                        }
                    }
                }
            } else {
                // Used when there are no tiles or the base layer is not complete yet, so the whole
                // bitmap fills in meanwhile.
                val bitmap = bitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    if (drawMatrix == null) {
                        drawMatrix = Matrix()
                    }
                    buildMatrix(drawMatrix!!)

                    // Drawables are drawn through the forwarding canvas, otherwise the bitmap is drawn.
                    val drawableHolder = drawableHolder
                    if (drawableHolder != null) {
                        val forwardingCanvas = drawableHolder.tileDrawable
                        forwardingCanvas.targetCanvas = canvas
                        forwardingCanvas.drawMatrix = drawMatrix
                        forwardingCanvas.paint = bitmapPaint
                        drawableHolder.drawable.draw(forwardingCanvas)
                    } else {
                        val crossFade = crossFade
                        // Cross-fades only between bitmaps of the same size with a positive
                        // duration; the start time is stamped on the first frame.
                        if (crossFade != null) {
                            val fromBitmap = crossFade.fromBitmap
                            if (fromBitmap != null) {
                                val toBitmap = crossFade.toBitmap
                                if (fromBitmap.width == toBitmap.width && fromBitmap.height == toBitmap.height) {
                                    val duration = crossFade.duration
                                    if (duration > 0L) {
                                        if (crossFade.startTime == 0L) {
                                            crossFade.startTime = SystemClock.uptimeMillis()
                                        }
                                        val progress = (SystemClock.uptimeMillis() - crossFade.startTime).toFloat() / duration
                                        if (progress >= 1f) {
                                            canvas.drawBitmap(toBitmap, drawMatrix!!, bitmapPaint)
                                            return@breaking
                                        }
                                        // Draws the old bitmap fully opaque and the new one over
                                        // it with rising alpha, then restores opacity and requests
                                        // another frame. At 150 ms of 300 the new bitmap is drawn
                                        // at alpha 127.
                                        val alpha = (255 * progress).toInt()
                                        bitmapPaint?.alpha = 255
                                        canvas.drawBitmap(fromBitmap, drawMatrix!!, bitmapPaint)
                                        bitmapPaint?.alpha = alpha
                                        canvas.drawBitmap(toBitmap, drawMatrix!!, bitmapPaint)
                                        bitmapPaint?.alpha = 255
                                        invalidate()
                                        return@breaking
                                    }
                                }
                            }
                        }
                        canvas.drawBitmap(bitmap, drawMatrix!!, bitmapPaint)
                    }
                }
            }
        }
        // Keeps displayMatrix in step with the matrix used for the last drawing.
        displayMatrix.set(drawMatrix)
        if (debug) {
            canvas.drawText("Scale: ${String.format(Locale.ENGLISH, "%.2f", scale)} (${String.format(Locale.ENGLISH,
                "%.2f", fullScale)} - ${String.format(Locale.ENGLISH, "%.2f", maxScale)})",
                dpToPx(5).toFloat(), dpToPx(15).toFloat(), debugTextPaint!!)
            canvas.drawText("Translate: ${String.format(Locale.ENGLISH, "%.2f", vTranslate!!.x)}:${String.format(Locale.ENGLISH, "%.2f", vTranslate!!.y)}",
                dpToPx(5).toFloat(), dpToPx(30).toFloat(), debugTextPaint!!)
            val center = center!!
            canvas.drawText("Source center: ${String.format(Locale.ENGLISH, "%.2f", center.x)}:${String.format(Locale.ENGLISH, "%.2f", center.y)}",
                dpToPx(5).toFloat(), dpToPx(45).toFloat(), debugTextPaint!!)
            canvas.drawText("Width: $width Height: $height",
                dpToPx(5).toFloat(), dpToPx(60).toFloat(), debugTextPaint!!)
            val anim = anim
            if (anim != null) {
                val vCenterStart = sourceToViewPoint(anim.sCenterStart!!)
                val vCenterEndRequested = sourceToViewPoint(anim.sCenterEndRequested!!)
                val vCenterEnd = sourceToViewPoint(anim.sCenterEnd!!)
                canvas.drawCircle(vCenterStart!!.x, vCenterStart.y, dpToPx(10).toFloat(), debugStrokePaint!!)
                debugStrokePaint!!.color = Color.RED
                canvas.drawCircle(vCenterEndRequested!!.x, vCenterEndRequested.y, dpToPx(20).toFloat(), debugStrokePaint!!)
                debugStrokePaint!!.color = Color.BLUE
                canvas.drawCircle(vCenterEnd!!.x, vCenterEnd.y, dpToPx(25).toFloat(), debugStrokePaint!!)
                debugStrokePaint!!.color = Color.CYAN
                canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), dpToPx(30).toFloat(), debugStrokePaint!!)
            }
            if (touchStart != null) {
                debugStrokePaint!!.color = Color.RED
                canvas.drawCircle(touchStart!!.x, touchStart!!.y, dpToPx(20).toFloat(), debugStrokePaint!!)
            }
            if (doubleTapSourceCenter != null) {
                debugStrokePaint!!.color = Color.BLUE
                canvas.drawCircle(sourceToViewX(doubleTapSourceCenter!!.x), sourceToViewY(doubleTapSourceCenter!!.y), dpToPx(35).toFloat(), debugStrokePaint!!)
            }
            if (quickScaleStart != null && quickScaleActive) {
                debugStrokePaint!!.color = Color.CYAN
                canvas.drawCircle(quickScaleStart!!.x, quickScaleStart!!.y, dpToPx(30).toFloat(), debugStrokePaint!!)
            }
            debugStrokePaint!!.color = Color.MAGENTA
        }
    }

    /**
     * Advances a running animation by one frame.
     */
    private fun preDraw() {
        val anim = anim
        if (anim != null && anim.vFocusStart != null) {
            if (lastTranslate == null) {
                lastTranslate = PointF(0f, 0f)
            }
            val vTranslate = vTranslate
            if (vTranslate != null) {
                lastTranslate!!.set(vTranslate)
            }
            val elapsed = System.currentTimeMillis() - anim.time
            val finished = elapsed > anim.duration || stopAnim
            // Elapsed time is capped at the duration so ease returns the exact end values on the
            // last frame.
            val scaleElapsed = min(elapsed, anim.duration)
            scale = ease(anim.easing, scaleElapsed, anim.scaleStart, anim.scaleEnd - anim.scaleStart, anim.duration, anim.scaleEnd)
            val vFocusNowX = ease(anim.easing, scaleElapsed, anim.vFocusStart!!.x, anim.vFocusEnd!!.x - anim.vFocusStart!!.x, anim.duration, anim.vFocusEnd!!.x)
            val vFocusNowY = ease(anim.easing, scaleElapsed, anim.vFocusStart!!.y, anim.vFocusEnd!!.y - anim.vFocusStart!!.y, anim.duration, anim.vFocusEnd!!.y)
            setRotationInternal(ease(anim.easing, scaleElapsed, anim.rotationStart, anim.rotationEnd - anim.rotationStart, anim.duration, anim.rotationEnd))

            // Find out where the focal point is at this scale and adjust its position to follow the animation path
            val vFocus = sourceToViewPoint(anim.sCenterEnd!!)!!
            val dX = vFocus.x - vFocusNowX
            val dY = vFocus.y - vFocusNowY
            this.vTranslate!!.x -= (dY * sinRotation + dX * cosRotation).toFloat()
            this.vTranslate!!.y -= (dY * cosRotation + -dX * sinRotation).toFloat()
            refreshTiles(finished)
            if (finished) {
                this.anim = null
                // The rotation change is reported in whole degrees, with ±270 folded into the
                // adjacent quarter turn: going from 0 to 270 reports -90 and from 270 to 0 reports
                // 90.
                val degrees = Math.round(Math.toDegrees(rotationRadians.toDouble())).toInt()
                if (degrees != lastRotationDegrees) {
                    var delta = degrees - lastRotationDegrees
                    if (delta == -270) {
                        delta = 90
                    } else if (delta == 270) {
                        delta = -90
                    }
                    onImageEventListener?.onRotationChanged(delta)
                    lastRotationDegrees = degrees
                }
            }
            if (!stopAnim) {
                invalidate()
            }
        }
    }

    /**
     * Uses the image size when a dimension is not exactly specified.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        var parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val resizeWidth = widthSpecMode != View.MeasureSpec.EXACTLY
        val resizeHeight = heightSpecMode != View.MeasureSpec.EXACTLY
        if (sWidth > 0 && sHeight > 0) {
            if (resizeWidth && resizeHeight) {
                parentWidth = getRotatedSWidth()
                parentHeight = getRotatedSHeight()
            } else if (resizeHeight) {
                parentHeight = (getRotatedSHeight().toDouble() / getRotatedSWidth() * parentWidth).toInt()
            } else if (resizeWidth) {
                parentWidth = (getRotatedSWidth().toDouble() / getRotatedSHeight() * parentHeight).toInt()
            }
        }
        setMeasuredDimension(max(parentWidth, suggestedMinimumWidth), max(parentHeight, suggestedMinimumHeight))
    }

    /**
     * Once ready, any animation is cancelled and the bounds are refit on a real size change. The
     * center captured before refitting and the current scale are stored as pending for
     * applyPendingState.
     */
    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val sPendingCenter = center
        if (ready && sPendingCenter != null) {
            anim = null
            if (w != oldw || h != oldh) {
                applyScaleAndCenter()
            }
            pendingScale = scale
            pendingCenter = sPendingCenter
        }
    }

    /**
     * Handle touch events. One finger pans or rotates, two fingers pinch to zoom and rotate,
     * double tap and drag zooms.
     */
    @Suppress("DEPRECATION")
    public override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return true
        }

        // During non-interruptible anims, ignore all touch events
        if ((anim != null && !anim!!.interruptible) || touchIgnored) {
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                panning = false
            }
            touchIgnored = true
            parent?.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                touchIgnored = false
            }
            return true
        }
        // Any accepted touch cancels an interruptible animation, leaving the image where the
        // animation had got to.
        anim = null
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            touchIgnored = false
        }

        // Abort if not ready
        if (vTranslate == null) {
            singleTapDetector?.onTouchEvent(event)
            return true
        }
        // Double tap and fling callbacks therefore run before the action is handled below, and
        // they see the panning state left by earlier moves.
        gestureDetector?.onTouchEvent(event)
        if (startTranslate == null) {
            startTranslate = PointF(0f, 0f)
        }
        if (lastTranslate == null) {
            lastTranslate = PointF(0f, 0f)
        }
        if (pinchSourceCenter == null) {
            pinchSourceCenter = PointF(0f, 0f)
        }
        if (touchStart == null) {
            touchStart = PointF(0f, 0f)
        }
        if (tempViewPoint == null) {
            tempViewPoint = PointF(0f, 0f)
        }
        // Holds the translation before this event for later comparison.
        lastTranslate!!.set(vTranslate!!)
        val touchCount = event.pointerCount
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_2_DOWN -> {
                anim = null
                parent?.requestDisallowInterceptTouchEvent(true)
                maxPointerCount = max(maxPointerCount, touchCount)
                singleDragDistance = 0f
                // A second finger starts a pinch: the spacing, midpoint, source point under the
                // midpoint and, if allowed, the finger angle become the baselines for later moves.
                if (touchCount >= 2) {
                    scaleStart = scale
                    val xPointerDistance = event.getX(0) - event.getX(1)
                    val yPointerDistance = event.getY(0) - event.getY(1)
                    initialSpacing = sqrt(yPointerDistance * yPointerDistance + xPointerDistance * xPointerDistance)
                    startTranslate!!.set(vTranslate!!.x, vTranslate!!.y)
                    touchStart!!.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
                    viewToSourceCoord(touchStart!!.x, touchStart!!.y, pinchSourceCenter!!)
                    if (rotationEnabled && fingerRotationEnabled) {
                        startAngle = atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1))
                    }
                } else if (!quickScaleActive) {
                    startTranslate!!.set(vTranslate!!.x, vTranslate!!.y)
                    touchStart!!.set(event.x, event.y)
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_POINTER_2_UP -> {
                // A quick scale that never moved acts as a double-tap zoom. It zooms in when the
                // scale is at most 90% of the target or exactly at full scale: with target 2,
                // scale 1.5 zooms to 2 and scale 1.9 zooms out to initScale.
                if (quickScaleActive) {
                    quickScaleActive = false
                    if (quickScaleMoved) {
                        if (needAutoToCenter) {
                            fitToCenter()
                        }
                    } else if (doubleTapZoomable) {
                        val doubleTapSourceCenter = doubleTapSourceCenter
                        var targetScale = min(maxScale, this.doubleTapZoomScale)
                        val zoomIn = scale <= targetScale * 0.9 || isAtFullScale()
                        // When minScaleFactor is set and the image is below initScale, a double
                        // tap returns to initScale.
                        if (minScaleFactor == 0f || !(scale < initScale)) {
                            // With 1:1 zoom enabled on a non-square image, a double tap toggles
                            // between the target scale and 1:1, and from exactly 1:1 it goes to
                            // full scale.
                            if (sWidth != sHeight && oneToOneZoomEnabled) {
                                if (!zoomIn || scale == 1f) {
                                    targetScale = fullScale
                                }
                                if (scale == 1f) {
                                    AnimationBuilder(doubleTapSourceCenter!!, targetScale).animate(false)
                                } else if (zoomIn) {
                                    AnimationBuilder(doubleTapSourceCenter!!, targetScale).animate(false)
                                } else {
                                    AnimationBuilder(doubleTapSourceCenter!!, 1f).animate(false)
                                }
                            } else {
                                val zoomScale = if (!zoomIn) initScale else targetScale
                                AnimationBuilder(doubleTapSourceCenter!!, zoomScale).animate(false)
                            }
                            invalidate()
                        } else {
                            AnimationBuilder(doubleTapSourceCenter!!, initScale).animate(false)
                            invalidate()
                        }
                    }
                }
                // Lifting the last finger after a pan or rotate drag snaps back to a right angle
                // and the bounds, unless a rotate drag went past the drag limiter.
                if (touchCount == 1) {
                    if (panned || rotating) {
                        if ((!handleOutDraggingMaxLimiter || singleDragDistance < singleDraggingMaxLimiter) && needAutoToCenter) {
                            fitToCenter()
                        }
                    }
                    rotating = false
                }
                panned = false
                // Nothing was detected in this gesture; the gesture state is cleared when the last
                // finger lifts.
                if (maxPointerCount <= 0 || !panning && !panDetected) {
                    if (touchCount == 1) {
                        panning = false
                        panDetected = false
                        maxPointerCount = 0
                    }
                    return true
                }
                // Lifting from two fingers with recentering enabled snaps back and reports the new
                // scale; every other up loads tiles for where the image now is.
                if (touchCount != 2 || !needAutoToCenter) {
                    if (touchCount == 1) {
                        panning = false
                    }
                    if (touchCount < 2) {
                        maxPointerCount = 0
                    }
                    // Trigger load
                    panDetected = false
                    refreshTiles(true)
                    return true
                }
                fitToCenter()
                onScaleChanged(scale)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                var consumed = false
                if (maxPointerCount > 0) {
                    if (touchCount >= 2) {
                        if (rotationEnabled && fingerRotationEnabled) {
                            val angle = atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1))
                            val threshold = rotationThresholdRadians

                            // Rotate only by the part beyond the threshold
                            if (abs(startAngle.toDouble() - angle) > threshold) {
                                val previousAngle = startAngle
                                val newAngle = if (previousAngle - angle > 0f) {
                                    angle + threshold.toFloat()
                                } else {
                                    angle - threshold.toFloat()
                                }
                                setRotationInternal(rotationRadians + newAngle - previousAngle)
                                startAngle = newAngle
                                consumed = true
                            }
                        }
                        val xPointerDistance = event.getX(0) - event.getX(1)
                        val yPointerDistance = event.getY(0) - event.getY(1)
                        val spacing = sqrt(yPointerDistance * yPointerDistance + xPointerDistance * xPointerDistance)

                        // Average touch center for 2 fingers
                        val vCenterX = (event.getX(0) + event.getX(1)) / 2f
                        val vCenterY = (event.getY(0) + event.getY(1)) / 2f
                        if (scaleEnabled) {
                            val dxStart = touchStart!!.x - vCenterX
                            val dyStart = touchStart!!.y - vCenterY
                            // The pinch starts once the midpoint or the spacing changes by more
                            // than 5 px; after that panDetected keeps it active.
                            if (sqrt(dyStart * dyStart + dxStart * dxStart) > 5f || abs(spacing - initialSpacing) > 5f || panDetected) {
                                panned = true
                                panning = true
                                panDetected = true
                                val previousScale = scale.toDouble()
                                val fullScale = fullScale
                                // Scale follows the ratio of finger spacing; spacing from 200 to
                                // 300 px at start scale 1 gives 1.5.
                                scale = spacing / initialSpacing * scaleStart
                                if (scale >= maxLimitScale) {
                                    scale = maxLimitScale
                                }
                                if (scale < fullScale && !needAutoToCenter) {
                                    scale = fullScale
                                }

                                // Keep the source point under the pinch center where the pinch started
                                sourceToViewCoord(pinchSourceCenter!!.x, pinchSourceCenter!!.y, tempViewPoint!!)
                                val dx = (vCenterX - tempViewPoint!!.x).toDouble()
                                val dy = (vCenterY - tempViewPoint!!.y).toDouble()
                                val negativeSin = -sinRotation
                                vTranslate!!.x += (dx * cosRotation - dy * negativeSin).toFloat()
                                vTranslate!!.y += (dy * cosRotation + dx * negativeSin).toFloat()
                                // When the image first grows to fill the view in either dimension,
                                // the pinch baselines restart from here, so later ratios are
                                // measured from this point.
                                if (getRotatedSHeight() * previousScale < height && scale * getRotatedSHeight() >= height
                                    || previousScale * getRotatedSWidth() < width && scale * getRotatedSWidth() >= width
                                ) {
                                    touchStart!!.set(vCenterX, vCenterY)
                                    val vTranslate = vTranslate
                                    if (vTranslate != null) {
                                        startTranslate!!.set(vTranslate)
                                    }
                                    scaleStart = scale
                                    initialSpacing = spacing
                                }
                                refreshTiles(eagerLoadingEnabled)
                                consumed = true
                            }
                        }
                    } else if (quickScaleActive) {
                        // Distance is twice the vertical travel from the double tap plus
                        // touchSlop. Each move scales by one plus or minus half the relative
                        // change in distance: from span 100 to 110 the factor is 1.05 when moving
                        // down.
                        val dist = abs(quickScaleStart!!.y - event.y) * 2 + touchSlop
                        if (quickScaleSpan == -1f) {
                            quickScaleSpan = dist
                        }
                        val movingDown = event.y > quickScaleLast!!.y
                        quickScaleLast!!.set(0f, event.y)
                        val spanDiff = abs(1 - dist / quickScaleSpan) * 0.5f
                        var nextSpan = 0f
                        // Movement must exceed 3% before the quick scale counts as moved; after
                        // that every event scales.
                        if (spanDiff > 0.03f || quickScaleMoved) {
                            if (needAutoToCenter) {
                                quickScaleMoved = true
                            }
                            val multiplier = if (quickScaleSpan > 0f) {
                                if (movingDown) 1 + spanDiff else 1 - spanDiff
                            } else {
                                1f
                            }
                            val previousScale = scale.toDouble()
                            scale = min(maxScale, scale * multiplier)
                            if (scale >= maxLimitScale) {
                                scale = maxLimitScale
                            }

                            // Keep the point under the double tap in place while scaling
                            val vLeftStart = touchStart!!.x - startTranslate!!.x
                            val vTopStart = touchStart!!.y - startTranslate!!.y
                            val scaleRatio = scale / scaleStart
                            vTranslate!!.x = touchStart!!.x - vLeftStart * scaleRatio
                            vTranslate!!.y = touchStart!!.y - scaleRatio * vTopStart
                            // When the image first fills the view, the anchor resets to the
                            // double-tap point's current view position. The span is left at zero,
                            // so the next move only sets a new baseline without scaling.
                            if (getRotatedSHeight() * previousScale < height && scale * getRotatedSHeight() >= height
                                || previousScale * getRotatedSWidth() < width && scale * getRotatedSWidth() >= width
                            ) {
                                val vDoubleTapCenter = sourceToViewPoint(doubleTapSourceCenter!!)
                                if (vDoubleTapCenter != null) {
                                    touchStart!!.set(vDoubleTapCenter)
                                }
                                startTranslate!!.set(vTranslate!!)
                                scaleStart = scale
                            } else {
                                nextSpan = dist
                            }
                        } else {
                            nextSpan = dist
                        }
                        quickScaleSpan = nextSpan
                        refreshTiles(eagerLoadingEnabled)
                        consumed = true
                    } else if (!panning) {
                        val dx = event.x - touchStart!!.x
                        val dy = event.y - touchStart!!.y
                        val offsetX = abs(dx)
                        val offsetY = abs(dy)
                        val offsetSlop = density * 3
                        if (offsetX > offsetSlop || offsetY > offsetSlop || panDetected) {
                            val negativeSin = -sinRotation
                            val vTranslateX = (dx * cosRotation - dy * negativeSin).toFloat()
                            val vTranslateY = (dy * cosRotation + negativeSin * dx).toFloat()
                            vTranslate!!.x = startTranslate!!.x + vTranslateX
                            vTranslate!!.y = startTranslate!!.y + vTranslateY
                            val mX: Float = vTranslate!!.x
                            val mY: Float = vTranslate!!.y
                            val fullScale = fullScale
                            // A rotate drag at or below full scale shrinks the image with
                            // distance: 250 px gives 1 - 250/500·0.2 = 0.9 times the start scale.
                            if (rotating) {
                                singleDragDistance = sqrt(vTranslateY.toDouble().pow(2.0) + vTranslateX.toDouble().pow(2.0)).toFloat()
                                if (needAutoToCenter && scale <= fullScale) {
                                    scale = scaleStart * (1 - singleDragDistance / 500 * 0.2).toFloat()
                                }
                            } else {
                                val rightAngle = limitRotation(Math.toDegrees(rotationRadians.toDouble()))
                                val dragDegrees = Math.toDegrees(atan2((vTranslate!!.y - startTranslate!!.y).toDouble(), (vTranslate!!.x - startTranslate!!.x).toDouble()))
                                // Maps atan2's range onto 0..360 degrees with y pointing down: -45
                                // becomes 315 and 30 stays 30.
                                val dragAngle = ceil(-dragDegrees / 360) * 360 + dragDegrees

                                // A drag across the image's long side at full scale starts a rotate drag
                                val isRotateDrag = (if (rightAngle == 90.0 || rightAngle == 270.0) {
                                    dragAngle in 120.0..210.0 || dragAngle in 300.0..360.0 || dragAngle in 0.0..70.0
                                } else {
                                    dragAngle in 30.0..150.0 || dragAngle in 210.0..330.0
                                }) && !rotating && scale == fullScale
                                // Pans unless pan is locked or a rotate drag is allowed and
                                // detected; otherwise the rotate drag starts and remembers the
                                // current scale.
                                if (!panLocked && (!panAllowed || !isRotateDrag)) {
                                    if (!rotating) {
                                        if (!panned && scale >= fullScale && needAutoToCenter) {
                                            // Clamps the translation to the bounds; comparing
                                            // against mX and mY then shows which axes the bounds
                                            // limited.
                                            applyScaleAndCenter()
                                        }

                                        // Whether the bounds limited the translation on each axis
                                        val xAtEdge = if (rightAngle == 90.0 || rightAngle == 270.0) {
                                            mY != vTranslate!!.y
                                        } else {
                                            mX != vTranslate!!.x
                                        }
                                        val yAtEdge = if (rightAngle == 90.0 || rightAngle == 270.0) {
                                            mX != vTranslate!!.x
                                        } else {
                                            mY != vTranslate!!.y
                                        }
                                        val edgeXSwipe = xAtEdge && offsetX > offsetY && !panDetected
                                        val edgeYSwipe = yAtEdge && offsetY > offsetX && !panDetected
                                        // A drag pressing against a limited edge along its main
                                        // axis, before any pan was detected, is not claimed. Past
                                        // slop it is handed to the parent by clearing
                                        // maxPointerCount; otherwise the pan is claimed.
                                        if (!edgeXSwipe && !edgeYSwipe && (!xAtEdge || !yAtEdge || panDetected)) {
                                            panDetected = true
                                        } else if (offsetX > offsetSlop && xAtEdge && offsetX > offsetY || offsetY > offsetSlop && yAtEdge && offsetY > offsetX) {

                                            // Let the parent handle drags beyond the edge
                                            maxPointerCount = 0
                                            parent?.requestDisallowInterceptTouchEvent(false)
                                        }
                                        refreshTiles(eagerLoadingEnabled)
                                    }
                                } else {
                                    rotating = true
                                    scaleStart = scale
                                    parent?.requestDisallowInterceptTouchEvent(true)
                                }
                            }
                            consumed = true
                        }
                    }
                }
                if (consumed) {
                    invalidate()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Builds a tile grid for each sample size from the base down to 1, halving each time. Columns
     * and rows grow until a subsampled tile, plus the tile count and one, fits the size limit, and
     * at finer levels until a tile is no more than 1.25 times the view size. The counts carry over
     * between levels, so finer levels never have fewer tiles. Only base tiles start visible.
     */
    fun initTileMap(maxTileDimensions: Point) {
        tileMap = LinkedHashMap()
        previewBitmaps.clear()
        var sampleSize = this.sampleSize
        var xTiles = 1
        var yTiles = 1
        while (true) {
            var sTileWidth = getRotatedSWidth() / xTiles
            var sTileHeight = getRotatedSHeight() / yTiles
            var subTileWidth = sTileWidth / sampleSize
            var subTileHeight = sTileHeight / sampleSize
            // For a rotated 4000x3000 image with base sample 2, a 4096 limit and a 1080x1920 view,
            // the base level needs one tile, while level 1 needs 3 columns (1333 wide) and 2 rows
            // (1500 tall).
            while (subTileWidth + xTiles + 1 > maxTileDimensions.x || subTileWidth > width * 1.25 && sampleSize < this.sampleSize) {
                xTiles += 1
                sTileWidth = getRotatedSWidth() / xTiles
                subTileWidth = sTileWidth / sampleSize
            }
            while (subTileHeight + yTiles + 1 > maxTileDimensions.y || subTileHeight > height * 1.25 && sampleSize < this.sampleSize) {
                yTiles += 1
                sTileHeight = getRotatedSHeight() / yTiles
                subTileHeight = sTileHeight / sampleSize
            }
            val tileGrid = ArrayList<Tile>(xTiles * yTiles)
            for (x in 0 until xTiles) {
                for (y in 0 until yTiles) {
                    val tile = Tile()
                    tile.sampleSize = sampleSize
                    tile.visible = sampleSize == this.sampleSize
                    tile.sourceRect = Rect(
                        x * sTileWidth,
                        y * sTileHeight,
                        if (x == xTiles - 1) getRotatedSWidth() else (x + 1) * sTileWidth,
                        if (y == yTiles - 1) getRotatedSHeight() else (y + 1) * sTileHeight
                    )
                    tile.viewRect = Rect(0, 0, 0, 0)
                    tile.fileSourceRect = Rect(tile.sourceRect)
                    tileGrid.add(tile)
                }
            }
            tileMap!![sampleSize] = tileGrid
            if (sampleSize == 1) {
                return
            }
            sampleSize /= 2
        }
    }

    /**
     * Exact float comparison, so it holds only when the scale was set to fullScale itself.
     */
    fun isAtFullScale(): Boolean = scale == fullScale

    /**
     * A bitmap of a different size resets the view state but keeps the image fields. Layout is
     * requested when ready so onMeasure can use the new size.
     */
    @Synchronized
    fun onImageLoaded(sOrientation: Int, bitmap: Bitmap?) {
        if (sWidth > 0 && sHeight > 0) {
            if (sWidth != bitmap!!.width || sHeight != bitmap.height) {
                reset(false)
            }
        }
        this.bitmap = bitmap
        sWidth = bitmap!!.width
        sHeight = bitmap.height
        sourceRotation = sOrientation
        val ready = checkReady()
        val baseLayerReady = onBaseLayerReady()
        if (ready || baseLayerReady) {
            invalidate()
            requestLayout()
        }
    }

    open fun onScaleChanged(scale: Float) {}

    /**
     * Converts a dpi into a scale: an average of 420 dpi and 160 gives 2.625. applyPendingState
     * later overwrites it.
     */
    fun setDoubleTapZoomDpi(dpi: Int) {
        val metrics = resources.displayMetrics
        doubleTapZoomScale = (metrics.xdpi + metrics.ydpi) / 2 / dpi
    }

    fun setDoubleTapZoomable(doubleTapZoomable: Boolean) {
        this.doubleTapZoomable = doubleTapZoomable
    }

    open fun setImage(bitmap: Bitmap) {
        setImage(bitmap, true)
    }

    /**
     * The ALPHA_8 bitmap only supplies the intrinsic size and the readiness checks; the drawable
     * is painted through the forwarding canvas, and the callback routes its invalidations to
     * invalidateDrawable.
     */
    open fun setImage(drawable: Drawable) {
        reset(true)
        drawableHolder = DrawableHolder(drawable)
        drawable.callback = this
        onImageLoaded(0, Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ALPHA_8))
    }

    fun setJumpReset(jumpReset: Boolean) {
        this.jumpReset = jumpReset
    }

    /**
     * Also lets TilesInitTask build the tiles immediately instead of waiting for onDraw.
     */
    fun setMaxTileSize(maxPixels: Int) {
        maxTileWidth = maxPixels
        maxTileHeight = maxPixels
    }

    /**
     * An average of 420 dpi with 160 gives a maxScale of 2.625.
     */
    fun setMinimumDpi(dpi: Int) {
        val metrics = resources.displayMetrics
        maxScale = (metrics.xdpi + metrics.ydpi) / 2 / dpi
    }

    /**
     * Capped at the display's average dpi. When the view is already ready, the tiles are dropped
     * so onDraw rebuilds them with the new value.
     */
    fun setMinimumTileDpi(minimumTileDpi: Int) {
        val metrics = resources.displayMetrics
        this.minimumTileDpi = min((metrics.xdpi + metrics.ydpi) / 2, minimumTileDpi.toFloat()).toInt()
        if (ready) {
            reset(false)
            invalidate()
        }
    }

    fun setOneToOneZoomEnabled(oneToOneZoomEnabled: Boolean) {
        this.oneToOneZoomEnabled = oneToOneZoomEnabled
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    /** True once the view and image have become ready to draw (see [checkReady]). */
    fun isReady(): Boolean = ready

    /**
     * Writes the companion field, so the threshold changes for every instance.
     */
    fun setTwentyDegrees(degrees: Double) {
        rotationThresholdRadians = Math.toRadians(degrees)
    }

    fun markDirty() {
        panLocked = true
        panAllowed = true
    }

    /**
     * Applies a pending scale and center, and computes the double tap zoom scale from the
     * image and display aspect ratios.
     */
    fun applyPendingState() {
        if (width == 0 || height == 0 || sWidth <= 0 || sHeight <= 0) {
            return
        }

        // If waiting to translate to new center position, set translate now
        if (pendingCenter != null && pendingScale != null) {
            scale = pendingScale!!
            if (vTranslate == null) {
                vTranslate = PointF()
            }
            vTranslate!!.x = (width / 2) - scale * pendingCenter!!.x
            vTranslate!!.y = (height / 2) - scale * pendingCenter!!.y
            pendingCenter = null
            pendingScale = null
            refreshTiles(true)
        }
        val right = rightAngle
        // Upright at 0, 180 or 360 degrees; otherwise the image's width and height are swapped.
        val isUpright = right % 360 == 0.0 || right == 180.0
        val bitmapWidth = (if (isUpright) sWidth else sHeight).toFloat()
        val bitmapHeight = (if (isUpright) sHeight else sWidth).toFloat()
        val bitmapAspect = bitmapHeight / bitmapWidth
        val displayHeight = context.resources.displayMetrics.heightPixels.toFloat()
        val displayWidth = context.resources.displayMetrics.widthPixels.toFloat()
        val displayAspect = displayHeight / displayWidth
        val scaleFactor: Float = if (context != null && !(abs(bitmapAspect - displayAspect) < 0.01)) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && bitmapAspect <= displayAspect) {
                displayHeight / bitmapHeight
            } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && bitmapAspect > displayAspect
                || resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT && bitmapAspect >= displayAspect
            ) {
                displayWidth / bitmapWidth
            } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT || !(bitmapAspect < displayAspect)) {
                defaultScale
            } else {
                displayHeight / bitmapHeight
            }
        } else {
            defaultScale
        }
        doubleTapZoomScale = scaleFactor.coerceAtLeast(defaultScale)
        applyScaleAndCenter()
    }

    fun dpToPx(i: Int): Int {
        return (density * i).toInt()
    }

    /**
     * Paints are created lazily on the first draw; the debug paints only while debug is on.
     */
    private fun createPaints() {
        if (bitmapPaint == null) {
            bitmapPaint = Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
                isDither = true
            }
        }
        if ((debugTextPaint == null || debugStrokePaint == null) && debug) {
            debugTextPaint = Paint().apply {
                textSize = dpToPx(12).toFloat()
                color = Color.MAGENTA
                style = Paint.Style.FILL
            }
            debugStrokePaint = Paint().apply {
                color = Color.MAGENTA
                style = Paint.Style.STROKE
                strokeWidth = dpToPx(1).toFloat()
            }
        }
    }

    /**
     * Updates tile visibility for the current scale and loads visible tiles if requested.
     */
    fun refreshTiles(load: Boolean) {
        if (regionDecoder != null && tileMap != null) {
            val sampleSize = min(this.sampleSize, calculateSampleSize(scale))
            for (tileList in tileMap!!.values) {
                for (tile in tileList) {
                    if (tile.sampleSize < sampleSize || (tile.sampleSize > sampleSize && tile.sampleSize != this.sampleSize)) {
                        tile.visible = false
                        tile.bitmap = null
                    }
                    if (tile.sampleSize == sampleSize) {

                        // Ignore tiles that can't possibly be visible
                        val isVisible = run visible@{
                            if (rotationRadians != 0f) {
                                val corners = arrayOf(
                                    sourceToViewCoord(tile.sourceRect!!.left.toFloat(), tile.sourceRect!!.top.toFloat()),
                                    sourceToViewCoord(tile.sourceRect!!.right.toFloat(), tile.sourceRect!!.top.toFloat()),
                                    sourceToViewCoord(tile.sourceRect!!.right.toFloat(), tile.sourceRect!!.bottom.toFloat()),
                                    sourceToViewCoord(tile.sourceRect!!.left.toFloat(), tile.sourceRect!!.bottom.toFloat())
                                )
                                for (corner in corners) {
                                    if (corner == null) {
                                        return@visible false
                                    }
                                }
                                // The quadrant of the angle decides which corner is topmost,
                                // rightmost, bottommost and leftmost after rotation. A tile is
                                // rejected when its topmost corner is below the view, its
                                // rightmost is left of it, its bottommost is above it or its
                                // leftmost is right of it.
                                val angle = rotationRadians % (2.0 * Math.PI)
                                when {
                                    angle < Math.PI / 2 -> if (corners[0]!!.y > height || corners[1]!!.x < 0 || corners[2]!!.y < 0 || corners[3]!!.x > width) {
                                        return@visible false
                                    }
                                    angle < Math.PI -> if (corners[3]!!.y > height || corners[0]!!.x < 0 || corners[1]!!.y < 0 || corners[2]!!.x > width) {
                                        return@visible false
                                    }
                                    angle < 3 * (Math.PI / 2) -> if (corners[2]!!.y > height || corners[3]!!.x < 0 || corners[0]!!.y < 0 || corners[1]!!.x > width) {
                                        return@visible false
                                    }
                                    else -> if (corners[1]!!.y > height || corners[2]!!.x < 0 || corners[3]!!.y < 0 || corners[0]!!.x > width) {
                                        return@visible false
                                    }
                                }
                            } else {
                                // Without rotation the view edges are converted to source space
                                // and the tile must overlap them.
                                val sVisLeft = viewToSourceX(0f)
                                val sVisRight = viewToSourceX(width.toFloat())
                                val sVisTop = viewToSourceY(0f)
                                val sVisBottom = viewToSourceY(height.toFloat())
                                if (sVisLeft > tile.sourceRect!!.right || tile.sourceRect!!.left > sVisRight
                                    || sVisTop > tile.sourceRect!!.bottom || tile.sourceRect!!.top > sVisBottom
                                ) {
                                    return@visible false
                                }
                            }
                            true
                        }
                        if (isVisible) {
                            tile.visible = true
                            if (!tile.loading && tile.bitmap == null && load) {
                                TileLoadTask(this, regionDecoder!!, tile).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                            }
                        } else if (tile.sampleSize != this.sampleSize) {
                            tile.visible = false
                            tile.bitmap = null
                        }
                    } else if (tile.sampleSize == this.sampleSize) {
                        tile.visible = true
                    }
                }
            }
        }
    }

    /**
     * Resets state, and the image itself when [newImage] is true.
     */
    fun reset(newImage: Boolean) {
        if (jumpReset) {
            return
        }
        scale = 0f
        scaleStart = 0f
        rotationRadians = 0f
        vTranslate = null
        startTranslate = null
        lastTranslate = null
        pendingScale = null
        pendingCenter = null
        panning = false
        panDetected = false
        quickScaleActive = false
        rotating = false
        maxPointerCount = 0
        sampleSize = 0
        pinchSourceCenter = null
        touchStart = null
        tempViewPoint = null
        initialSpacing = 0f
        startAngle = 0f
        quickScaleSpan = 0f
        quickScaleMoved = false
        doubleTapSourceCenter = null
        quickScaleLast = null
        quickScaleStart = null
        anim = null
        tempState = null
        drawMatrix = null
        if (newImage) {
            source = null
            regionDecoder = null
            lastRotationDegrees = 0
            sWidth = 0
            sHeight = 0
            sourceRotation = 0
            ready = false
            baseLayerInitialised = false
            bitmap = null
            cosRotation = cos(0.0)
            sinRotation = sin(0.0)
            crossFade = null
            drawableHolder = null
        }
        tileMap?.values?.let { tileLists ->
            for (tileList in tileLists) {
                for (tile in tileList) {
                    tile.visible = false
                    tile.bitmap = null
                }
            }
        }
        tileMap = null
        previewBitmaps.clear()
        setGestureDetector(context)
    }

    /**
     * Animates a rotation by the given degrees around the image center.
     */
    fun rotateBy(degrees: Int) {
        if (anim != null) {
            anim = null
        }
        val targetDegrees = (limitRotation(Math.toDegrees(rotationRadians.toDouble())) + degrees).toInt()
        val imageCenter = PointF(getRotatedSWidth() / 2f, getRotatedSHeight() / 2f)
        val targetScale = if (degrees != -90 && degrees != 90 && degrees != 270) scale else rotatedFullScale
        AnimationBuilder(imageCenter, targetScale, targetDegrees.toDouble()).animate(true)
    }

    /**
     * One animation's start and end values. time is the wall-clock start; vFocusStart and
     * vFocusEnd are the view positions between which sCenterEnd is moved.
     */
    class Anim {
        var scaleStart = 0f
        var scaleEnd = 0f
        var rotationStart = 0f
        var rotationEnd = 0f
        var sCenterStart: PointF? = null
        var sCenterEnd: PointF? = null
        var sCenterEndRequested: PointF? = null
        var vFocusStart: PointF? = null
        var vFocusEnd: PointF? = null
        var duration = 0L
        var interruptible = false
        var easing = 0
        var time = 0L
    }

    /**
     * Defaults to 200 ms, ease in and out, non-interruptible and the current rotation; callers may
     * change the public fields before animate.
     */
    inner class AnimationBuilder {
        var interruptible = false
        private var targetRotation = rotationRadians
        var duration = 200L
        var easing = 2
        private val targetScale: Float
        private var targetSCenter: PointF?

        constructor(sCenter: PointF) {
            targetScale = scale
            targetSCenter = sCenter
        }

        constructor(sCenter: PointF, targetScale: Float) {
            this.targetScale = targetScale
            targetSCenter = sCenter
        }

        constructor(sCenter: PointF, degrees: Double) {
            targetScale = scale
            targetSCenter = sCenter
            targetRotation = Math.toRadians(degrees).toFloat()
        }

        constructor(sCenter: PointF, targetScale: Float, degrees: Double) {
            this.targetScale = targetScale
            targetSCenter = sCenter
            targetRotation = Math.toRadians(degrees).toFloat()
        }

        /**
         * Starts the animation; unless [skipBoundsCheck] is set the target center is limited to the view bounds.
         */
        fun animate(skipBoundsCheck: Boolean) {
            val vxCenter = width / 2
            val vyCenter = height / 2
            val targetScale = targetScale
            if (!skipBoundsCheck) {
                val vTranslateEnd = calculateCenteredTranslate(targetSCenter!!.x, targetSCenter!!.y, targetScale)
                val limitedCenter = PointF()
                limitedCenter.set((width / 2 - vTranslateEnd.x) / targetScale, (height / 2 - vTranslateEnd.y) / targetScale)
                targetSCenter = limitedCenter
            }
            val anim = Anim()
            anim.duration = 200L
            anim.interruptible = true
            anim.easing = 2
            anim.time = System.currentTimeMillis()
            anim.scaleStart = scale
            anim.scaleEnd = targetScale
            anim.rotationStart = rotationRadians
            anim.rotationEnd = targetRotation
            anim.time = System.currentTimeMillis()
            anim.sCenterEndRequested = targetSCenter
            anim.sCenterStart = center
            anim.sCenterEnd = targetSCenter
            anim.vFocusStart = sourceToViewPoint(targetSCenter!!)
            anim.vFocusEnd = PointF(vxCenter.toFloat(), vyCenter.toFloat())
            anim.time = System.currentTimeMillis()
            this@SubsamplingScaleImageView.anim = anim
            anim.duration = duration
            anim.interruptible = interruptible
            anim.easing = easing
            invalidate()
        }
    }

    /**
     * Decodes a whole image off the main thread. Weak references let the view, context and factory
     * be collected while the task runs; the result is delivered to onImageLoaded on the main
     * thread.
     */
    class BitmapLoadTask(
        view: SubsamplingScaleImageView,
        context: Context,
        decoderFactory: DecoderFactory<out ImageDecoder>,
        private val source: String
    ) : AsyncTask<Void, Void, Int?>() {
        private var bitmap: Bitmap? = null
        private var exception: Exception? = null
        private val viewRef = WeakReference(view)
        private val contextRef = WeakReference(context)
        private val decoderFactoryRef = WeakReference(decoderFactory)

        override fun doInBackground(vararg params: Void?): Int? {
            var orientation: Int? = null
            try {
                val context = contextRef.get()
                val decoderFactory = decoderFactoryRef.get()
                val view = viewRef.get()
                if (context != null && decoderFactory != null && view != null) {
                    // The orientation is read from the view on the background thread and comes
                    // back as the task result.
                    bitmap = decoderFactory.a().a(context, source)
                    orientation = view.orientation
                }
            } catch (e: Exception) {
                exception = e
            } catch (e: OutOfMemoryError) {
                // Out-of-memory errors are wrapped so the listener receives an Exception.
                exception = RuntimeException(e)
            }
            return orientation
        }

        override fun onPostExecute(orientation: Int?) {
            val view = viewRef.get()
            val bitmap = bitmap
            // Success needs both values; the orientation stays null when any weak reference had
            // cleared.
            if (bitmap != null && orientation != null) {
                view?.onImageLoaded(orientation, bitmap)
            } else if (exception != null) {
                view?.onImageEventListener?.onImageLoadError(exception!!)
            } else {
                view?.onImageEventListener?.onImageLoadError(Exception("Excetion in BitmapLoadTask, bitmap is null or orientation is null, exception is null"))
            }
        }
    }

    interface OnImageEventListener {
        fun onRotationChanged(degrees: Int)

        fun onReady()

        fun onImageLoadError(e: Exception)
    }

    /**
     * Mutable holder passed to fitToBounds; its vTranslate is adjusted in place.
     */
    data class ScaleTranslateRotate(var scale: Float, val vTranslate: PointF, var rotate: Float) {
        constructor(vTranslate: PointF) : this(0f, vTranslate, 0f)
    }

    /**
     * sourceRect is in rotated source pixels, fileSourceRect receives the same area in the file's
     * own coordinates before decoding, and viewRect is refreshed on each draw.
     */
    class Tile {
        var sourceRect: Rect? = null
        var sampleSize = 0
        var bitmap: Bitmap? = null
        var loading = false
        var visible = false
        var viewRect: Rect? = null
        var fileSourceRect: Rect? = null
    }

    /**
     * Weak references stop queued tasks from keeping the view, decoder or tile alive.
     */
    class TileLoadTask(view: SubsamplingScaleImageView, decoder: ImageRegionDecoder, tile: Tile) : AsyncTask<Void, Void, Bitmap?>() {
        private val viewRef = WeakReference(view)
        private val decoderRef = WeakReference(decoder)
        private val tileRef = WeakReference(tile)

        init {
            // Marks the tile as loading at construction, so refreshTiles does not queue it again
            // before the task runs.
            tile.loading = true
        }

        override fun doInBackground(vararg params: Void?): Bitmap? {
            try {
                val view = viewRef.get()
                val decoder = decoderRef.get()
                val tile = tileRef.get()
                if (decoder != null && tile != null && view != null) {
                    val lock = view.decoderLock
                    // Decodes only when a returns true and the tile is still visible, checking a
                    // again under the read lock; a tile hidden since queueing is skipped and freed
                    // for later.
                    if (decoder.a() && tile.visible) {
                        val sourceRect = tile.sourceRect as Rect
                        lock.readLock().lock()
                        try {
                            if (decoder.a()) {
                                view.fileSRect(sourceRect, tile.fileSourceRect)
                                return decoder.d(tile.sampleSize, tile.fileSourceRect!!)
                            }
                            tile.loading = false
                        } finally {
                            lock.readLock().unlock()
                        }
                        return null
                    }
                }
                if (tile != null) {
                    tile.loading = false
                }
            } catch (e: Exception) {
                // A failed decode is not reported; the tile is freed so a later refresh queues it again.
                tileRef.get()?.loading = false
            } catch (e: OutOfMemoryError) {
                RuntimeException(e)
                tileRef.get()?.loading = false
            }
            return null
        }

        /**
         * A decoded tile is stored and the base layer is refreshed; a null result changes nothing
         * here.
         */
        override fun onPostExecute(bitmap: Bitmap?) {
            val view = viewRef.get()
            val tile = tileRef.get()
            if (view != null && tile != null && bitmap != null) {
                tile.bitmap = bitmap
                tile.loading = false
                view.refreshBaseLayer()
            }
        }
    }

    /**
     * Opens the region decoder and reads the image size off the main thread, then installs them on
     * the view under its lock.
     */
    class TilesInitTask(
        view: SubsamplingScaleImageView,
        context: Context,
        decoderFactory: DecoderFactory<out ImageRegionDecoder>,
        private val source: String
    ) : AsyncTask<Void, Void, IntArray?>() {
        private var decoder: ImageRegionDecoder? = null
        private var exception: Exception? = null
        private val viewRef = WeakReference(view)
        private val contextRef = WeakReference(context)
        private val decoderFactoryRef = WeakReference(decoderFactory)

        override fun doInBackground(vararg params: Void?): IntArray? {
            try {
                val context = contextRef.get()
                val decoderFactory = decoderFactoryRef.get()
                val view = viewRef.get()
                if (context != null && decoderFactory != null && view != null) {
                    val xyo = IntArray(3)
                    val decoder = decoderFactory.a()
                    this.decoder = decoder
                    val dimensions = decoder!!.c(context, source)
                    xyo[0] = dimensions.x
                    xyo[1] = dimensions.y
                    xyo[2] = view.orientation
                    return xyo
                }
            } catch (e: Exception) {
                exception = e
            }
            return null
        }

        override fun onPostExecute(xyo: IntArray?) {
            val view = viewRef.get() ?: return
            val decoder = decoder
            if (decoder != null && xyo != null && xyo.size == 3) {
                val sWidth = xyo[0]
                val sHeight = xyo[1]
                val sOrientation = xyo[2]
                synchronized(view) {

                    // A different image size means the previous state no longer applies
                    if (view.sWidth > 0 && view.sHeight > 0 && (view.sWidth != sWidth || view.sHeight != sHeight)) {
                        view.reset(false)
                        view.bitmap = null
                    }
                    view.regionDecoder = decoder
                    view.sWidth = sWidth
                    view.sHeight = sHeight
                    view.sourceRotation = sOrientation
                    view.checkReady()
                    // Tiles are built here only when a finite tile size cap is set and the view
                    // has a size; otherwise onDraw builds them using the canvas limits.
                    if (!view.onBaseLayerReady()
                        && view.maxTileWidth > 0 && view.maxTileWidth != Int.MAX_VALUE
                        && view.maxTileHeight > 0 && view.maxTileHeight != Int.MAX_VALUE
                        && view.width > 0 && view.height > 0
                    ) {
                        view.initTiles(Point(view.maxTileWidth, view.maxTileHeight))
                    }
                    view.invalidate()
                    view.requestLayout()
                }
            } else if (exception != null) {
                view.onImageEventListener?.onImageLoadError(exception!!)
            } else {
                view.onImageEventListener?.onImageLoadError(Exception("Excetion in TilesInitTask, decoder is null or xyo is null or xyo size is not 3, exception is null"))
            }
        }
    }

    /**
     * startTime 0 means not started; onDraw stamps it on the first frame that draws the fade.
     */
    inner class CrossFade(val fromBitmap: Bitmap?, val toBitmap: Bitmap, val duration: Long) {
        var startTime = 0L
    }

    /**
     * onDraw gives the forwarding canvas the real canvas, matrix and paint before each draw of the
     * drawable.
     */
    inner class DrawableHolder(val drawable: Drawable) {
        val tileDrawable = MatrixForwardingCanvas()
    }

    companion object {

        // Finger rotation below this angle is ignored
        @JvmField
        var rotationThresholdRadians = Math.toRadians(20.0)

        /**
         * Fills four x,y corner pairs in order for Matrix.setPolyToPoly.
         */
        @JvmStatic
        fun setPolyPoints(array: FloatArray, f0: Float, f1: Float, f2: Float, f3: Float, f4: Float, f5: Float, f6: Float, f7: Float) {
            array[0] = f0
            array[1] = f1
            array[2] = f2
            array[3] = f3
            array[4] = f4
            array[5] = f5
            array[6] = f6
            array[7] = f7
        }

        /**
         * Quadratic easing: type 1 eases out, other types ease in and out.
         */
        @JvmStatic
        fun ease(type: Int, time: Long, from: Float, change: Float, duration: Long, finalValue: Float): Float {
            var result = finalValue
            if (time != duration) {
                if (type == 1) {
                    val progress = time.toFloat() / duration
                    result = -change * progress * (progress - 2) + from
                } else {
                    var progress = time / (duration / 2f)
                    if (progress < 1f) {
                        result = change / 2f * progress * progress + from
                    } else {
                        progress += -1f
                        result = -change / 2f * ((progress - 2) * progress - 1) + from
                    }
                }
            }
            return result
        }
    }
}
