package statusbar

import android.app.Activity

/** The status bar set up as screens have it unless they ask otherwise (see [StatusBarUtils.applyDefault]). */
object StatusBarHelper {

    @JvmStatic
    fun setup(activity: Activity) = StatusBarUtils.applyDefault(activity)

    @JvmStatic
    fun apply(activity: Activity) = StatusBarUtils.applyDefault(activity)
}
