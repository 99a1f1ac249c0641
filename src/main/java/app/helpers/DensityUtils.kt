package app.helpers

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import app.util3.DensityUtil

/**
 * dp to pixel conversions and the screen size. The one-argument forms use the system density and
 * give a Float; the forms with a context give whole pixels.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = DensityUtil.dp2px(context, dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPxInt(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    /** The screen width in pixels, the room a full-width view has. */
    @JvmStatic
    fun getDensity(context: Context): Int = DensityUtil.screenWidth(context)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = DensityUtil.screenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = DensityUtil.screenHeight(context)

    /** ActivityInfo.SCREEN_ORIENTATION_*: 1 portrait, 9 reverse portrait, 0 and 8 landscape. */
    @JvmStatic
    fun getScreenOrientation(activity: Activity): Int = DensityUtil.screenMode(activity)

    @JvmStatic
    fun reset() = DensityUtil.reset()
}
