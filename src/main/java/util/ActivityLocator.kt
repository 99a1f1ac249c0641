package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Finds the activity a view's context belongs to. */
object ActivityLocator {
    /**
     * [context] itself when it is an activity, else the activity found by unwrapping its
     * ContextWrapper layers; null when there is none (an application or service context).
     */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
