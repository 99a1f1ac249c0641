package resources

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder

/**
 * The app's texts, colours and drawables, read with the Application (see
 * [AppContextHolder]), and whether an activity can still show them.
 */
object Strings {
    @JvmStatic
    fun getString(resId: Int): String = AppContextHolder.get().getString(resId)

    @JvmStatic
    fun text(resId: Int): CharSequence = AppContextHolder.get().getText(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(AppContextHolder.get(), resId)

    /** Whether [activity] can still show things: neither finishing nor destroyed. */
    @JvmStatic
    fun isActive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(AppContextHolder.get(), resId)
}
