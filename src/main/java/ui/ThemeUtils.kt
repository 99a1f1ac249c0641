package ui

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue

/** Theme lookups: attribute colours and whether the night (dark) theme is on. */
object ThemeUtils {
    /** The colour that the theme of [context] gives the attribute [attr]; 0 when it has none. */
    @JvmStatic
    fun resolveColor(attr: Int, context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

}
