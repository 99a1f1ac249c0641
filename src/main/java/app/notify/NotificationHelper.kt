package app.notify

import android.app.NotificationManager
import android.os.Build

object NotificationHelper {
    /** Whether the user lets the app post notifications (always true before Android 7). */
    @JvmStatic
    fun isEnabled(manager: NotificationManager): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.N || manager.areNotificationsEnabled()
}
