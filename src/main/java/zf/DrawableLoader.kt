/*
 * Fetches a drawable by resource id, throwing NullPointerException if ContextCompat returns null.
 */
package zf

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

fun loadDrawable(resId: Int, context: Context): Drawable = ContextCompat.getDrawable(context, resId)!!
