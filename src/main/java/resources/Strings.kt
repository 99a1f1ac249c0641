package resources

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import appcontext.ApplicationContextProvider

/** The app's texts, colours and drawables, read with the Application (see [ApplicationContextProvider]). */
object Strings {
    @JvmStatic
    fun getString(resId: Int): String = ApplicationContextProvider.context().getString(resId)

    @JvmStatic
    fun get(resId: Int): String = getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(ApplicationContextProvider.context(), resId)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(ApplicationContextProvider.context(), resId)
}
