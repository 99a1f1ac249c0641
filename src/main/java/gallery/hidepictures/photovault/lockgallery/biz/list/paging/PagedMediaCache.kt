/*
 * Keeps an in-memory LRU of up to 20 PagedMediaModels keyed by directory, filter and sort, plus at
 * most one background prewarm job per key run on the main dispatcher. prewarm reuses or creates
 * and stores a model, cancels any earlier job for that key and launches a new one.
 * awaitPrewarmIfPending lets a caller suspend until that job ends. Random-sort keys are never
 * stored, and models dropped by size limits or memory trimming are closed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list.paging

import android.content.ComponentCallbacks2
import android.util.LruCache
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

object PagedMediaCache {
    class CacheKey(val rawDir: String, val filter: Int, val sort: Int) {
        /**
         * Lowercased with Locale.ROOT so "DCIM" and "dcim" hit the same entry, while toString
         * still prints rawDir.
         */
        val normalizedDir: String = rawDir.lowercase(java.util.Locale.ROOT)

        // Sort flag 0x4000 marks a random order, which is never cached
        val isRandom: Boolean get() = (sort and 0x4000) != 0

        /**
         * Compares normalizedDir, not rawDir, so equality agrees with hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheKey) return false
            return normalizedDir == other.normalizedDir && filter == other.filter && sort == other.sort
        }

        override fun hashCode(): Int {
            var result = normalizedDir.hashCode()
            result = 31 * result + filter
            result = 31 * result + sort
            return result
        }

        override fun toString(): String = "Key(dir=$rawDir, filter=$filter, sort=$sort${if (isRandom) "|RANDOM" else ""})"
    }

    /**
     * hasCachedPages stops counting media items once it reaches this many.
     */
    private const val PREFETCH_THRESHOLD = 20

    class ModelLruCache(maxSize: Int) :
        LruCache<CacheKey, PagedMediaModels>(maxSize) {
        override fun entryRemoved(
            evicted: Boolean,
            key: CacheKey,
            oldValue: PagedMediaModels,
            newValue: PagedMediaModels?,
        ) {
            // LruCache passes evicted = true for removals made to free space, including evictAll
            // and trimToSize; entries replaced by put or removed by remove are not closed here.
            if (evicted) oldValue.close()
        }
    }

    @JvmField
    val cache = ModelLruCache(20)

    @JvmField
    val prewarmJobs = ConcurrentHashMap<CacheKey, Job>()

    /**
     * SupervisorJob keeps one failed prewarm from cancelling the others, and Main.immediate starts
     * a launch body at once when the caller is already on the main thread.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob() + CoroutineName("PagedMediaCache"))

    @JvmStatic
    fun setFavoriteForPaths(paths: Set<String>, isFavorite: Boolean) {
        if (paths.isEmpty()) {
            return
        }
        // Paths are matched without regard to case, the same way CacheKey treats directories.
        val targetPaths = paths.mapTo(HashSet(paths.size)) { it.lowercase(java.util.Locale.ROOT) }
        // Loops over a copy of the cache and a copy of each item list, so puts or evictions made
        // meanwhile don't disturb the loop, and a model whose items fail to copy is skipped.
        val snapshot = cache.snapshot()
        for (model in snapshot.values) {
            val list = kotlin.runCatching {
                ArrayList(model.items)
            }.getOrNull()
            if (list != null) {
                for (i in list.indices) {
                    val item = list[i]
                    if (item is MediaItem) {
                        val media = item.media ?: continue
                        val mediaPath = media.path
                        if (mediaPath.isEmpty()) continue
                        val normalized = mediaPath.lowercase(java.util.Locale.ROOT)
                        // Writes the flag only when it differs, changing the cached media objects
                        // in place.
                        if (targetPaths.contains(normalized) && media.isFavorite != isFavorite) {
                            media.isFavorite = isFavorite
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun hasCachedPages(key: CacheKey): Boolean {
        if (key.isRandom) return false
        val models = cache.get(key) ?: return false
        val snapshot = models.items
        if (snapshot.isEmpty()) return false
        var count = 0
        for (i in snapshot.indices) {
            val item = snapshot[i]
            if (item is MediaItem) {
                val path = item.media.path
                // An empty path among the counted items marks the cache as not ready; for example,
                // [header, a.jpg, ""] returns false.
                if (path.isEmpty()) return false
                count++
                if (count >= PREFETCH_THRESHOLD) break
            }
        }
        // Non-media rows don't count, so a list holding only headers returns false.
        return count > 0
    }

    @JvmStatic
    fun prewarm(key: CacheKey, factory: () -> PagedMediaModels) {
        if (key.isRandom) return
        if (hasCachedPages(key)) return
        val models = if (key.isRandom) factory() else cache[key] ?: factory().also { cache.put(key, it) }
        // Cancels the earlier job before a new job replaces it in the map, so two jobs never fill
        // the same model at once.
        prewarmJobs[key]?.cancel()
        val start = System.nanoTime()
        prewarmJobs[key] = scope.launch {
            prewarmJob(models, key, start)
            val elapsedMs = (System.nanoTime() - start) / 1_000_000
        }
    }

    @JvmStatic
    fun trimCache(level: Int) {
        // TRIM_MEMORY_UI_HIDDEN and higher levels drop every job and model; RUNNING_LOW and
        // RUNNING_CRITICAL keep only the 2 most recent models; lower levels change nothing.
        when {
            level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN ||
            level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                prewarmJobs.values.forEach { it.cancel() }
                prewarmJobs.clear()
                cache.evictAll()
            }
            level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW ->
                cache.trimToSize(2)
        }
    }

    suspend fun awaitPrewarmIfPending(key: CacheKey): Boolean {
        // Returns false without waiting when no job was recorded; a finished job stays in the map,
        // so join returns at once and the result is true.
        val job = prewarmJobs[key] ?: return false
        val start = System.nanoTime()
        job.join()
        val waitMs = (System.nanoTime() - start) / 1_000_000
        return true
    }
}
