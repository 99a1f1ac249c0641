/*
 * Enables or disables one of the video editor's two action buttons from a Boolean. Kind 0 drives
 * the first button and any other kind drives the second. A disabled button is drawn at half
 * opacity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityVideoEditorBinding

class EnableButtonListener(val activity: VideoEditorActivity, val kind: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            // p1 must be a Boolean, in both branches; any other value throws ClassCastException.
            0 -> (p1 as Boolean).also { enabled ->
                val binding: ActivityVideoEditorBinding = activity.binding
                val view = binding.firstActionButton
                view.setEnabled(enabled)
                view.setAlpha(if (enabled) 1.0f else 0.5f)
            }

            else -> (p1 as Boolean).also { enabled ->
                val binding: ActivityVideoEditorBinding = activity.binding
                val view = binding.secondActionButton
                view.setEnabled(enabled)
                view.setAlpha(if (enabled) 1.0f else 0.5f)
            }
        }
        return Unit
    }
}
