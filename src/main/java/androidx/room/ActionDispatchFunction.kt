package androidx.room

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity

/**
 * A one-argument callback picked by `kind`:
 * - 7: a deep-clean scan progress step; the value (0..1000) is stored on the [DCResultActivity]
 *   and shown in tenths, so 455 shows "45".
 * - 14: the answer of the camera permission dialog in [ImgSelectActivity]. After a "don't ask
 *   again" denial only the system settings can grant the permission, so a yes opens the app's
 *   settings page and marks the activity as waiting; its onStart retries once the permission is
 *   there. A no does nothing.
 */
class ActionDispatchFunction(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            7 -> {
                val activity = target as DCResultActivity
                val progress = value as Int
                activity.progress = progress
                activity.getBinding().progressText.text = (progress / 10).toString()
            }
            14 -> {
                if (value as Boolean) {
                    val activity = target as ImgSelectActivity
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null),
                    )
                    activity.waitingForCameraPermission = true
                    activity.startActivity(intent)
                }
            }
            else -> throw IllegalArgumentException("ActionDispatchFunction: unknown kind $kind")
        }
    }
}
