package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Base of the media models of the collage and list adapters: the wrapped [media] and whether the
 * model is [active] (shown as picked).
 */
open class LookupFilterWrapper(val media: Medium, var active: Boolean)
