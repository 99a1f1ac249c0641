/*
 * Reports whether the MediaItem rows in items match the given records one-to-one and in order by
 * id and modified time, skipping other rows such as headers; empty items never match.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list.paging

import app.gallery.model.MediaIdDay
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem

internal fun PagedMediaModels.matchesIdDays(idDays: List<MediaIdDay>): Boolean {
	if (items.isEmpty()) return false
	var matched = 0
	for (item in items) {
		val media = (item as? MediaItem)?.media ?: continue
		if (matched >= idDays.size) return false
		val target = idDays[matched]
		val media_id = media.id
		if (media_id == null || media_id != target.id || media.modified != target.modified) return false
		matched += 1
	}
	// Fewer media than records also fails.
	return matched == idDays.size
}
