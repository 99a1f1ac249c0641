package display

import android.content.Context
import android.content.res.Configuration

object NightModeUtils {
    /** Whether the system (its configuration's ui mode) is in dark mode now. */
    @JvmStatic
    fun getSystemNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}
