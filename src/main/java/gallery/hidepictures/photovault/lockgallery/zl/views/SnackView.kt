package gallery.hidepictures.photovault.lockgallery.zl.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A snack bar laid over the bottom of an activity's window: a message and an action ("undo",
 * "view", ...). [show] slides it up above [bottomOffset] and slides it out again after the given
 * time; a tap on the action slides it out at once and runs the action.
 */
class SnackView(context: Context) : FrameLayout(context) {

    /** The message of [messageHandler] that hides the snack. */
    val messageHide = 1

    /** The translation at which the snack is out of sight below its resting place. */
    var hideTranslationY = 0f
    val hiddenTranslationY: Float get() = hideTranslationY

    private val messageHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == messageHide) slideOut()
        true
    }

    private val messageText = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    private val actionText = TextView(context).apply {
        setTextColor(Color.parseColor("#FF4C8DFF"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        text = context.getString(android.R.string.ok)
    }

    init {
        val frame = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val pad = dp(12)
            setPadding(dp(16), pad, dp(16), pad)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#E6323232"))
                cornerRadius = dp(8).toFloat()
            }
        }
        frame.addView(messageText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        frame.addView(actionText, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { marginStart = dp(16) })
        addView(frame, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        visibility = View.GONE
    }

    /** The handler of the delayed hide; clearing it keeps a scheduled hide from firing. */
    override fun getHandler(): Handler = messageHandler

    fun setActionText(text: CharSequence) {
        actionText.text = text
    }

    /** Shows [message] in the activity of [anchor]; see the other [show]. */
    fun show(anchor: View, message: String, bottomOffset: Int, durationMs: Long, action: () -> Unit) {
        show(anchor.context as? Activity, message, bottomOffset, durationMs, action)
    }

    /**
     * Adds the snack to the window of [activity] (once), shows [message] [bottomOffset] px above
     * the bottom, and hides it after [durationMs]. Nothing happens for a finishing activity.
     */
    fun show(activity: Activity?, message: String, bottomOffset: Int, durationMs: Long, action: () -> Unit) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        messageText.text = message
        actionText.setOnClickListener {
            messageHandler.removeCallbacksAndMessages(null)
            slideOut()
            action.invoke()
        }
        val decor = activity.window.decorView as ViewGroup
        val margin = dp(16)
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
            setMargins(margin, 0, margin, bottomOffset + margin)
        }
        if (parent == null) decor.addView(this, params) else layoutParams = params
        visibility = View.VISIBLE
        measure(
            MeasureSpec.makeMeasureSpec(decor.width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        hideTranslationY = (measuredHeight + bottomOffset + margin).toFloat()
        translationY = hideTranslationY
        animate().translationY(0f).setDuration(ANIMATION_MS).start()
        messageHandler.removeCallbacksAndMessages(null)
        messageHandler.sendEmptyMessageDelayed(messageHide, durationMs)
    }

    /** Hides the snack at once. */
    fun dismiss() {
        messageHandler.removeCallbacksAndMessages(null)
        animate().cancel()
        visibility = View.GONE
    }

    private fun slideOut() {
        animate().translationY(hideTranslationY).setDuration(ANIMATION_MS)
            .withEndAction { visibility = View.GONE }
            .start()
    }

    override fun onDetachedFromWindow() {
        messageHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    companion object {
        const val ANIMATION_MS = 250L
    }
}
