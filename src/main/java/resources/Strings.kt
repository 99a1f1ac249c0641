package resources

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import appcontext.ApplicationContextProvider

/**
 * The app's texts, colours and drawables, read with the Application (see
 * [ApplicationContextProvider]), and whether an activity can still show them.
 */
object Strings {
    @JvmStatic
    fun getString(resId: Int): String = ApplicationContextProvider.context().getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(ApplicationContextProvider.context(), resId)

    /** Whether [activity] can still show things: neither finishing nor destroyed. */
    @JvmStatic
    fun isActive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(ApplicationContextProvider.context(), resId)
}
