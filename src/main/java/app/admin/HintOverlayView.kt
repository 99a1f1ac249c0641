package app.admin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A full-screen guide overlay: a dark scrim over the screen with a clear rounded hole around
 * [target], a hint (the overlay's first child from the layout) placed next to [anchorView] (or
 * the target when there is no anchor), and an action button that [showActionButton] fades in.
 * Tapping the button or the scrim dismisses the overlay; once [dismissed], it no longer moves.
 */
class HintOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The view the hole is cut around. */
    var target: View? = null

    /** The view the hint is placed next to; the target when null. */
    var anchorView: View? = null

    /** How dark the scrim is, 0 (clear) to 1 (the full scrim color). */
    var scrimAlpha: Float = 1f

    /** The scrim color at full [scrimAlpha]. */
    var scrimColor: Int = Color.argb(0xB3, 0, 0, 0)

    /** Extra room around the target inside the hole, in pixels. */
    var holePadding: Int = dp(6)

    var dismissed: Boolean = false
        private set

    /** Told once when the overlay is dismissed. */
    var onDismiss: (() -> Unit)? = null

    /** The screen that shows the overlay, told of system-bar changes and dismissals; may be null. */
    @JvmField
    var host: Host? = null

    /** What the showing screen does for the overlay. */
    interface Host {
        /** The system bars should be shown ([visible]) or hidden. */
        fun onSystemBarsChanged(visible: Boolean)

        /** The overlay went away; [value] is the flag its dismissal carried. */
        fun onDismiss(value: Boolean)
    }

    /** The action button, hidden until [showActionButton]. */
    val buttonView: TextView = TextView(context).apply {
        text = context.getString(android.R.string.ok)
        setTextColor(Color.WHITE)
        textSize = 16f
        setPadding(dp(24), dp(10), dp(24), dp(10))
        visibility = View.GONE
        setOnClickListener { dismiss() }
    }

    private val holeRect = RectF()
    private val scrimPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        setWillNotDraw(false)
        // The hole is cleared through the scrim, which needs an offscreen layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            bottomMargin = dp(48)
        })
    }

    /**
     * Cuts the hole around [targetView] (and keeps it as [target]) and places the hint below the
     * anchor when it fits there, else above it, shifted by ([offsetX], [offsetY]).
     */
    fun positionAroundTarget(offsetX: Int, offsetY: Int, targetView: View?) {
        if (dismissed) return
        val view = targetView ?: target ?: return
        target = view
        val targetBounds = boundsInOverlay(view)
        holeRect.set(
            (targetBounds.left - holePadding).toFloat(),
            (targetBounds.top - holePadding).toFloat(),
            (targetBounds.right + holePadding).toFloat(),
            (targetBounds.bottom + holePadding).toFloat()
        )
        val hint = hintView()
        if (hint != null) {
            val anchorBounds = anchorView?.let { boundsInOverlay(it) } ?: targetBounds
            val hintWidth = hint.width.takeIf { it > 0 } ?: hint.measuredWidth
            val hintHeight = hint.height.takeIf { it > 0 } ?: hint.measuredHeight
            val below = anchorBounds.bottom + holePadding
            val top = if (below + hintHeight <= height || anchorBounds.top - holePadding - hintHeight < 0) {
                below
            } else {
                anchorBounds.top - holePadding - hintHeight
            }
            val centeredLeft = anchorBounds.centerX() - hintWidth / 2
            val left = centeredLeft.coerceIn(0, maxOf(0, width - hintWidth))
            hint.translationX = (left + offsetX - hint.left).toFloat()
            hint.translationY = (top + offsetY - hint.top).toFloat()
        }
        invalidate()
    }

    /** Fades the action button in. */
    fun showActionButton() {
        if (dismissed) return
        buttonView.alpha = 0f
        buttonView.visibility = View.VISIBLE
        buttonView.animate().alpha(1f).setDuration(200L).start()
    }

    /** Fades the overlay out and takes it off the screen. */
    fun dismiss() {
        if (dismissed) return
        dismissed = true
        animate().alpha(0f).setDuration(200L).withEndAction {
            (parent as? android.view.ViewGroup)?.removeView(this)
        }.start()
        onDismiss?.invoke()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The overlay takes every touch so the screen under it cannot be used; a tap outside the
        // hint dismisses it once the action button is showing.
        if (event.action == MotionEvent.ACTION_UP && buttonView.visibility == View.VISIBLE) {
            dismiss()
        }
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        val alpha = (Color.alpha(scrimColor) * scrimAlpha.coerceIn(0f, 1f)).toInt()
        scrimPaint.color = Color.argb(alpha, Color.red(scrimColor), Color.green(scrimColor), Color.blue(scrimColor))
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), scrimPaint)
        if (!holeRect.isEmpty) {
            val radius = dp(8).toFloat()
            canvas.drawRoundRect(holeRect, radius, radius, clearPaint)
        }
        super.dispatchDraw(canvas)
    }

    private fun hintView(): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== buttonView) return child
        }
        return null
    }

    private fun boundsInOverlay(view: View): Rect {
        val overlayLocation = IntArray(2)
        val viewLocation = IntArray(2)
        getLocationInWindow(overlayLocation)
        view.getLocationInWindow(viewLocation)
        val left = viewLocation[0] - overlayLocation[0]
        val top = viewLocation[1] - overlayLocation[1]
        return Rect(left, top, left + view.width, top + view.height)
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        /** The guide mode used when the caller names none: the hint placed next to its target. */
        @JvmField
        val defaultMode: Int = 0
    }
}
