package display

import android.content.Context
import utils.DensityUtils

/** The screen's width and height in pixels. */
object ScreenUtils2 {
    @JvmStatic
    fun screenWidth(context: Context?): Int = DensityUtils.getScreenWidth(context)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = DensityUtils.getScreenWidth(context)

    @JvmStatic
    fun width(context: Context?): Int = DensityUtils.getScreenWidth(context)

    @JvmStatic
    fun height(context: Context?): Int = DensityUtils.getScreenHeight(context)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = DensityUtils.getScreenHeight(context)
}
