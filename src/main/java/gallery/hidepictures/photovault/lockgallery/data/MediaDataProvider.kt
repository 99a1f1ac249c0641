package gallery.hidepictures.photovault.lockgallery.data

import android.content.Context
import app.deferred.MediaDatabase
import app.dispatch7.AppDatabases
import app.utils.CopyMoveBean
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.toMediaItem
import appcontext.AppContextHolder
import gallery.hidepictures.photovault.lockgallery.biz.main.CompareData
import gallery.hidepictures.photovault.lockgallery.biz.main.RefreshDataEvent
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.ss.extensions.recycleBinRoot
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The one door of the screens to the media data: folder and media lists read from the media
 * database (through [MediaFolderQueries]), kept per filter until [clearCache], and the refresh
 * events that tell the screens to read them again.
 *
 * Filters are the media type bits: 1 images, 2 videos, 4 gifs, 8 raws, and 15 (or any other
 * value) all of them. Recycle bin rows keep their path under the "recycle_bin" prefix, which
 * [getRecyclePath] maps to the real file in the app's trash folder.
 */
object MediaDataProvider {
    const val RECYCLE_BIN = "recycle_bin"
    const val FILTER_ALL = 15
    private const val PREF_HIDE_WHATSAPP = "hide_whatsapp_media"
    /** Not loading, not cancelling the selection, and coming from a compare (see RefreshDataEvent). */
    private const val EVENT_FROM_COMPARE = 2 or 8 or 16 or 64

    /** The thread pool that loads the data, as a coroutine dispatcher. */
    @JvmField
    val dispatcher: CoroutineDispatcher = ThreadUtils.getPool(ThreadUtils.TYPE_IO, Thread.NORM_PRIORITY)
        .asCoroutineDispatcher()

    /** Work that outlives a screen, such as reading the data again after a compare. */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /** Preloading done while the splash ad shows. */
    @JvmField
    val adScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val events = MutableSharedFlow<RefreshDataEvent>(extraBufferCapacity = 64)

    /** The refresh events; each screen reads its data again when one arrives. */
    @JvmField
    val flow: SharedFlow<RefreshDataEvent> = events.asSharedFlow()

    /** Asks for a compare of the database with the disk, for one folder or for all. */
    @JvmField
    val compareChannel: Channel<CompareData> = Channel(Channel.UNLIMITED)

    /** Compares asked by background work (scans, the storage receiver). */
    @JvmField
    val eventChannel: Channel<Any> = Channel(Channel.UNLIMITED)

    /** Refreshes asked by the pull-to-refresh of the screens and by storage changes. */
    @JvmField
    val refreshChannel: Channel<Any> = Channel(Channel.UNLIMITED)

    /** While true, compares do not add new files (a selection screen is open). */
    @Volatile
    @JvmStatic
    var isAddNewDataPaused: Boolean = false

    /** Set when the screen that owns the data is destroyed. */
    @Volatile
    @JvmStatic
    var ownerDestroyed: Boolean = false

    private val dirCache = ConcurrentHashMap<String, List<Any?>>()
    private val mediaCache = ConcurrentHashMap<String, List<Any?>>()

    init {
        scope.launch { for (data in compareChannel) handleCompare(data) }
        scope.launch { for (data in eventChannel) handleRequest(data) }
        scope.launch { for (data in refreshChannel) handleRequest(data) }
    }

    /** The media type lists of the filters, as the folder queries use them. */
    object folderQueries {
        fun mediaTypes(filter: Int): List<Int> = MediaFolderQueries.getMediaTypes(filter)
    }

    /** The media type lists of the filters, for size and count queries. */
    object mediaTypeFilter {
        fun getFilters(filter: Int): List<Int> = MediaFolderQueries.getMediaTypes(filter)
    }

    // ---- events ----

    @JvmStatic
    fun postEvent(event: RefreshDataEvent) {
        if (!events.tryEmit(event)) {
            scope.launch { events.emit(event) }
        }
    }

    /** Drops the cached lists and tells the screens to read their data again. */
    @JvmStatic
    fun reload(context: Context) {
        clearCache(context)
        postEvent(RefreshDataEvent())
    }

