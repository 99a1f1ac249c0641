/*
 * Draws the in-between frames of a move from one set of item positions to another: progress 0
 * shows startSpans and 1 shows endSpans. transitionTo runs an animator over progress values from
 * the current one toward 0 or 1. draw pairs start and end spans by index and interpolates them at
 * the clamped progress. Entries of the spans lists other than item type 1 slide at full opacity,
 * while flattened spanRows entries are clipped to rounded rectangles and cross-faded. reset
 * releases both providers' holders and returns progress to the idle value -1.
 */
package ui.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.dispatch.TaggedFunction
import common.Dimens

class SpanAnimationDrawable : Drawable() {

    var startSpans: BindingProvider? = null
    var endSpans: BindingProvider? = null
    /**
     * -1 means idle. draw clamps it to 0, and restoreScale in the touch listener treats -1 like a
     * low progress.
     */
    var progress = -1f

    var animator: ValueAnimator? = null
    /**
     * When false, reset() returns without clearing anything; cancelAnimator clears it only while
     * ending the animator.
     */
    var enabled = true
    val durationMs: Long = 400L
    val interpolator: DecelerateInterpolator = DecelerateInterpolator()
    val reverseInterpolator: DecelerateInterpolator = DecelerateInterpolator()
    /**
     * Called with a span's view; a non-null Bitmap result replaces that span's stored bitmap in
     * draw.
     */
    var bitmapProvider: TaggedFunction? = null
    /**
     * Handed each transition animator built here, and the list's scale-reset animator in
     * PinchZoomTouchListener, before they start.
     */
    var onAnimatorCreated: ((Animator) -> Unit)? = null
    val cornerRadius = Dimens.RADIUS
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Releases both providers' holders and clears spans, progress, clip and animator. After this,
     * transitionTo and draw do nothing until new providers are set.
     */
    fun reset() {
        if (!enabled) {
            return
        }
        startSpans?.holder?.release()
        endSpans?.holder?.release()
        startSpans = null
        endSpans = null
        progress = -1f
        clipRect.setEmpty()
        animator = null
    }

    fun isAnimating(): Boolean {
        val animator = this.animator
        return animator != null && animator.isRunning
    }

    /**
     * Reused for every span drawn, and as the destination of each drawBitmap call.
     */
    val clipRect = RectF()

    val clipPath = Path()

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Does nothing unless both providers are set, and ends any running animator first with resets
     * suppressed. Animated, it runs from the current progress to 1 (forward) or 0, lasting the
     * remaining share of durationMs. Forward from 0.25 takes 0.75 × 400 = 300 ms and backward
     * takes 100 ms; from -1, forward is clamped to 400 ms and backward to 0. Instant, it shows the
     * end views, resets, and calls onComplete directly.
     */
    fun transitionTo(forward: Boolean, onComplete: ComposeImageView?, animate: Boolean) {
        if (startSpans == null || endSpans == null) {
            return
        }
        val fromProgress = progress
        cancelAnimator(false)
        if (animate) {
            val startProgress = fromProgress
            val endProgress = if (forward) 1f else 0f
            val newAnimator = ValueAnimator.ofFloat(0f, 1f)
            val handler = FloatAnimationListener(this)
            val startListener = DrawingImageView(this)
            newAnimator.addUpdateListener(handler)
            newAnimator.addListener(startListener)
            try {
                newAnimator.interpolator = reverseInterpolator
                val elapsedMs = if (forward) ((1f - startProgress) * durationMs).toLong()
                else (durationMs * startProgress).toLong()
                val remainingMs = elapsedMs.coerceAtLeast(0L).coerceAtMost(durationMs)
                newAnimator.duration = remainingMs
                onComplete?.let { onDone ->
                    val completionListener = HiddenListener(onDone, onDone)
                    newAnimator.addListener(completionListener)
                }
                // Replaces the 0..1 range given to ofFloat with the real start and end values.
                newAnimator.setFloatValues(startProgress, endProgress)
                onAnimatorCreated?.invoke(newAnimator)
            } catch (e: Exception) {
                // The animator is still started with whatever was configured so far
            }
            this.animator = newAnimator
            newAnimator.start()
        } else {
            progress = if (forward) 1f else 0f
            setViewsVisible(true)
            reset()
            onComplete?.invoke()
        }
    }

