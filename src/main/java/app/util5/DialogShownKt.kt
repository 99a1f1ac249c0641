package app.util5

import android.app.Dialog
import android.os.SystemClock
import android.view.WindowManager

/**
 * Notes the moment this dialog was shown (read back by [dismissAfterMinimum]) and keeps the
 * screen on while it is up.
 */
fun Dialog.markShown() {
    window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    shownTimes[this] = SystemClock.uptimeMillis()
}
