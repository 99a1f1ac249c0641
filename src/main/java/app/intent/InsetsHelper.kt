package app.intent

import android.app.Activity
import android.content.Context
import androidx.core.view.WindowInsetsCompat

/**
 * The bottom system inset a screen must keep clear: the navigation bar (gesture or buttons) taken
 * from the window insets, or from the platform dimension when the insets give none.
 */
object InsetsHelper {

    @JvmStatic
    fun getBottomInset(insets: WindowInsetsCompat?, context: Context): Int {
        val fromInsets = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        return if (fromInsets > 0) fromInsets else if (insets == null) ToastUtils.getNavigationBarHeight(context) else 0
    }

}
