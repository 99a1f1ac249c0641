package app.display

import android.content.Context

/** The screen's size in pixels, in its current orientation; see [ScreenUtils]. */
object ScreenSize {
    @JvmStatic fun width(context: Context): Int = ScreenUtils.getScreenWidth(context)
}
