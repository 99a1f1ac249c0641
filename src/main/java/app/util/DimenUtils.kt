package app.util

import android.content.Context

/** Sizes from dimension resources, in whole pixels of the context's display. */
object DimenUtils {
    @JvmStatic
    fun getDimen(resId: Int, context: Context): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimensionPixels(resId: Int, context: Context): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun dimenToPx(resId: Int, context: Context): Int = context.resources.getDimensionPixelSize(resId)
}
