/*
 * Looks up stored media for each id key of the map through chunked database queries.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list.paging

import databases.galleryDB
import helpers.partitionBy100
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/** Query the real media for the placeholder ids in chunks. */
internal fun PagedMediaModels.hydrateReals(idToMedia: java.util.HashMap<Long, Medium?>): List<Medium> {
    val ids = idToMedia.keys.toList()
    val out = ArrayList<Medium>()
    for (chunk in ids.partitionBy100()) {
        val rows = context.galleryDB.getMediaByIds(chunk)
        out.addAll(rows)
    }
    // Callers must match the returned rows to ids; the map is unchanged.
    return out
}
