package zf

import android.content.Context
import android.graphics.drawable.Drawable
import M.a_2

/**
 * Argument order differs from the call; resId comes first here.
 */
fun loadDrawable(resId: Int, context: Context): Drawable = a_2.getDrawable(context, resId)
