package app.compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Color resources, resolved against the given context's theme on every API level. */
object ColorUtils {
    @JvmStatic
    fun getColor(context: Context, colorResId: Int): Int = ContextCompat.getColor(context, colorResId)
}
