/*
 * Produces a deferred action for the media list screen by type. Type 0 opens the PIN code screen
 * and returns Unit. Any other type returns a new UnlockFlagResetHelper built around a
 * MediaListTask of type 0.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity

class MediaListLauncher(
    private val activity: MediaListActivity,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                activity.startActivity(Intent(activity, PinCodeActivity::class.java))
                Unit
            }
            else -> UnlockFlagResetHelper(activity, MediaListTask(activity, 0))
        }
    }
}
