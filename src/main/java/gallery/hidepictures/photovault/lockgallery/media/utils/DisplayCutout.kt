package gallery.hidepictures.photovault.lockgallery.media.utils

import android.os.Build
import android.view.WindowManager

/**
 * Lets the window draw into the display cutout on its short edges (API 28 and later), so a
 * full-screen layout is not pushed below a notch. Earlier versions have no cutout mode.
 */
fun WindowManager.LayoutParams.applyDisplayCutoutMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
