package app.device

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import app.screen.ScreenSize

/** The device's current orientation and system bars, as the video player lays itself out. */
object DeviceOrientationHelper {

    /** True while the screen is in portrait. */
    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * The navigation bar's size in pixels: its width in x when it stands at a side, its height in
     * y when it lies at the bottom; see [ScreenSize.get].
     */
    @JvmStatic
    fun getNavigationBarSize(context: Context): Point = ScreenSize.get(context)
}
