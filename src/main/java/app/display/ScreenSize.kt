package app.display

import screen.ScreenUtils

import android.content.Context

/** The screen's size in pixels, in its current orientation; see [ScreenUtils]. */
object ScreenSize {
    @JvmStatic fun width(context: Context): Int = ScreenUtils.getScreenWidth(context)
}
