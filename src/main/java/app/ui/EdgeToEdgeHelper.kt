package app.ui

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

object EdgeToEdgeHelper {
    /**
     * Lets the screen draw behind the status and navigation bars, which become transparent; the
     * screen then applies the system bar insets to its own views.
     */
    @JvmStatic
    fun enable(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
