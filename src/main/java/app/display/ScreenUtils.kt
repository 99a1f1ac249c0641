package app.display

import android.content.Context
import app.cache.util.DensityUtils

/** The display size in pixels. */
object ScreenUtils {
    @JvmStatic fun getScreenWidth(context: Context): Int = DensityUtils.getScreenWidth(context)
    @JvmStatic fun getScreenHeight(context: Context): Int = DensityUtils.getScreenHeight(context)
}
