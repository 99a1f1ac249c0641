package gallery.hidepictures.photovault.lockgallery.ss.views

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * One side of the video player that reacts to vertical swipes: the left side changes the screen
 * brightness, the right side the music volume. While swiping, [slideInfoView] shows the new level
 * in percent; it fades out shortly after the finger lifts. Taps are handed on to the player
 * (single tap shows or hides its controls, double tap seeks).
 */
class MediaSideScroll @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    /** The label that shows the level. */
    var slideInfoView: TextView? = null

    /** The height a full swipe covers; taken from the view once it is laid out. */
    var viewHeight = 0

    private var activity: Activity? = null
    private var isBrightness = true
    private var singleTap: ((Float, Float) -> Unit)? = null
    private var doubleTap: ((Float, Float) -> Unit)? = null

    private var touchDownY = 0f
    private var touchDownValue = 0
    private var dragging = false
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    private val hideInfo = Runnable { slideInfoView?.animate()?.alpha(0f) }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            singleTap?.invoke(e.rawX, e.rawY)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            doubleTap?.invoke(e.rawX, e.rawY)
            return true
        }
    })

    /**
     * Sets the side up: [isBrightness] picks brightness (else volume); [slideInfoView] shows the
     * level; the taps go to [singleTap] and [doubleTap].
     */
    fun initialize(
        activity: Activity,
        slideInfoView: TextView,
        isBrightness: Boolean,
        singleTap: (Float, Float) -> Unit,
        doubleTap: ((Float, Float) -> Unit)? = null,
    ) {
        this.activity = activity
        this.slideInfoView = slideInfoView
        this.isBrightness = isBrightness
        this.singleTap = singleTap
        this.doubleTap = doubleTap
        post { viewHeight = height }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
    }

    /** The current level, 0..100. */
    private fun currentPercent(): Int {
        return if (isBrightness) {
            val brightness = activity?.window?.attributes?.screenBrightness ?: -1f
            if (brightness < 0f) 50 else (brightness * 100).roundToInt()
        } else {
            val manager = audioManager ?: return 0
            val max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            if (max <= 0) 0 else manager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max
        }
    }

    private fun applyPercent(percent: Int) {
        val value = percent.coerceIn(0, 100)
        if (isBrightness) {
            val window = activity?.window ?: return
            val params = window.attributes
            // Never fully black: a screen at 0 cannot be seen to swipe back.
            params.screenBrightness = maxOf(value, 1) / 100f
            window.attributes = params
        } else {
            val manager = audioManager ?: return
            val max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, value * max / 100, 0)
        }
        slideInfoView?.let {
            removeCallbacks(hideInfo)
            it.text = "$value%"
            it.alpha = 1f
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
                touchDownValue = currentPercent()
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val height = if (viewHeight > 0) viewHeight else this.height
                if (height > 0) {
                    val diff = touchDownY - event.y
                    if (dragging || kotlin.math.abs(diff) > TOUCH_SLOP_PX) {
                        dragging = true
                        applyPercent(touchDownValue + (diff * 100 / height).toInt())
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    removeCallbacks(hideInfo)
                    postDelayed(hideInfo, HIDE_DELAY_MS)
                }
                dragging = false
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideInfo)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val HIDE_DELAY_MS = 1000L
        const val TOUCH_SLOP_PX = 20
    }
}
