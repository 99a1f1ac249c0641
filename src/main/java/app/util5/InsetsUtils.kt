/*
 * Returns the bottom inset of insets type 2. It returns 0 when either inset is 0, when the decor
 * view carries the hide-navigation flag, or when the root reports the type as not visible.
 */
package app.util5

import android.app.Activity
import android.view.View
import androidx.core.view.WindowInsetsCompat

object InsetsUtils {

    fun getNavigationBarHeight(root: WindowInsetsCompat, activity: Activity): Int {
        @Suppress("DEPRECATION")
        val visible = root.getInsetsIgnoringVisibility(2).bottom
        @Suppress("DEPRECATION")
        val bars = root.getInsets(2).bottom
        if (visible == 0 || bars == 0) {
            return 0
        }

        // Without a window the decor flags cannot be checked, so root.isVisible(2) alone decides.
        val decorView = activity.window?.decorView ?: return if (root.isVisible(2)) {
            bars
        }
        else {
            0
        }

        // This flag returns 0 even when the insets report the type as visible.
        if ((decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
            return 0
        }

        return if (root.isVisible(2)) {
            bars
        }
        else {
            0
        }
    }
}