    @JvmStatic
    @JvmOverloads
    fun refresh(context: Context, callback: (() -> Unit)? = null, clearCache: Boolean = false) {
        if (clearCache) clearCache(context)
        postEvent(RefreshDataEvent())
        callback?.invoke()
    }

    @JvmStatic
    @JvmOverloads
    fun reloadMedia(context: Context, callback: (() -> Unit)? = null, clearCache: Boolean = false) =
        refresh(context, callback, clearCache)

    /** The given files changed on disk: the lists holding them are read again. */
    @JvmStatic
    fun refreshPaths(paths: List<String>) {
        if (paths.isEmpty()) return
        dirCache.clear()
        mediaCache.clear()
        postEvent(RefreshDataEvent())
    }

    @JvmStatic
    fun clearCache(context: Context?) {
        dirCache.clear()
        mediaCache.clear()
    }

    private fun handleRequest(data: Any) {
        if (data is CompareData) {
            handleCompare(data)
        } else {
            dirCache.clear()
            mediaCache.clear()
            postEvent(RefreshDataEvent())
        }
    }

    private fun handleCompare(data: CompareData) {
        if (ownerDestroyed || isAddNewDataPaused) return
        if (!data.needRefresh) return
        if (data.dir.isEmpty()) {
            dirCache.clear()
            mediaCache.clear()
        } else {
            val dir = data.dir.lowercase(Locale.ROOT)
            mediaCache.keys.removeAll { it.substringBefore('|').lowercase(Locale.ROOT) == dir }
            dirCache.clear()
        }
        postEvent(RefreshDataEvent(EVENT_FROM_COMPARE))
    }

    // ---- folders ----

    /** The folders holding media of the filter, whose name matches query. */
    @JvmStatic
    fun queryDirs(filterType: Int, context: Context, query: String): List<Any?> {
        // The album list's sort is part of the key: each album's sort value is built for that sort.
        val key = "$filterType|${MediaDatabase.getInstance(context).directorySortOrder}"
        if (query.isEmpty()) {
            dirCache[key]?.let { return it }
        }
        val dirs = MediaFolderQueries.getFolderItems(context, filterType, query)
        if (query.isEmpty()) dirCache[key] = dirs
        return dirs
    }

    @JvmStatic
    fun loadDirectories(context: Context, filterType: Int) = queryDirs(filterType, context, "")

    @JvmStatic
    fun loadFolders(context: Context) = queryDirs(FILTER_ALL, context, "")

    /** Reads the folder list of the home screen ahead of it. */
    @JvmStatic
    fun preLoadDirData() = queryDirs(FILTER_ALL, AppContextHolder.get(), "")

    // ---- media ----

    /**
     * The media of the folder path ("" for all folders, "recycle_bin" for the recycle bin) of the
     * filter, grouped into sections, whose name matches search; the recent media of the last year
     * when isRecent.
     */
    @JvmStatic
    fun loadMedia(context: Context, path: String, filterType: Int, isRecent: Boolean, search: String): List<Any?> {
        // The folder's stored sort (the sort dialog's, "show_all" for all folders) is part of the
        // key, so a list sorted anew is read again instead of coming back in the old order.
        val sort = AppDatabases.getPreferences(context).getSortOrderForFolder(path.ifEmpty { "show_all" })
        val key = "$path|$filterType|$isRecent|$sort"
        if (search.isEmpty()) {
            mediaCache[key]?.let { return it }
        }
        val media = MediaFolderQueries.getMediaItems(context, path, filterType, isRecent, search)
        if (search.isEmpty()) mediaCache[key] = media
        return media
    }

    @JvmStatic
    fun loadMedia(filterType: Int, context: Context, search: String) =
        loadMedia(context, "", filterType, false, search)

    @JvmStatic
    fun loadMedia(context: Context, path: String, filterType: Int) =
        loadMedia(context, path, filterType, false, "")

    /** The recent media of all types, without section headers. */
    @JvmStatic
    fun getMediaList(context: Context): ArrayList<Medium> =
        ArrayList(loadMedia(context, "", FILTER_ALL, true, "").filterIsInstance<Medium>())

    @JvmStatic
    fun queryMedia(context: Context, folder: String, filterType: Int, query: String) =
        loadMedia(context, folder, filterType, false, query)

