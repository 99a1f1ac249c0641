/*
 * Routes touches by kind. Kind 0 passes the event to ColorPickerView.onHueTouch for a
 * ColorPickerKotlin target and returns its result. Any other kind treats target as the video
 * fragment, logging the touch and calling onScreenTouched.
 */
package app.editor.callbacks

import android.view.MotionEvent
import android.view.View
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin

class DispatchingTouchListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {
          0 -> return ColorPickerView.onHueTouch(target as ColorPickerKotlin, event)

          else -> {(target as GalleryFragment).apply {
            LogUtils.log("$logTag video_preview touch")
            onScreenTouched()
          }
            // Returns false, so the touch is not consumed and the view's normal handling still
            // runs.
            return false}
        }
    }
}
