/*
 * Converts dp to whole pixels for the context's display, rounding to nearest: 10 dp at density
 * 2.75 gives 28.
 */
package ui

import android.content.Context

fun dpToPx(context: Context, dp: Float): Int {
    val displayMetrics = context.resources.displayMetrics
    return (dp * displayMetrics.density + 0.5F).toInt()
}
