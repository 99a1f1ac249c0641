package app.util5

import android.app.Activity
import android.view.View
import androidx.core.view.a0_2

object InsetsUtils {

    fun getNavigationBarHeight(root: a0_2, activity: Activity): Int {
        @Suppress("DEPRECATION")
        val visible = root.a.g( 2).d
        @Suppress("DEPRECATION")
        val bars = root.a.f( 2).d
        // Either reading being zero means no navigation bar height.
        if (visible == 0 || bars == 0) {
            return 0
        }

        // Without a window the decor flags cannot be checked, so root.a.p(2) alone decides.
        val decorView = activity.window?.decorView ?: return if (root.a.p( 2)) {
            bars
        }
        else {
            0
        }

        // A navigation bar hidden through system UI flags counts as zero height.
        if ((decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
            return 0
        }

        return if (root.a.p( 2)) {
            bars
        }
        else {
            0
        }
    }
}
