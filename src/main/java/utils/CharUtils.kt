package utils

import android.content.Context
import android.content.ContextWrapper
import android.animation.ObjectAnimator
import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Lifecycle look-ups and date texts of the story screens, called statically. */
object CharUtils {

    /**
     * The coroutine scope of the screen behind [context] (an activity or other lifecycle owner,
     * also when wrapped), or null when the context belongs to no lifecycle.
     */
    @JvmStatic
    fun lifecycleScopeOf(context: Context?): LifecycleCoroutineScope? {
        var current = context
        while (current != null) {
            if (current is LifecycleOwner) return current.lifecycleScope
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    /**
     * The pattern of a full date in the current language: year, abbreviated month and day, in the
     * order the language writes them (e.g. "MMM d, y" in English, "y年M月d日" in Chinese).
     */
    @JvmStatic
    fun datePattern(): String = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yMMMd")

    /** The day of [timeMillis] written with [datePattern], e.g. "May 12, 2024". */
    @JvmStatic
    fun formatDate(timeMillis: Long): String =
        SimpleDateFormat(datePattern(), Locale.getDefault()).format(Date(timeMillis))

    /** Shakes [view] sideways for a moment, as a wrong entry's hint does. */
    @JvmStatic
    fun shake(view: View) {
        val d = 8f * view.resources.displayMetrics.density
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, d, -d, d, -d, d / 2, -d / 2, 0f)
            .setDuration(400L)
            .start()
    }

    /** Draws the eye to [view]: it grows a little and settles back, as the PIN dots do on show. */
    @JvmStatic
    fun highlight(view: View) {
        view.animate().cancel()
        view.scaleX = 1.15f
        view.scaleY = 1.15f
        view.animate().scaleX(1f).scaleY(1f).setDuration(250L).start()
    }
}
