package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.net.Uri

// Passes a later permission result on to the optional callback.
internal class ScopedMediaPermissionForwarder(private val callback: ((Boolean, Uri?) -> Unit)?) : (Boolean, Uri?) -> Unit {
    override fun invoke(granted: Boolean, uri: Uri?) {
        // Does nothing when no callback was given; the result and uri are forwarded as is.
        callback?.invoke(granted, uri)
    }
}
