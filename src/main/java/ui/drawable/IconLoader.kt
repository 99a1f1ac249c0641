/*
 * Thin wrapper that loads a drawable by resource id through ContextCompat for the given context.
 */
package ui.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object IconLoader {
    fun getDrawable(id: Int, context: Context): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }
}
