package adapter

import android.app.Activity
import gallery.hidepictures.photovault.lockgallery.media.utils.applyDisplayCutoutMode

/**
 * Fits a full-screen screen to the display: its window may draw into the display cutout along the
 * short edges (API 28 on), so a video in landscape is not pushed away from a notch.
 * GUESS: "adapt" read as the notch (cutout) adaptation; PlayerActivity.onCreate is the only caller.
 */
object ScreenAdapter {

    @JvmStatic
    fun adapt(activity: Activity) {
        val window = activity.window ?: return
        // Assigning the attributes back makes the window manager apply the change.
        window.attributes = window.attributes.apply { applyDisplayCutoutMode() }
    }
}