    /** The media of all folders; isFirst reads them anew instead of from the cache. */
    @JvmStatic
    fun queryMedia(context: Context, isFirst: Boolean, filterType: Int, query: String): List<Any?> {
        if (isFirst) mediaCache.keys.removeAll { it.startsWith("|$filterType|false|") }
        return loadMedia(context, "", filterType, false, query)
    }

    /** The recent pictures, without section headers, for the edit screens, read off the main thread. */
    @JvmStatic
    suspend fun queryMedia(context: Context): ArrayList<Medium> = kotlinx.coroutines.withContext(Dispatchers.IO) {
        ArrayList(loadMedia(context, "", 13, true, "").filterIsInstance<Medium>())
    }

    /** All media with their date sections, for the picker. */
    @JvmStatic
    fun loadSectionContainer(context: Context) = MediaFolderQueries.getAllMedia(FILTER_ALL, context)

    /**
     * The organize bin's list (OrganizeRecycleBinActivity's load): the pictures flung away in quick
     * organize, as rows of its grid, read off the main thread.
     */
    @JvmStatic
    suspend fun loadRecycleBinMedia(context: Context): List<MediaItem2> = kotlinx.coroutines.withContext(Dispatchers.IO) {
        MediaDatabase.getMediaDao(context).getMediaBatch().map { it.toMediaItem(true) }
    }

    /** Reads the media of the home screen ahead of it. */
    @JvmStatic
    fun preLoadMediaData() = loadMedia(AppContextHolder.get(), "", FILTER_ALL, false, "")

    /** The home screen's media (section headers and files) read ahead of it, the first [limit] entries. */
    @JvmStatic
    fun loadMediaList(context: Context, limit: Int): List<ThumbnailItem> =
        loadMedia(context, "", FILTER_ALL, false, "").filterIsInstance<ThumbnailItem>().take(limit)

    /** Writes changed media (favourite, dates, location) back to the database. */
    @JvmStatic
    fun updateMedia(media: List<Medium>) {
        if (media.isEmpty()) return
        MediaDatabase.getMediaDao(AppContextHolder.get()).updateMedia(ArrayList(media))
        mediaCache.clear()
    }

    @JvmStatic
    fun updateMedia(medium: Medium) = updateMedia(listOf(medium))

    /** Deleted media leave the cached lists at once, before the database is read again. */
    @JvmStatic
    fun removeMedia(media: ArrayList<Medium>) {
        if (media.isEmpty()) return
        val paths = media.mapTo(HashSet()) { it.path }
        for ((key, list) in mediaCache) {
            mediaCache[key] = list.filterNot { it is Medium && it.path in paths }
        }
        dirCache.clear()
    }

    /**
     * Files came back from the recycle bin or the vault: a bin file's row (keyed "recycle_bin" + its
     * old path) takes the path it came back to and is no longer binned; the lists are read again.
     */
    @JvmStatic
    fun onMediaRestored(context: Context, result: Any?, showLoading: Boolean) {
        (result as? CopyMoveBean)?.let {
            MediaDatabase.getMediaDao(context).insertFull(File(it.destPath).name, it.destPath, it.parentPath, it.newModified, 0L, it.sourcePath)
        }
        clearCache(context)
        postEvent(if (showLoading) RefreshDataEvent() else RefreshDataEvent(EVENT_FROM_COMPARE))
    }

    /** A file went to the recycle bin: the lists are read again. */
    @JvmStatic
    fun handleTrashItem(context: Context, item: Any?, showLoading: Boolean) =
        onMediaRestored(context, item, showLoading)

    /** The media of one folder changed: its cached lists go, and callback runs after. */
    @JvmStatic
    fun updateDirectory(context: Context, directory: String, callback: (() -> Any?)?) {
        val dir = directory.lowercase(Locale.ROOT)
        mediaCache.keys.removeAll { it.substringBefore('|').lowercase(Locale.ROOT) == dir }
        dirCache.clear()
        postEvent(RefreshDataEvent())
        callback?.invoke()
    }

    /** Reads the data of the home screen ahead of it, off the main thread. */
    @JvmStatic
    fun preloadMedia() {
        adScope.launch {
            try {
                preLoadDirData()
                preLoadMediaData()
            } catch (e: Exception) {
                LogUtils.logError("preloadMedia failed: ${e.message}")
            }
        }
    }

