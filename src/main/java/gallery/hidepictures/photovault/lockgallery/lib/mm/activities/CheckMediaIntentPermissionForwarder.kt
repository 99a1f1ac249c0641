package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.net.Uri

// Passes the permission result on to the optional callback.
internal class CheckMediaIntentPermissionForwarder(private val callback: ((Boolean, Uri?) -> Unit)?) : (Boolean, Uri?) -> Unit {
    override fun invoke(hasPermission: Boolean, uri: Uri?) {
        // A null callback makes this a no-op; both arguments pass through unchanged.
        callback?.invoke(hasPermission, uri)
    }
}
