package app.display

import android.content.Context
import app.cache.util.DensityUtils

/** The display size in pixels. */
object ScreenUtils2 {
    @JvmStatic fun getDisplayWidth(context: Context): Int = DensityUtils.getScreenWidth(context)
    @JvmStatic fun getDisplayHeight(context: Context): Int = DensityUtils.getScreenHeight(context)
}