    /** A folder was renamed: its media rows move to the new folder, and the lists are read again. */
    @JvmStatic
    fun renameFolder(context: Context, newPath: String, oldPath: Any?) {
        LogUtils.log("renameFolder $oldPath -> $newPath")
        val dao = MediaDatabase.getMediaDao(context)
        dao.getMediaInFolder(oldPath.toString()).forEach { medium ->
            medium.id?.let { dao.renameMedium(it, File(newPath, File(medium.path).name).path, newPath) }
        }
        clearCache(context)
        postEvent(RefreshDataEvent())
    }

    // ---- paths ----

    /** The trash folder of the app, where moving to the recycle bin puts the files (recycleBinRoot). */
    @JvmStatic
    fun getRecycleBinDir(context: Context): File = File(context.recycleBinRoot)

    /** Maps a "recycle_bin/..." path of the database to the file in the trash folder. */
    @JvmStatic
    fun getRecyclePath(path: String): String {
        if (!path.startsWith(RECYCLE_BIN)) return path
        return getRecycleBinDir(AppContextHolder.get()).absolutePath + path.removePrefix(RECYCLE_BIN)
    }

    /** Maps a file of the trash folder back to its "recycle_bin/..." path of the database. */
    @JvmStatic
    fun getOriginalPath(path: String): String {
        val trash = getRecycleBinDir(AppContextHolder.get()).absolutePath
        if (path.startsWith(RECYCLE_BIN)) return getRecyclePath(path)
        return if (path.startsWith(trash)) RECYCLE_BIN + path.removePrefix(trash) else path
    }

    /**
     * The files of the given folders whose type is in mode (the filter bits), newest first.
     */
    @JvmStatic
    fun getMediaPaths(context: Context, folders: List<String>, mode: Int): ArrayList<String> {
        val types = MediaFolderQueries.getMediaTypes(mode).toSet()
        val result = ArrayList<String>()
        for (folder in folders) {
            val dir = File(getRecyclePath(folder))
            val files = dir.listFiles() ?: continue
            files.filter { it.isFile && !it.isHidden && typeOf(it.name) in types }
                .sortedByDescending { it.lastModified() }
                .mapTo(result) { it.absolutePath }
        }
        result.sortByDescending { File(it).lastModified() }
        return result
    }

    private fun typeOf(name: String): Int {
        val ext = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
        return when (ext) {
            "gif" -> 4
            "svg" -> 16
            "dng", "orf", "nef", "arw", "rw2", "cr2", "cr3" -> 8
            "mp4", "mkv", "webm", "avi", "3gp", "mov", "m4v", "3gpp" -> 2
            "jpg", "jpeg", "png", "bmp", "webp", "heic", "heif", "apng", "jxl" -> 1
            else -> 0
        }
    }

    // ---- WhatsApp media ----

    private fun whatsAppFolders(): List<String> {
        val root = android.os.Environment.getExternalStorageDirectory().absolutePath
        return listOf(
            "$root/WhatsApp/Media",
            "$root/Android/media/com.whatsapp/WhatsApp/Media"
        )
    }

    /** The media files of WhatsApp's media folders (images, videos and gifs). */
    @JvmStatic
    fun loadWhatsAppMedia(context: Context): ArrayList<String> {
        val folders = whatsAppFolders().flatMap { base ->
            File(base).listFiles()?.filter { it.isDirectory }?.map { it.absolutePath } ?: emptyList()
        }
        return getMediaPaths(context, folders, 7)
    }

    @JvmStatic
    fun isWhatsAppMediaHidden(context: Context): Boolean =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getBoolean(PREF_HIDE_WHATSAPP, false)

    @JvmStatic
    fun hideWhatsAppMedia(context: Context) = setWhatsAppMediaHidden(context, true)

    @JvmStatic
    fun showWhatsAppMedia(context: Context) = setWhatsAppMediaHidden(context, false)

    private fun setWhatsAppMediaHidden(context: Context, hidden: Boolean) {
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putBoolean(PREF_HIDE_WHATSAPP, hidden).apply()
        clearCache(context)
        postEvent(RefreshDataEvent())
    }
}
