package com.elnerex.spananimation

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration

/**
 * Pinch detector for the span animation. It follows the pointers through the platform's
 * [ScaleGestureDetector] and keeps the values of the last event (factor, finger spans) for the
 * [SlideUpdateListener.ScaleCallback]. Each factor is relative to the previous event.
 */
class FadeUpdateListener(
    val context: Context,
    private val callback: SlideUpdateListener.ScaleCallback,
) {

    private val viewConfiguration: ViewConfiguration by lazy(ScaleVelocityGestureDetectorConfig2(this))

    /** The distance the fingers have to move apart before a pinch counts. */
    val spanSlop: Int
        get() = viewConfiguration.scaledTouchSlop * 2

    var scaleFactor: Float = 1f
        private set

    /** The horizontal distance between the fingers. */
    var currSpanX: Float = 0f
        private set

    /** The vertical distance between the fingers. */
    var currSpanY: Float = 0f
        private set

    var focusX: Float = 0f
        private set

    var focusY: Float = 0f
        private set

    var isInProgress: Boolean = false
        private set

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScaleBegin(d: ScaleGestureDetector): Boolean {
            read(d)
            isInProgress = true
            return callback.onScaleBegin(this@FadeUpdateListener)
        }

        override fun onScale(d: ScaleGestureDetector): Boolean {
            read(d)
            callback.onScale(this@FadeUpdateListener)
            // Consumed: the next factor is relative to this event.
            return true
        }

        override fun onScaleEnd(d: ScaleGestureDetector) {
            read(d)
            isInProgress = false
            callback.onScaleEnd(this@FadeUpdateListener)
        }
    })

    private fun read(d: ScaleGestureDetector) {
        scaleFactor = d.scaleFactor
        currSpanX = d.currentSpanX
        currSpanY = d.currentSpanY
        focusX = d.focusX
        focusY = d.focusY
    }

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
