/*
 * Keeps two lazily created singletons: the app context and a PrivateVideoStorage built on it, each
 * made on first access.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.App

object PrivateFileHelper {

    private val appContext: Context by lazy {
        App.getAppContext()
    }

    private val privateVideoStorage: PrivateVideoStorage by lazy {
        PrivateVideoStorage(App.getAppContext())
    }

}
