package gallery.hidepictures.photovault.lockgallery.biz.list.paging

import databases.galleryDB
import helpers.partitionBy100
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Query the real media for the placeholder ids in chunks.
 */
internal fun PagedMediaModels.hydrateMediasReals(placeholders: Map<Long, Medium?>) : List<Medium> {
    val out = ArrayList<Medium>()
    // Values are ignored. Keys with no row are simply missing from the result.
    for (chunk in placeholders.keys.toList().partitionBy100()) {
        out.addAll(context.galleryDB.getMediaByIds(chunk))
    }
    return out
}
