/*
 * Calls queryIdDays up to twice, swallowing any Throwable, and returns null only when both
 * attempts throw.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list.paging

import app.gallery.model.MediaIdDay

internal fun PagedMediaModels.loadIdDays(dir: String, filterType: Int, source: PagingSource): List<MediaIdDay>? {
	repeat(2) {
		try {
			return queryIdDays(dir, filterType, source)
		} catch (_: Throwable) {
		}
	}
	return null
}
