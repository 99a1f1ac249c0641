package helpers

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Screen helpers called as ActivityHelper.x(activity). */
object ActivityHelper {
    /** Finishes [activity] unless it is already finishing. */
    @JvmStatic
    fun close(activity: Activity) = app.intent.ActivityHelper.close(activity)

    /** Hides the soft keyboard of [activity]'s focused view (or its window). */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
