/*
 * Supplies the AdConfig by asking App.instance for it on every call; this object keeps no state of
 * its own.
 */
package gallery.hidepictures.photovault.lockgallery.zl.adapters

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.extensions.getAdConfig
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig

internal object SimpleItemTouchHelperCallbackConfigClosure2 : () -> AdConfig {
    override fun invoke(): AdConfig = App.instance.getAdConfig()
}
