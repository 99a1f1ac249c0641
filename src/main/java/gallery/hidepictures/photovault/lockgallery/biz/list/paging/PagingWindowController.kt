/*
 * Keeps media loaded around the visible part of a list and releases media far from it. refresh
 * returns early when suspended, when there is no range, or when the range is unchanged. Otherwise
 * it launches a coroutine that loads a window widened on both sides and reports it, then releases
 * media outside the visible range ± preloadDistance unless protectPredicate keeps them.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list.paging

import androidx.lifecycle.LifecycleCoroutineScope
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import kotlinx.coroutines.launch

internal class PagingWindowController(private val paged: PagedMediaModels, private val scope: LifecycleCoroutineScope, private val visibleProvider: () -> IntRange?, private val onWindowHydrated: (Int, Int) -> Unit, private val isSuspended: () -> Boolean = { false }, private val protectPredicate: (Int) -> Boolean = { false }, private val listProvider: (() -> List<Any>)? = null) {
	private val preloadDistance = 400
	private val pageMultiplier = 4
	private var visibleWindow: IntRange? = null
	suspend fun hydrateWindow(first: Int, last: Int, list: List<Any>?) {
		val visibleSize = (last - first + 1).coerceAtLeast(1)
		// The window is widened by four visible sizes on each side, so a visible range of 100..119
		// (size 20) loads 20..199.
		val window = if (list != null) paged.hydrateList(list, first - pageMultiplier * visibleSize, last + pageMultiplier * visibleSize) else paged.hydrateRange(first - pageMultiplier * visibleSize, last + pageMultiplier * visibleSize)
		// Reports the start and count, so 20..199 gives (20, 180).
		if (window != null) onWindowHydrated(window.first, window.last - window.first + 1)
	}

	fun refresh() {
		if (isSuspended()) return
		val window = visibleProvider() ?: return
		// visibleWindow is stored before launching, so a repeated range does not start a new load
		// even if the earlier one is still running.
		if (window == visibleWindow) return
		visibleWindow = window
		val list = listProvider?.invoke()
		scope.launch {
			hydrateWindow(window.first, window.last, list)
			val releaseStart = window.first - preloadDistance
			val releaseEnd = window.last + preloadDistance
			if (list == null) {
				paged.releaseOutside(releaseStart, releaseEnd, protectPredicate)
			} else {
				// With a list, every index is scanned, and only MediaItem rows outside the range
				// are released, and only when they have a non-empty path.
				list.forEachIndexed { index, item ->
					if (index !in releaseStart..releaseEnd && !protectPredicate(index) && item is MediaItem) {
						val media = item.media!!
						if (media.path.isNotEmpty()) paged.releaseMedium(media)
					}
				}
			}
		}
	}
}
