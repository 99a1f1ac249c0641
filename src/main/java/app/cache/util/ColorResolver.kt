package app.cache.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.util3.ActivityStack

/**
 * Looks up resources without a context at hand. Strings, colors and drawables come from the top
 * live activity when there is one, so they follow that activity's configuration (language, night
 * mode); otherwise from the application context.
 */
object ColorResolver {

    /** The activity on top of the stack, or null when none is open. */
    @JvmStatic fun getTopActivity(): Activity? = ActivityStack.getTopActivity()

    @JvmStatic fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    private fun context(): Context {
        val top = getTopActivity()
        return if (isActivityAlive(top)) top!! else currentApplication()
    }

    /** The running Application, as the framework's ActivityThread knows it. */
    @JvmStatic fun currentApplication(): Context {
        val app = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Context?
        return app ?: throw IllegalStateException("no application is running")
    }

    // Strings.
    @JvmStatic fun getString(resId: Int): String = context().getString(resId)
    @JvmStatic fun getString(resId: Int, vararg formatArgs: Any?): String = context().getString(resId, *formatArgs)

    // Colors.
    @JvmStatic fun getColor(resId: Int): Int = ContextCompat.getColor(context(), resId)
    @JvmStatic fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    // Drawables.
    @JvmStatic fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(context(), resId)

    // Dimensions, in whole pixels.
    @JvmStatic fun getDimen(resId: Int): Int = context().resources.getDimensionPixelSize(resId)
}
