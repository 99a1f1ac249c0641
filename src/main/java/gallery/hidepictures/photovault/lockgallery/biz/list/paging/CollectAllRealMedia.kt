package gallery.hidepictures.photovault.lockgallery.biz.list.paging

import databases.galleryDB
import helpers.partitionBy100
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Collect all real media for the given ids, queried in chunks.
 */
internal fun PagedMediaModels.collectAllRealMedia(ids: List<Long>): List<Medium> {
    val out = ArrayList<Medium>()
    for (chunk in ids.partitionBy100()) {
        out.addAll(context.galleryDB.getMediaByIds(chunk))
    }
    // Keep original order of ids
    val set = out.associateBy { it.id }
    // Ids with no row are dropped, and a repeated id yields the same Medium more than once.
    return ids.mapNotNull { set[it] }
}
