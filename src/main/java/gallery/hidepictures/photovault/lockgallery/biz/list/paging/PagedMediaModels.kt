package gallery.hidepictures.photovault.lockgallery.biz.list.paging

import android.content.Context
import app.gallery.model.MediaIdDay
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The media list of one folder, loaded in two steps: first a light row per medium (id, day,
 * type, size, modified) for the whole folder, then the full media of the rows near the visible
 * window ("hydration"). Rows outside the window are released again, so a large folder keeps only
 * a window of full media in memory.
 *
 * [items] is what the adapter shows: media rows, and day headers when grouped. A load bumps
 * [generation]; a load that a newer one overtook is dropped (see applyBuilt).
 */
class PagedMediaModels(val context: Context) {

    constructor() : this(App.getAppContext())

    val items = ArrayList<Any>()

    /** Ids whose full media are being read now. */
    val pending = HashSet<Long>()

    val latestRequest = AtomicInteger(0)

    @Volatile
    var generation = 0

    /** The light rows of the folder, split into pages of [PAGE_SIZE]. */
    val pages = ArrayList<List<MediaIdDay>>()

    var grouped = true
    var dir: String = ""
    var filterType: Int = ALL_TYPES
    var source: PagingSource = PagingSource.MAIN

    @Volatile
    var isClosed = false
        private set

    /** Full media read for the folder, by id; hydrated rows take theirs from here. */
    private val fullMedia = ConcurrentHashMap<Long, Medium>()

    /**
     * Reads the folder's media and keeps one light row per medium, newest first. The full media
     * are kept too, so that hydration needs no second read.
     */
    fun queryIdDays(dir: String, filterType: Int, source: PagingSource): List<MediaIdDay> {
        val media = MediaFetcher(context).loadMedia(
            dir, false, ArrayList(), source == PagingSource.MAIN, HashMap(), false, filterType
        )
        media.sortByDescending { it.modified }
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val rows = ArrayList<MediaIdDay>(media.size)
        for (medium in media) {
            val id = medium.id ?: continue
            fullMedia[id] = medium
            rows.add(MediaIdDay(id, dayFormat.format(Date(medium.modified)), medium.type, medium.size, medium.modified))
        }
        return rows
    }

    /**
     * Loads the rows of [rawPath] and rebuilds [items]. Returns false when the load failed or a
     * newer load started meanwhile.
     */
    suspend fun loadPage(rawPath: String, filterType: Int, source: PagingSource): Boolean {
        val request = latestRequest.incrementAndGet()
        dir = rawPath
        this.filterType = filterType
        this.source = source
        val idDays = withContext(Dispatchers.IO) { loadIdDays(rawPath, filterType, source) } ?: return false
        if (matchesIdDays(idDays)) return true
        pages.clear()
        pages.addAll(idDays.chunked(PAGE_SIZE))
        val built = withContext(Dispatchers.Default) { buildMediaList(idDays, grouped) }
        return applyBuilt(request, built)
    }

    /** Hydrates the media rows of pages [start]..[end]. */
    suspend fun loadRange(start: Int, end: Int) {
        if (pages.isEmpty()) return
        val ids = pages.filterIndexed { i, _ -> i in start..end }.flatten().mapTo(HashSet()) { it.id }
        val first = items.indexOfFirst { (it as? MediaListItem)?.media?.id in ids }
        val last = items.indexOfLast { (it as? MediaListItem)?.media?.id in ids }
        if (first < 0) return
        hydrateRange(first, last)
    }

    /** The full medium of a row, or a placeholder with the row's id, type, size and time. */
    fun toMedium(idDay: MediaIdDay): Medium {
        fullMedia[idDay.id]?.let { return it }
        return Medium(idDay.id, "", "", dir, idDay.modified, idDay.modified, idDay.size, idDay.type, 0, false, 0L)
    }

    /**
     * Replaces the placeholder media of positions [from]..[to] of [items] by full media. Returns
     * the range that was looked at, or null when nothing is loaded.
     */
    suspend fun hydrateRange(from: Int, to: Int): IntRange? = hydrateList(items, from, to)

    suspend fun hydrateList(list: List<Any>, from: Int, to: Int): IntRange? {
        if (list.isEmpty() || isClosed) return null
        val range = from.coerceAtLeast(0)..to.coerceAtMost(list.size - 1)
        if (range.isEmpty()) return null
        val missing = HashMap<Long, Medium?>()
        for (i in range) {
            val media = (list[i] as? MediaListItem)?.media ?: continue
            val id = media.id ?: continue
            if (media.path.isEmpty() && id !in pending) missing[id] = null
        }
        if (missing.isEmpty()) return range
        synchronized(pending) { pending.addAll(missing.keys) }
        try {
            val reals = withContext(Dispatchers.IO) {
                missing.keys.mapNotNull { fullMedia[it] }.takeIf { it.size == missing.size }
                    ?: MediaFetcher(context).loadMedia(dir, false, ArrayList(), source == PagingSource.MAIN, HashMap(), false, filterType)
                        .filter { it.id in missing.keys }
            }
            for (medium in reals) medium.id?.let { fullMedia[it] = medium }
            for (i in range) {
                val item = list.getOrNull(i) as? MediaListItem ?: continue
                val id = item.media.id ?: continue
                val real = fullMedia[id] ?: continue
                if (item.media.path.isEmpty()) copyInto(real, item.media)
            }
        } finally {
            synchronized(pending) { pending.removeAll(missing.keys) }
        }
        return range
    }

    /** Releases the full media of rows outside [start]..[end] that [protect] does not keep. */
    fun releaseOutside(start: Int, end: Int, protect: (Int) -> Boolean) {
        items.forEachIndexed { index, item ->
            if (index !in start..end && !protect(index) && item is MediaListItem) {
                val media = item.media
                if (media.path.isNotEmpty()) releaseMedium(media)
            }
        }
    }

    /** Forgets the full data of [media]; the row keeps its id and time for a later hydration. */
    fun releaseMedium(media: Medium) {
        media.id?.let { fullMedia.remove(it) }
    }

    /** Loads the folder again with the last arguments. */
    suspend fun refresh() {
        if (dir.isNotEmpty()) loadPage(dir, filterType, source)
    }

    fun close() {
        isClosed = true
        latestRequest.incrementAndGet()
        fullMedia.clear()
        items.clear()
        pages.clear()
    }

    private fun copyInto(from: Medium, to: Medium) {
        to.name = from.name
        to.path = from.path
        to.parentPath = from.parentPath
        to.taken = from.taken
        to.videoDuration = from.videoDuration
        to.isFavorite = from.isFavorite
        to.isPrivate = from.isPrivate
    }

    companion object {
        const val PAGE_SIZE = 200

        /** Image, video, gif, raw, svg and portrait. */
        const val ALL_TYPES = 63
    }
}
