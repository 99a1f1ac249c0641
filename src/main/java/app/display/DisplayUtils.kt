package app.display

import android.content.Context
import utils.DensityUtils

/** dp to whole pixels for the given context. */
object DisplayUtils {
    @JvmStatic fun dpToPx(context: Context, dp: Float): Int = DensityUtils.dpToPx(context, dp)
}
