package app.util5

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue

/**
 * Resolves a theme attribute of [context]'s theme to its final value's data (a color for
 * color attributes). References are followed, so an attribute that points to a resource yields
 * that resource's value.
 */
fun getThemeAttrValue(attr: Int, context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}

/** The same lookup with the attribute id as receiver: `R.attr.x.getThemeAttrValue(context)`. */
@JvmName("getThemeAttrValueOf")
fun Int.getThemeAttrValue(context: Context): Int = getThemeAttrValue(this, context)

/** True when [context]'s configuration is in night (dark) mode. */
fun isUsingNightMode(context: Context): Boolean {
    val uiMode = context.resources.configuration.uiMode
    return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
