package platform

import android.graphics.ImageDecoder
import android.os.Build
import android.util.Size
import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Calls of newer platform APIs, kept apart so that older devices never load them. */
object PlatformCompat {

    /** The width and height of the picture that [info] describes. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun getSize(info: ImageDecoder.ImageInfo): Size = info.size

    /** Lets the window draw into the display cutout along the short edges (API 28 on). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun applyDisplayCutout(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
