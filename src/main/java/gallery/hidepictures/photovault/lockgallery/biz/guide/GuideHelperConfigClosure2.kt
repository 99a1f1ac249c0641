/*
 * Supplies the app-wide ad configuration as a no-argument function object, so it can be passed
 * wherever an AdConfig provider is expected.
 */
package gallery.hidepictures.photovault.lockgallery.biz.guide

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.extensions.adConfig
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig

internal object GuideHelperConfigClosure2 : () -> AdConfig {
    /**
     * Nothing is cached here; each call reads adConfig from App.instance again.
     */
    override fun invoke(): AdConfig {
        return App.instance.adConfig
    }
}
