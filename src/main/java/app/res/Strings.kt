package app.res

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.context.AppContextHolder

/** Resources of the running application, for code that has no context of its own. */
object Strings {

    @JvmStatic
    fun getString(resId: Int): String = AppContextHolder.getContext().getString(resId)

    @JvmStatic
    fun text(resId: Int): CharSequence = AppContextHolder.getContext().getText(resId)

    @JvmStatic
    fun drawable(resId: Int): Drawable? = ContextCompat.getDrawable(AppContextHolder.getContext(), resId)

    @JvmStatic
    fun color(resId: Int): Int = ContextCompat.getColor(AppContextHolder.getContext(), resId)
}
