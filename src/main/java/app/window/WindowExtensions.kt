package app.window

import android.os.Build
import android.view.Window

/**
 * Stops the system from laying a contrast scrim over a transparent navigation bar (Android 10
 * and later), so the screen's own colors show behind the bar.
 */
fun Window.disableNavigationBarContrast() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isNavigationBarContrastEnforced = false
    }
}
