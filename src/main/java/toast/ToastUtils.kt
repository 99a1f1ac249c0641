package toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import appcontext.AppContextHolder
import app.handler.ToastHelper as AppToasts
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastHelper as PlainToasts

/**
 * Toasts of the debug, vault and editor screens, shown on the main thread whatever thread asks.
 *
 * The flag form takes (custom, isLong, success): custom shows the toast in the middle of the
 * screen, isLong for the long duration. The full form takes (length, custom, showIcon, success,
 * gravity, persistent, yOffset) and a mask whose bit i set means the i-th argument after the
 * context takes its default (see [app.intent.ToastUtils]).
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context, message: String) = PlainToasts.show(context, message)

    @JvmStatic
    fun showToast(context: Context, message: String, custom: Boolean, isLong: Boolean, success: Boolean) =
        PlainToasts.showToast(context, message, custom, isLong, success)

    @JvmStatic
    fun showToastText(context: Context, message: String, custom: Boolean, isLong: Boolean, success: Boolean) =
        PlainToasts.showToast(context, message, custom, isLong, success)

    @JvmStatic
    fun showCustom(
        context: Context, message: String, length: Int, custom: Boolean, showIcon: Boolean,
        success: Boolean, gravity: Int, persistent: Boolean, yOffset: Int, mask: Int
    ) = app.intent.ToastUtils.showToast(context, message, length, custom, showIcon, success, gravity, persistent, yOffset, mask)

    /** Shows [message] centred horizontally, [bottomOffsetPx] pixels above the bottom edge. */
    @JvmStatic
    fun showAtOffset(bottomOffsetPx: Int, message: String?) = AppToasts.show(bottomOffsetPx, message)

    /** When each message was last shown (elapsed realtime, ms); a message is not repeated within [DUPLICATE_WINDOW_MS]. */
    @JvmStatic
    val toastRecords: MutableMap<String, Long> = HashMap()

    private const val DUPLICATE_WINDOW_MS = 2000L

    /** The background that [createView] gives its view; null for the default dark rounded one. */
    private var viewBackground: Drawable? = null

    @JvmStatic
    fun getContext(): Context = AppContextHolder.get()

    /** True when [message] was shown less than two seconds ago. */
    @JvmStatic
    fun isDuplicate(message: String): Boolean {
        val last = synchronized(toastRecords) { toastRecords[message] } ?: return false
        return SystemClock.elapsedRealtime() - last < DUPLICATE_WINDOW_MS
    }

    /** Notes that [toast] shows [message] now, for [isDuplicate]. */
    @JvmStatic
    fun record(toast: Toast, message: String) {
        synchronized(toastRecords) { toastRecords[message] = SystemClock.elapsedRealtime() }
    }

    /** Sets the background of the views [createView] makes for [toast]; null restores the default. */
    @JvmStatic
    fun applyStyle(toast: Toast, background: Drawable?) {
        viewBackground = background
    }

    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().resources.displayMetrics)

    /** A white text on the styled background, for a custom toast. */
    @JvmStatic
    fun createView(message: CharSequence?): View {
        val context = getContext()
        val padH = dpToPx(16f).toInt()
        val padV = dpToPx(10f).toInt()
        return TextView(context).apply {
            text = message
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            setPadding(padH, padV, padH, padV)
            background = viewBackground?.constantState?.newDrawable() ?: GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = dpToPx(20f)
            }
        }
    }
}
