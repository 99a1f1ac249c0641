package res

import android.graphics.drawable.Drawable
import resources.Strings

/** The app's texts, colours and drawables by resource id (see [Strings]). */
object ResUtils {
    @JvmStatic
    fun getString(resId: Int): String = Strings.getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = Strings.getColor(resId)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = Strings.getDrawable(resId)
}
