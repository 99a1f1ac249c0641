package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.net.Uri

// Reports a failed result to the callback when the request dialog is confirmed.
internal class MediaPermissionRequestCallback(private val callBack: ((Boolean, Uri?) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(hasPermission: Boolean) {
        // A true result reports false with no uri; a false result reports nothing.
        if (hasPermission) {
            callBack?.invoke(false, null)
        }
    }
}
