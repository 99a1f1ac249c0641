package app.player

import android.content.Context
import android.util.TypedValue

/**
 * [value] in the TypedValue unit [unit] (1 is dp) as pixels of the given context's display.
 */
fun dipToPixels(context: Context, unit: Int, value: Float): Float =
    TypedValue.applyDimension(unit, value, context.resources.displayMetrics)
