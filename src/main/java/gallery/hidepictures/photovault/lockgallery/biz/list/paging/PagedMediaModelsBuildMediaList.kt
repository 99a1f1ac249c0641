/*
 * Turns a list of media id/day records into adapter rows. Ungrouped, it yields one MediaListItem
 * per record. Grouped, it puts a NewThumbnailSection header before each run of records sharing a
 * day key, and adds every item both to the result and to that header's childes. Both paths check
 * for cancellation as they go.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list.paging

import app.gallery.model.MediaIdDay
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

internal suspend fun PagedMediaModels.buildMediaList(idDays: List<MediaIdDay>, grouped: Boolean): ArrayList<Any> {
	val ctx = coroutineContext
	// Capacity estimate: 100 grouped records reserve 100 + 100/20 + 8 = 113 slots.
	val result = ArrayList<Any>(idDays.size + if (grouped) (idDays.size / 20 + 8) else 0)
	if (!grouped) {
		idDays.forEachIndexed { index, idDay ->
			// Check for cancellation every 512 items
			if ((index and 0x1FF) == 0) ctx.ensureActive()
			result += MediaListItem(toMedium(idDay), false)
		}
		return result
	}
	val appContext = context.applicationContext
	val now = System.currentTimeMillis()
	val today = MediaFetcher.formatTimestamp(appContext, now.toString(), true)
	// 86_400_000 ms is 24 hours; it is formatted the same way as today so that labels can be
	// compared as plain strings.
	val yesterday = MediaFetcher.formatTimestamp(appContext, (now - 86_400_000L).toString(), true)
	var currentKey: String? = null
	var currentSection: NewThumbnailSection? = null
	idDays.forEachIndexed { index, idDay ->
		// Check for cancellation every 512 items
		if ((index and 0x1FF) == 0) ctx.ensureActive()
		// A header is opened only when the day key changes, so records with equal days that are
		// not adjacent get separate headers.
		if (idDay.day != currentKey) {
			val label = MediaFetcher.formatTimestamp(appContext, idDay.modified.toString(), true).let {
				when (it) {
					today -> appContext.getString(R.string.today)
					yesterday -> appContext.getString(R.string.yesterday)
					else -> it
				}
			}
			currentSection = NewThumbnailSection(label, ArrayList())
			result += currentSection!!
			currentKey = idDay.day
		}
		val item = MediaListItem(toMedium(idDay), false)
		result += item
		// Items in the result and in the header's childes are the same instances.
		currentSection?.childes?.add(item)
	}
	return result
}
