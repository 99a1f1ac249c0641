package dimens

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/** Whole-pixel sizes: dp conversions and the app's dimension resources. */
object DimenUtils {
    @JvmStatic
    fun dpToPx(resources: Resources, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).roundToInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dpToPx(context.resources, dp)

    /** [dp] in whole pixels of the system display. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = dpToPx(Resources.getSystem(), dp)

    /** The dimension resource [resId] in whole pixels. */
    @JvmStatic
    fun getDimenPixels(resId: Int, context: Context): Int = context.resources.getDimensionPixelSize(resId)

}