    /**
     * Acts only on a running animator. end() jumps it to its final value and runs its end
     * listeners at once; with enable false, any reset() reached meanwhile returns early.
     * Afterwards enabled is true again.
     */
    fun cancelAnimator(enable: Boolean) {
        if (!isAnimating()) return
        this.enabled = enable
        animator?.end()
        this.animator = null
        this.enabled = true
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * Draws nothing when either provider or its spanRows is null. Exceptions are printed rather
     * than thrown.
     */
    override fun draw(canvas: Canvas) {
        try {
            val fromBp = startSpans ?: return
            val fromSpans = fromBp.spanRows?.flatten() ?: return
            val toBp = endSpans ?: return
            val toSpans = toBp.spanRows?.flatten() ?: return
            val progress = this.progress.coerceAtLeast(0f).coerceAtMost(1f)
            val drawableWidth = bounds.width()
            val drawableHeight = bounds.height()

            // Start and end lists are paired by index after filtering, so both must hold the same
            // items in the same order.
            val scaledFrom = startSpans?.spans?.filter { it.itemType != 1 } ?: return
            val scaledTo = endSpans?.spans?.filter { it.itemType != 1 } ?: return
            val scaledCount = scaledFrom.size

            // Spans outside the rows move from their start rectangle to their end rectangle
            for (index in 0 until scaledCount) {
                val start = scaledFrom[index]
                val end = scaledTo[index]
                val startBitmap = start.bitmap
                val endBitmap = end.bitmap
                if (startBitmap == null || endBitmap == null) continue
                if (startBitmap.isRecycled || endBitmap.isRecycled) continue
                val view = start.view ?: end.view
                val viewBitmap = if (view != null) {
                    bitmapProvider?.invoke(view) as Bitmap?
                } else {
                    null
                }
                // A live render of the view wins over the stored start bitmap; the end bitmap only
                // needs to exist and be unrecycled.
                val drawBitmap = viewBitmap ?: startBitmap
                if (drawBitmap.isRecycled) continue
                // Linear interpolation: start.left 0 and end.left 200 give 100 at progress 0.5.
                // Width and height move the same way.
                val interpLeft = (end.left - start.left) * progress + start.left
                val interpTop = (end.top - start.top) * progress + start.top
                val interpWidth = (end.width - start.width) * progress + start.width
                val interpHeight = (end.height - start.height) * progress + start.height
                val left = interpLeft
                val top = interpTop
                val rect = RectF(left, top, left + interpWidth, top + interpHeight)
                // Skips rectangles lying wholly right of or below the bounds, then those wholly
                // left of or above them.
                if (left > drawableWidth || top > drawableHeight) {
                    continue
                }
                if (rect.right < 0f || rect.bottom < 0f) {
                    continue
                }
                clipRect.set(rect)
                paint.alpha = 255
                val cropRect = computeCenterCropRect(drawBitmap, clipRect)
                canvas.drawBitmap(drawBitmap, cropRect, clipRect, paint)
            }

            // Row spans cross-fade from the start bitmap to the end bitmap inside a rounded clip
            for (index in fromSpans.indices) {
                val start = fromSpans[index]
                val end = toSpans[index]
                // Prefers the end bitmap, then the start bitmap, and skips the span if both are
                // null. A rendered view then overrides either.
                var bitmap = end.bitmap ?: start.bitmap ?: continue
                val view = start.view ?: end.view
                val renderedView = view?.let { bitmapProvider?.invoke(it) as Bitmap? }
                if (renderedView != null) {
                    bitmap = renderedView
                }
                if (bitmap.isRecycled) continue
                // If either span's flag is 0, the left edge is not interpolated: it is end.left
                // when start.left is 0, else start.left.
                val left = when {
                    start.flag == 0 || end.flag == 0 -> {
                        if (start.left == 0) {
                            end.left.toFloat()
                        } else {
                            start.left.toFloat()
                        }
                    }
                    else -> (end.left - start.left) * progress + start.left
                }
                val top = (end.top - start.top) * progress + start.top
                // right and bottom hold the interpolated width and height; the edges are added
                // next.
                val right = (end.width - start.width) * progress + start.width
                val bottom = (end.height - start.height) * progress + start.height
                val finalRight = right + left
                val finalBottom = bottom + top
                if (index == 0) {
                    Log.e(
                        "SpanAnimation",
                        "left=$left, top=$top, right=$finalRight, bottom=$finalBottom \n end.left=${end.left}, end.top=${end.top}, end.right=${end.right}, end.bottom=${end.bottom}"
                    )
                }
                if (left > drawableWidth || top > drawableHeight) {
                    continue
                }
                if (finalRight < 0f || finalBottom < 0f) {
                    continue
                }
                clipRect.set(left, top, finalRight, finalBottom)
                // Every path below balances this save with exactly one restore.
                canvas.save()
                clipPath.reset()
                clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
                canvas.clipPath(clipPath)
                val startHidden = start.bitmap?.isRecycled ?: false
                if (startHidden) {
                    canvas.restore()
                    continue
                }
                // The start bitmap stays opaque underneath while the chosen bitmap fades in at 255
                // × progress, e.g. 102 at progress 0.4. With no end bitmap, the start bitmap
                // instead fades out (153 at 0.4) and nothing is drawn over it.
                val endMissingBitmap = end.bitmap == null
                start.bitmap?.let { fromBitmap ->
                    paint.alpha = if (endMissingBitmap) {
                        ((1f - progress) * 255).toInt()
                    } else {
                        255
                    }
                    val cropRect = computeCenterCropRect(fromBitmap, clipRect)
                    canvas.drawBitmap(fromBitmap, cropRect, clipRect, paint)
                }
                if (endMissingBitmap) {
                    canvas.restore()
                } else {
                    paint.alpha = (255 * progress).toInt()
                    val cropRect = computeCenterCropRect(bitmap, clipRect)
                    canvas.drawBitmap(bitmap, cropRect, clipRect, paint)
                    canvas.restore()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Changes only those views of endSpans' spans whose visibility differs: true makes them
     * VISIBLE and false makes them GONE. spanRows views are left untouched.
     */
    fun setViewsVisible(visible: Boolean) {
        endSpans?.spans?.let {
            for (index in 0 until it.size) {
                val view = it[index].view ?: continue
                val shouldBeVisible = if (visible) {
                    true
                } else {
                    false
                }
                if ((view.visibility == View.VISIBLE) != shouldBeVisible) {
                    view.visibility = if (visible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val UNSET = 0

        @JvmStatic
        fun computeCenterCropRect(bitmap: Bitmap, containerRect: RectF): Rect {
            val targetWidth = containerRect.width()
            val targetHeight = containerRect.height()
            val aspect = targetWidth / targetHeight

            val widthScale = targetWidth / bitmap.width
            val heightScale = targetHeight / bitmap.height

            val cropRect = Rect()
            if (widthScale > heightScale) {
                cropRect.left = 0
                cropRect.right = bitmap.width
                val visibleHeight = (bitmap.width / aspect).toInt()
                cropRect.top = (bitmap.height - visibleHeight) / 2
                cropRect.bottom = cropRect.top + visibleHeight
            } else {
                cropRect.top = 0
                cropRect.bottom = bitmap.height
                val visibleWidth = (aspect * bitmap.height).toInt()
                cropRect.left = (bitmap.width - visibleWidth) / 2
                cropRect.right = cropRect.left + visibleWidth
            }
            return cropRect
        }
    }
}
