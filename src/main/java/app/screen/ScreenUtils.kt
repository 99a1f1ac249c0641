package app.screen

import android.content.Context
import android.content.res.Configuration
import app.util3.DensityUtil

/** The screen's size and orientation, and the status bar's height, in pixels. */
object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = DensityUtil.screenWidth(context)

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
