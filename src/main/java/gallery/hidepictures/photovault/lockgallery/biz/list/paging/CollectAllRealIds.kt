/*
 * Collects media ids from loaded MediaItem rows, keeping item order.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list.paging

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem

/** Collect real ids from loaded items. */
internal fun PagedMediaModels.collectAllRealIds(): List<Long> {
    val out = ArrayList<Long>()
    // Other items and null media or ids are skipped.
    for (it in items) if (it is MediaItem) it.media?.id?.let { id -> out.add(id) }
    return out
}
