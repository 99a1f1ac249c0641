package app.res

import android.content.Context

/** Dimension resources in pixels. */
object DimenUtils {
    /** The dimension [dimenResId] of [context] in whole pixels (rounded, at least 1 for non-zero). */
    @JvmStatic
    fun getPixelSize(dimenResId: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenResId)
}
