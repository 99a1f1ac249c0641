/*
 * Records when a bottom-sheet dialog is shown and, while a debug preference is on, delays its
 * dismiss action until at least 20 seconds have passed since then. markShown must run first to
 * store the show time in a weak map. dismissAfterMinimum removes that time and either runs the
 * action at once or posts it to the main looper for the time that is left.
 */
package app.util5

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.holder.AppHolder
import app.settings.MmkvPreferences
import java.util.WeakHashMap

val shownTimes = WeakHashMap<Dialog, Long>()

fun Dialog.dismissAfterMinimum(action: () -> Unit) {
    val shownAt = shownTimes.remove(this)
    // Any failure while reading the preference counts as the flag being off.
    val slow = try {
        val ctx = context
        val prefs = MmkvPreferences(
            ctx.getSharedPreferences("debug_prefs", 0),
            "debug_prefs",
        )
        val a1 = prefs.getBoolean("debugSlowProgressDialog", false)
        a1
    } catch (_: Throwable) {
        false
    }
    if (slow && shownAt != null) {
        // With the debug flag set, the dialog stays visible for at least 20 seconds
        val elapsed = SystemClock.uptimeMillis() - shownAt
        // Example: a dialog shown 5000 ms ago leaves 15000 ms, so the action is posted with that
        // delay.
        val remaining = 20000L - elapsed
        if (remaining <= 0) {
            AppHolder.app
            action.invoke()
        } else {
            AppHolder.app
            Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(javaClass.simpleName, action), remaining)
        }
    } else {
        AppHolder.app
        action.invoke()
    }
}

fun markShown(dialog: BottomSheetDialog) {
    // FLAG_KEEP_SCREEN_ON
    dialog.window?.addFlags(128)
    shownTimes[dialog] = SystemClock.uptimeMillis()
}
