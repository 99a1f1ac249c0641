package util

import android.content.Context
import android.util.TypedValue

/**
 * Converts dimension values to pixels with the context's display metrics: [applyDimension] takes
 * a TypedValue unit (1 is dp), [dpToPx] converts dp.
 */
object DimensionUtils {
    @JvmStatic
    fun applyDimension(context: Context, unit: Int, value: Float): Float =
        TypedValue.applyDimension(unit, value, context.resources.displayMetrics)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dp)
}
