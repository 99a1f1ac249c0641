package display

import android.content.Context
import android.util.TypedValue

/** [value] in the TypedValue unit [unit] (1 is dp) as pixels of this context's display. */
fun Context.dipToPixels(unit: Int, value: Float): Float =
    TypedValue.applyDimension(unit, value, resources.displayMetrics)
