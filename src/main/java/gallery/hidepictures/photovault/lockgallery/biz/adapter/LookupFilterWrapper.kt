package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Base of the media models of the collage and list adapters: the wrapped [media] and whether the
 * model is [active] (shown as picked). [medium] and [file] are the same medium under the names
 * the view holders and click handlers read.
 */
open class LookupFilterWrapper(val media: Medium, var active: Boolean) {

    val medium: Medium get() = media

    val file: Medium get() = media
}
