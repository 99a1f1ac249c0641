/*
 * Fills the paged media cache for one key by loading the main page list and then the first pages,
 * and always drops the key from PagedMediaCache.prewarmJobs afterwards.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list.paging

internal suspend fun prewarmJob(
    pm: PagedMediaModels,
    key: PagedMediaCache.CacheKey,
    startNs: Long,
) {
    try {
        val immune =
            pm.loadPage(
                rawPath = key.rawDir,
                filterType = key.filter,
                source = PagingSource.MAIN,
            )

        if (pm.pages.isNotEmpty()) {
            // Caps the range at 100 pages. For example, 250 pages gives 0..99, and 40 pages gives
            // 0..39.
            val end = minOf(99, pm.pages.size - 1)
            pm.loadRange(0, end)

            val elapsedMs = (System.nanoTime() - startNs) / 1_000_000
        }
    } catch (e: Exception) {
        // Pre-warming is best-effort; failures are ignored.
    } finally {
        // This runs in finally, so the key is removed even when loading throws.
        PagedMediaCache.prewarmJobs.remove(key)
    }
}
