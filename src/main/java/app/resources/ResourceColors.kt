/*
 * Reads a colour resource as an int through ContextCompat, using the given context.
 */
package app.resources

import android.content.Context
import androidx.core.content.ContextCompat

/** Colour resources. */
object ResourceColors {
    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)
}
