package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.net.Uri

class BooleanResultForwarder(private val callback: (Boolean) -> Unit) : (Boolean, Uri?) -> Unit {
    /**
     * The success flag is all the callback gets, so it cannot tell which uri was handled.
     */
    override fun invoke(success: Boolean, uri: Uri?) {
        // Only the flag is passed on, the uri is ignored
        callback(success)
    }

}
