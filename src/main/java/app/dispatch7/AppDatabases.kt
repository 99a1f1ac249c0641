/*
 * Gathers the gallery's Context extensions that tie together settings, the database DAOs,
 * MediaStore queries and Glide thumbnail loading. Folder lists pass through getSortedDirectories,
 * which orders them by the directory sort bits and then hands them to
 * movePinnedDirectoriesToFront. saveFolderInfo builds a folder summary: it loads the folder's
 * media, folds them into a FolderItem with buildFolderInfo and writes that row to the album table.
 * Taken dates come from getLastModifiedOrMetadata, which tries the date_takens table, then
 * MediaStore, then EXIF, and the insert helpers save the results by path. Each DAO getter calls
 * GalleryDatabase.getInstance on every access, and the AppDatabases companion exposes the helpers
 * as static methods.
 */
package app.dispatch7

import android.annotation.SuppressLint
import storage.FileWriter
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import functions.FilterPredicate
import crash.CrashReporter
import app.dates.ExifDateParser
import stories.StoryDao
import app.events.EventDispatcher
import app.favorite.FavoriteFilter
import app.functions.BiFunction
import app.gallery.model.AlbumCover
import app.gallery.model.DateTaken
import app.gallery.model.Favorite
import app.gallery.model.FolderItem
import app.gallery.model.PrivateFolder
import app.helpers.ActivityStack
import app.helpers.ListSplitter
import app.helpers.VersionUtils
import app.helpers.getLongOrDefault
import app.helpers.getStringOrDefault
import ads.inmobi.init.ExceptionLogger
import app.media.query.AlbumDao
import app.media.query.ArrangeDeleteDao
import app.media.query.DateTakenDao
import app.media.query.DateTakenDaoImpl
import app.media.query.MediaDao
import app.media.query.PendingOpsApi
import app.media.query.PrivateFolderDaoImpl
import app.media.query.RecordDao
import app.media.query.SimilarPhotoGroupDaoImpl
import app.media.query.SimilarSizeDao
import app.settings.Helpers
import app.settings.PinnedFolders
import app.task.DispatchRunnable
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import app.intent.PathUtils
import app.util5.getExtSdPath
import app.util5.getInternalStoragePath
import app.util5.getSdCardPath
import app.util5.matchesAppPath
import app.util5.matchesSystemPath
import app.util5.matchesTrashPath
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagedMediaCache
import gallery.hidepictures.photovault.lockgallery.data.MediaComparator
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.data.MediaFolderQueries
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DirectoryDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDao
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.DocumentFileCache
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.ImageViewLoadListener
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import java.io.File
import java.io.StringReader
import java.util.IdentityHashMap
import java.util.Locale

/**
 * Built on first use with no synchronization. In this file only getSortedDirectories reads it;
 * buildFolderInfo creates its own Gson.
 */
private val gsonLazy by lazy(LazyThreadSafetyMode.NONE) { Gson() }

/**
 * Picks one of two string resources, one for "recycle_bin" and one for any other path. The string
 * is resolved through the top activity's current configuration when that activity is alive. The
 * receiver's getString is used when there is no live activity or when the lookup throws.
 */
fun Context.getLocalizedFolderName(path: String): String {
    val resId = if (path == "recycle_bin") 2131887300 else {
       2131887184
    }
    val activity = ActivityStack.getTopActivity()
    return if (activity != null && ActivityStack.isAlive(activity)) {
        try {
            val langContext = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.createConfigurationContext(activity.resources.configuration)
            } else activity
            langContext.getString(resId)
        } catch (e: Exception) { getString(resId) }
    } else {
        getString(resId)
    }
}

val FragmentActivity.audioManager: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

/**
 * Fixed to App.appContext's filesDir at first use, so recycleBinPath gives the same result
 * whichever Context it is called on.
 */
private val recycleDirLazy by lazy { App.appContext.filesDir }
val Context.recycleBinPath: String
    get() = File(recycleDirLazy,"recycle_bin").absolutePath

/**
 * On versions where VersionUtils.isAndroidR holds, the root is the recycle bin directory itself.
 * Otherwise it is the internal files directory. getAllMedia rebases stored paths onto this root.
 */
val Context.rootFolderPath: String
    get() = if (VersionUtils.isAndroidR()) recycleBinPath else internalFilesPath

/**
 * The SD card test runs first, so a path that would also pass the OTG test still yields 2.
 */
fun Context.getFolderLocation(path: String) = when {
    FolderFilter.isSdCardPath(this, path) -> 2
    FileUtils.isPathOnOtg(this, path) -> 3
    else -> 1
}

/**
 * Stores the path with its file name and parent; setFavorite inserts this record into the
 * favorites table.
 */
fun Context.createDirectoryItem(path: String) = Favorite(path, PathUtils.getFilenameFromPath(path), PathUtils.getParentPath(path))

/**
 * These getters keep no reference of their own and fetch the database instance on each read. The
 * ones built on Impl classes also create a new wrapper each time.
 */
val Context.mediaEventDB: MediaDao get() = GalleryDatabase.getInstance(applicationContext).mediaDao()

val Context.imageTimeStampDB: DateTakenDao get() = DateTakenDaoImpl(GalleryDatabase.getInstance(applicationContext))

val Context.mediaScannerEntryDB: SimilarSizeDao get() = SimilarPhotoGroupDaoImpl(GalleryDatabase.getInstance(applicationContext))

val Context.directoryDao: RecordDao get() = PrivateFolderDaoImpl(GalleryDatabase.getInstance(applicationContext))

val Context.albumThumbNailDB: AlbumDao get() = GalleryDatabase.getInstance(applicationContext).albumDao()

val Context.favoriteDB: StoryDao get() = GalleryDatabase.getInstance(applicationContext).storyDao()

val Context.narrowDAO: FavoritesDao get() = GalleryDatabase.getInstance(applicationContext).favoritesDao()

val Context.deletedMediaDao: DirectoryDao get() = GalleryDatabase.getInstance(applicationContext).directoryCreateDao()

val Context.mediaCachedDao: ArrangeDeleteDao get() = GalleryDatabase.getInstance(applicationContext).arrangeDeleteDao()

val Context.folderCountDao: PendingOpsApi get() = GalleryDatabase.getInstance(applicationContext).vaultPendingOpDao()

/**
 * Returns every stored medium with its path rewritten under rootFolderPath, and mutates the
 * returned objects in place. Any exception while reading yields an empty list.
 */
fun Context.getAllMedia() : ArrayList<Medium> {
    var mediaList = arrayListOf<Medium>()
    try {
        mediaList = mediaEventDB.getAllUnfiltered() as ArrayList<Medium>
    }catch (e : Exception) {
        mediaList = ArrayList()
    }
    for (media in mediaList) {
        // Strips the root prefix first, then any leading "recycle_bin", then re-joins onto the
        // root. With root "/r", both "/r/a.jpg" and "recycle_bin/a.jpg" end up as "/r/a.jpg",
        // because File joins a child that starts with "/" onto the parent.
        if (media.path.startsWith(rootFolderPath)) {
            media.path = media.path.removePrefix(rootFolderPath)
        }
        media.path = File(rootFolderPath,media.path.removePrefix("recycle_bin")).toString()
    }
    return mediaList
}

val Context.internalFilesPath get() = filesDir.absolutePath

val Context.preferences: AppSettings
    get() = AppSettings.getInstance(App.appContext)

/**
 * Sorts a shallow clone, so the caller's list keeps its order. One of three strategies runs: the
 * custom order (bit 0x40), shuffle (bit 0x4000), or DirectoryComparator. Whichever runs, the
 * result then goes through movePinnedDirectoriesToFront.
 */
fun Context.getSortedDirectories(source: ArrayList<FolderItem>): ArrayList<FolderItem> {
    val sorting = preferences.getDirectorySortOrder()
    val dirs = source.clone() as ArrayList<FolderItem>
    // custom order stored as a JSON list of folder paths
    if (sorting and 0x40 != 0) {
        var customSorting = preferences.getString("directory_custom_sort", "")
        // An empty preference becomes "[]", so the parse below yields an empty list and every
        // folder falls through to the leftovers.
        if (customSorting.isEmpty()) {
            customSorting = gsonLazy.toJson(emptyList<String>())
        }
        val listType = object : TypeToken<List<String>>() {}.type
        val sortedPaths = gsonLazy.fromJson<List<String>>(StringReader(customSorting), listType)
        val sortedDirs = ArrayList<FolderItem>()
        for (sortedPath in sortedPaths!!) {
            // Each match is removed from dirs, so a path repeated in the saved list is placed only
            // once.
            val dir = dirs.firstOrNull { it.path == sortedPath }
            if (dir != null) {
                sortedDirs.add(dir)
                dirs.remove(dir)
            }
        }
        // Folders missing from the saved order go in front, in their source order. For saved [B,
        // A] and dirs [A, B, C], the result is [C, B, A].
        if (dirs.isNotEmpty()) {
            sortedDirs.addAll(0, dirs)
        }
        movePinnedDirectoriesToFront(sortedDirs)
        return sortedDirs
    }
    if (sorting and 0x4000 != 0) {
        dirs.shuffle()
        movePinnedDirectoriesToFront(dirs)
        return dirs
    }
    val comparator = DirectoryComparator(sorting)
    // DirectoryComparator is called as a function and its result is cast to Int for sortWith.
    dirs.sortWith { first, second -> comparator(first, second) as Int }
    movePinnedDirectoriesToFront(dirs)
    return dirs
}

/**
 * Reorders in place, and each later step can displace an earlier one. Pinned folders first go to
 * the front in their existing relative order. The folder named by new_folder_path then goes to
 * index 0. The recycle bin and "restored_from_private" go to an end, and "recent_photos_path" is
 * moved to index 0 last, so it always leads when present.
 */
fun Context.movePinnedDirectoriesToFront(dirs: ArrayList<FolderItem>) {
    val foundFolders = ArrayList<FolderItem>()
    val pinnedFolders = PinnedFolders.getStringSet(preferences, "pinned_folders")
    dirs.forEach {
        if (pinnedFolders.contains(it.path)) {
            foundFolders.add(it)
        }
    }
    dirs.removeAll(foundFolders)
    dirs.addAll(0, foundFolders)

    if (preferences.getString("new_folder_path", "").isNotEmpty()) {
        val newFolder = dirs.firstOrNull { it.path == preferences.getString("new_folder_path", "") }
        if (newFolder != null) {
            dirs.remove(newFolder)
            dirs.add(0, newFolder)
        }
    }

    // Both indexes are taken before anything is removed, so the second removal below must allow
    // for the first.
    val restoredIndex = dirs.indexOfFirst { it.path == "restored_from_private" }
    val recycleBinIndex = dirs.indexOfFirst { it.isRecycleBin }
    val hasRestored = restoredIndex != -1
    val hasRecycleBin = recycleBinIndex != -1
    if (hasRecycleBin && hasRestored) {
        val recycleBin = dirs.removeAt(recycleBinIndex)
        // Removing the recycle bin shifts later items down by one. With the bin at 2 and restored
        // at 5, restored is then found at 4.
        val restored = dirs.removeAt(if (restoredIndex > recycleBinIndex) restoredIndex - 1 else restoredIndex)
        // The default is true: restored goes second to last and the bin last. Otherwise the bin
        // takes index 0 and restored index 1.
        if (preferences.getBoolean("show_recycle_bin_last", true)) {
            dirs.add(dirs.size, restored)
            dirs.add(recycleBin)
        } else {
            dirs.add(0, recycleBin)
            dirs.add(1, restored)
        }
    } else if (hasRecycleBin && !hasRestored) {
        val index = dirs.indexOfFirst { it.isRecycleBin }
        if (index != -1) {
            val recycleBin = dirs.removeAt(index)
            if (preferences.getBoolean("show_recycle_bin_last", true)) {
                dirs.add(recycleBin)
            } else {
                dirs.add(0, recycleBin)
            }
        }
    } else if (!hasRecycleBin && hasRestored) {
        val index = dirs.indexOfFirst { it.path == "restored_from_private" }
        if (index != -1) {
            // With no recycle bin, the restored folder always moves to the end, whatever
            // show_recycle_bin_last says.
            dirs.add(dirs.removeAt(index))
        }
    }

    val recentFolder = dirs.firstOrNull { it.path == "recent_photos_path" }
    if (recentFolder != null) {
        dirs.remove(recentFolder)
        dirs.add(0, recentFolder)
    }
}

/**
 * Private folders share the pinned_folders set and are keyed as "private_" plus id; id 7 matches
 * "private_7". Pinned ones move to the front in their existing order.
 */
fun Context.movePinnedPrivateFoldersToFront(dirs: ArrayList<PrivateFolder>) {
    val foundFolders = ArrayList<PrivateFolder>()
    val pinnedFolders = PinnedFolders.getStringSet(preferences, "pinned_folders")
    dirs.forEach {
        if (pinnedFolders.contains("private_" + it.id)) {
            foundFolders.add(it)
        }
    }
    dirs.removeAll(foundFolders)
    dirs.addAll(0, foundFolders)
}

/**
 * 86400000 ms is one day, and the integer division truncates. An elapsed 30 h gives 1 (true),
 * while 23 h gives 0 (false).
 */
fun Context.hasDayPassedSinceStartShown(): Boolean =
    (System.currentTimeMillis() - preferences.getLong("start_last_show_time")) / 86400000 >= 1L

/**
 * Binds path to the view through view.tag and sets a placeholder background chosen by type and the
 * nightMode flag. It then loads through Glide, going through DocumentFileCache when that cache can
 * access the path. Any exception is passed to ExceptionLogger and the view keeps its placeholder.
 */
fun Context.loadThumbnail(
    type: Int,
    path: String,
    signature: ObjectKey,
    view: ImageView, includeGIF: Boolean, vcj : BiFunction<Boolean, String?, Unit>?
) {
    try {
        val isPrivatePath = path.startsWith(StoragePaths.getBaseExternalStoragePrivateDirPath())
        // nightMode is also true for paths under the private external directory and whenever
        // includeGIF is set, which switches every resource choice below to its alternate.
        val nightMode =
            preferences.isNightMode || isPrivatePath
                    || includeGIF

        // Rewrapping the key's string form into a new ObjectKey ties Glide's cache entries to the
        // caller's signature, so a new signature forces a reload. RGB_565 uses 2 bytes per pixel
        // instead of 4.
        var options = RequestOptions()
            .signature(ObjectKey(signature.toString()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .format(DecodeFormat.PREFER_RGB_565)
        options = options.centerCrop()

        val builder = Glide
            .with(applicationContext)

        view.tag = path
        val resId = when {
            type == 2 && nightMode -> 2131232203
            type == 2 -> 2131232202
            nightMode -> 2131231997
            else -> 2131231996
        }

        // The resource id is remembered in a keyed tag, so a recycled view is only given a new
        // background when the resource actually changes.
        if (view.background == null || view.getTag(2131364433) != resId) {
            view.setBackgroundResource(resId)
            view.setTag(2131364433, resId)
        }

        // Types 1, 8, 16 and 4 share one error resource pair, type 2 uses its own, and any other
        // type keeps the options as built above.
        when (type) {
            1, 8, 16 -> {
                options.error(if (nightMode) 2131231995 else 2131231994).dontAnimate()
                builder.`as`(Drawable::class.java)
            }

            4 -> {
                options.error(if (nightMode) 2131231995 else 2131231994)
                options.dontAnimate()
                builder.`as`(Drawable::class.java)
            }

            2 -> options = options
                .error(if (nightMode) 2131232184 else 2131232183)
                .dontAnimate()
        }

        // Paths the document cache can reach load asynchronously through ImageLoadCallback. All
        // others load directly from the path with ImageViewLoadListener reporting to vcj.
        if (DocumentFileCache.canAccessPath(path)) {
            DocumentFileCache.loadFileDocumentAsync(path, ImageLoadCallback(path, view, builder, options, vcj, 0))
        } else {
            val model = builder.load(path)
            model.apply(options)
                .listener(ImageViewLoadListener(vcj, view))
                .into(view)
        }
    } catch (e : Exception) {
        ExceptionLogger.log(e, e)
    }
}

fun Context.loadThumbnailWithDefaults(
    type: Int,
    path: String,
    signature: ObjectKey,
    view: ImageView, includeGIF: Boolean = false, vcj : BiFunction<Boolean, String?, Unit>? = null
) {
    // Returns without loading for an empty path or for any type other than 1, 2, 4 or 8. That
    // includes 16, even though loadThumbnail handles it.
    if (TextUtils.isEmpty(path)) return
    if (type != 1 && type != 2 && type != 4 && type != 8)
        return

    loadThumbnail(type, path, signature, view, includeGIF, vcj)
}

/**
 * Builds Medium objects straight from file paths, checking the favorites table once per path.
 * Taken dates are read from date_takens in chunks produced by ListSplitter. Output order matches
 * sourcePaths.
 */
fun Context.getMediaFromPaths(sourcePaths: ArrayList<String>): ArrayList<Medium> {
    val dateTakens = ArrayList<DateTaken>()
    ListSplitter.split(sourcePaths).forEach {
        dateTakens.addAll(imageTimeStampDB.getGroupsByPaths(it))
    }

    val media = ArrayList<Medium>(sourcePaths.size)
    sourcePaths.forEach {
        // The checks run in order, so a path is classed as video (2) before GIF (4), RAW (8) or
        // SVG (16), and falls back to 1.
        val type = when {
            PathUtils.isVideo(it) -> 2
            PathUtils.isGif(it) -> 4
            PathUtils.isRawFile(it) -> 8
            PathUtils.isSvgPath(it) -> 16
            else -> 1
        }

        val isFav: Boolean = narrowDAO.isFavorite(it)
        // Only type 2 gets a duration; every other type stores 0.
        val video = if (type == 2) MediaIndexHelper.getVideoDuration(
            it,
            true
        ) else 0
        val file = File(it)
        // A stored taken date wins; otherwise the file's mtime is used, which java.io.File reports
        // as 0 for a missing file.
        val dateTaken = dateTakens.firstOrNull { taken -> taken.fullPath == it }?.taken ?: file.lastModified()

        media.add(Medium(null, PathUtils.getFilenameFromPath(it), it, PathUtils.getParentPath(it), file.lastModified(), dateTaken, file.length(), type, video, isFav, 0L))
    }
    return media
}

/**
 * Copies stored taken dates onto the given media and persists only the ones that changed. Any
 * Throwable is printed and swallowed.
 */
fun Context.updateTakenDates(mediumList: List<Medium>) {
    try {
        val dbMap = HashMap<String, Long>()
        imageTimeStampDB.getAllGroups().forEach { taken ->
            dbMap[taken.fullPath] = taken.taken
        }

        val changedMedia = ArrayList<Medium>()
        mediumList.forEach {
            // remove() means a path repeated in mediumList is updated only the first time it
            // appears.
            val dbTaken = dbMap.remove(it.path)
            // A stored 0 never overwrites; for example, a medium with taken 500 and stored 900
            // becomes 900 and is saved.
            if (dbTaken != null && dbTaken != 0L && it.taken != dbTaken) {
                it.taken = dbTaken
                changedMedia.add(it)
            }
        }
        if (changedMedia.isNotEmpty()) {
            mediaEventDB.updateMedia(changedMedia)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun Context.scanFolder(path: String, sender: FilterPredicate? = null) {
    // MediumLoader runs through Helpers.ensureBackgroundThread, and the call returns at once.
    Helpers.ensureBackgroundThread(MediumLoader(this, path, sender, -1))
}

/**
 * Returns media for a folder or for the "favorites" key, filtered by type bits. Any exception is
 * printed, reported to CrashReporter and turned into an empty list.
 */
fun Context.getMediaList(
    folderPath: String,
    getVideosOnly: Boolean,
    getImagesOnly: Boolean,
    contentType: Int
): ArrayList<Medium> {
    return try {
        val files = ArrayList<String>()
        val tempHiddenPath = preferences.temporarilyShowHidden

        // Without getImagesOnly the mask is 15 (bits 1, 2, 4, 8). Bit 16 is then unset, so the SVG
        // clauses below never match.
        val type = if (getImagesOnly) contentType else 15

        if (folderPath != "favorites") {
            // The getVideosOnly case reads from the media table rather than the disk.
            if (getVideosOnly) {
                val mediaTypes = MediaFolderQueries.getMediaTypes(type)
                return mediaEventDB.getMediaByFilter(listOf(folderPath), mediaTypes) as ArrayList<Medium>
            }
            // listFiles gives null for a path that is not a readable directory, which leads to an
            // empty result.
            val filesToProcess = File(folderPath).listFiles()
            if (filesToProcess != null) {
                val toAdd = mutableListOf<File>()
                for (file in filesToProcess) {
                    val path = file.absolutePath
                    if (File(path).isDirectory || !PathUtils.isMediaPath(path)) continue
                    // Dot-files are skipped unless temporarilyShowHidden is set.
                    if (!tempHiddenPath && file.name.startsWith('.')) {
                        continue
                    }

                    // Each mask bit pairs with one file test, and a file is kept if any pair
                    // holds. With mask 5, only files passing matchesSystemPath or ending in ".gif"
                    // survive.
                    if ((file.matchesSystemPath() && type and 1 != 0) ||
                        (file.matchesAppPath() && type and 2 != 0) ||
                        (file.absolutePath.endsWith(".gif", true) && type and 4 != 0) ||
                        (file.matchesTrashPath() && type and 8 != 0) ||
                        (PathUtils.isSvgPath(file.absolutePath) && type and 16 != 0)
                    ) {
                        toAdd.add(file)
                    }
                }

                toAdd.forEach {
                    files.add(it.absolutePath)
                }
            }

            return getMediaFromPaths(files)
        }

        // Favorites come from the media table, exclude private items, and are kept when their type
        // value has its bit set in the mask.
        mediaEventDB.getFavoriteMedia().filter { fav ->
            !fav.isPrivate &&
                    ((type and 1 != 0 && fav.type == 1) ||
                            (type and 2 != 0 && fav.type == 2) ||
                            (type and 4 != 0 && fav.type == 4) ||
                            (type and 8 != 0 && fav.type == 8) ||
                            (type and 16 != 0 && fav.type == 16))
        } as ArrayList<Medium>
    } catch (e: Exception) {
        e.printStackTrace()
        CrashReporter.getInstance().recordException(e)
        ArrayList()
    }
}

/**
 * Exact matches against the storage roots and the special keys are checked in the order written.
 * Any other path gets its last segment, except WhatsApp media paths, which use a display name from
 * Helpers.whatsAppFolderNames when the path ends in a known key.
 */
fun Context.getFolderTitle(path: String): String {
    return when (path) {
        getInternalStoragePath() -> getString(2131886841)
        getSdCardPath() -> getString(2131887395)
        getExtSdPath() -> getString(2131887763)
        "recent_default_path" -> getString(2131887292)
        "recent_photos_path" -> getString(2131886147)
        "favorites" -> getString(2131886643)
        "recycle_bin" -> getLocalizedFolderName("recycle_bin")
        "restored_from_private" -> getLocalizedFolderName("restored_from_private")
        else -> {
            if (path.contains("/WhatsApp/Media/") || path.endsWith("/WhatsApp/Media")) {
                val whatsAppFolder = Helpers.whatsAppFolderNames.keys.firstOrNull { path.endsWith(it) }
                if (whatsAppFolder != null) {
                    Helpers.whatsAppFolderNames.getValue(whatsAppFolder)
                } else {
                    PathUtils.getFilenameFromPath(path)
                }
            } else PathUtils.getFilenameFromPath(path)
        }
    }
}

/**
 * Resolves a date through a chain: date_takens (when forceDBCheck is set), then MediaStore, then
 * EXIF, then mtime. Each positive stamp is raised to at least the mtime, so a stored 1000 with
 * mtime 5000 returns 5000. Any exception returns 0.
 */
fun Context.getLastModifiedOrMetadata(
    path: String,
    dateTakenMap: HashMap<String, Long>? = null,
    forceDBCheck: Boolean = true,
    dbImageTimeStamps: HashMap<String, Long>? = null,
): Long {
    return try {
        val lastModified = File(path).lastModified()

        if (forceDBCheck) {
            // A non-empty dbImageTimeStamps map replaces the per-path table query. A null or empty
            // map means one query per call.
            val dbStamp = if (!dbImageTimeStamps.isNullOrEmpty()) {
                dbImageTimeStamps[path]
            } else {
                imageTimeStampDB.getGroup(path)?.taken
            }

            if (dbStamp != null && dbStamp > 0L) {
                return dbStamp.coerceAtLeast(lastModified)
            }
        }

        // A non-empty dateTakenMap replaces the per-path MediaStore query, in the same way.
        val mediaStoreStamp = if (!dateTakenMap.isNullOrEmpty()) dateTakenMap[path]
        else getFileDateTaken(path)

        if (mediaStoreStamp != null && mediaStoreStamp > 0L) {
            return mediaStoreStamp.coerceAtLeast(lastModified)
        }

        // With logExceptions true, getExifDate already returns the mtime when no EXIF date exists,
        // so both branches of the last step fall back to mtime.
        val exifDate = getExifDate(path, logExceptions = true)
        if (exifDate > 0L) exifDate.coerceAtLeast(lastModified) else lastModified
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
}

/**
 * Summarizes one folder's media as a FolderItem holding its thumbnail, count, dates, size, type
 * bits and sort value. The thumbnail is a saved album cover when its file exists, otherwise the
 * first existing medium in the folder's own sort order.
 */
fun Context.buildFolderInfo(
    path: String,
    mediaFiles: ArrayList<Medium>,
    albumCovers: ArrayList<AlbumCover>,
    countSize: Boolean
) : FolderItem {
    // groupMedia may return entries that are not Medium; only Medium entries are used for the
    // thumbnail.
    val files = MediaFetcher(this).groupMedia(path, mediaFiles)

    var coverThumbnail: String? = null
    val iterator = albumCovers.iterator()
    while (iterator.hasNext()) {
        val albumCover = iterator.next()
        if (albumCover.path == path) {
            if (File(albumCover.tmb).exists()) {
                coverThumbnail = albumCover.tmb
            } else {
                // A cover whose file is gone is removed from the caller's list, and the whole list
                // is rewritten to "album_covers". The break right after the removal keeps the
                // iterator from advancing over the changed list.
                albumCovers.remove(albumCover)
                FileWriter.write(Gson().toJson(albumCovers), "album_covers")
            }
            break
        }
    }

    val thumbnail = coverThumbnail ?: run {
        val sortedMedia = files.filterIsInstance<Medium>().toMutableList()
        val sortingType = preferences.getSortOrderForFolder(path)
        if (sortingType and 0x4000 != 0) {
            sortedMedia.shuffle()
        } else {
            try {
                val locale = Locale.getDefault()
                // lowercase sort keys for sorting by name or by path
                val sortKeys = when {
                    sortingType and 1 != 0 -> IdentityHashMap<Medium, String>(sortedMedia.size).apply {
                        sortedMedia.forEach { put(it, it.name.lowercase(locale)) }
                    }
                    sortingType and 0x20 != 0 -> IdentityHashMap<Medium, String>(sortedMedia.size).apply {
                        sortedMedia.forEach { put(it, it.path.lowercase(locale)) }
                    }
                    else -> null
                }
                sortedMedia.sortWith(MediaComparator(sortingType, sortKeys, locale))
            } catch (e: Exception) {
            }
        }
        // An empty string when no medium exists on disk.
        sortedMedia.firstOrNull { File(it.path).exists() }?.path ?: ""
    }

    // Only the first and last items are compared, so the folder dates depend on mediaFiles already
    // being in order. With modified values 100 and 300, ascending gives 100 and descending 300. An
    // empty list falls back to the all-zero placeholder and gives 0.
    val sortAsc = preferences.getDirectorySortOrder() and 0x400 == 0
    val medium = Medium(0, "", "", "",
        0, 0, 0, 0, 0, false,
        0
    )
    val firstItem = mediaFiles.firstOrNull() ?: medium
    val lastItem = mediaFiles.lastOrNull() ?: medium
    val defaultName: String = getFolderTitle(path)
    val lastModified: Long = if (sortAsc) minOf(firstItem.modified, lastItem.modified) else maxOf(firstItem.modified, lastItem.modified)
    val dateTaken: Long = if (sortAsc) minOf(firstItem.taken, lastItem.taken) else maxOf(firstItem.taken, lastItem.taken)
    // Total bytes of the folder's media when countSize is set, otherwise 0.
    val dirVideo = if (countSize) mediaFiles.map { it.size }.sum() else 0L

    val containsImage = mediaFiles.any { it.isImage() }
    val containsVideo = mediaFiles.any { it.isVideo() }
    val containsGIF = mediaFiles.any { it.isGIF() }
    val containsRAW = mediaFiles.any { it.isRaw() }
    val containsSVG = mediaFiles.any { it.isSVG() }
    // One bit per kind present; a folder holding images and GIFs gets 1 + 4 = 5.
    var types = 0
    if (containsImage) {
        types += 1
    }
    if (containsVideo) {
        types += 2
    }
    if (containsGIF) {
        types += 4
    }
    if (containsRAW) {
        types += 8
    }
    if (containsSVG) {
        types += 16
    }

    val sortValues = getSortedPath(mediaFiles, path, defaultName, dirVideo, preferences.getDirectorySortOrder())
    return FolderItem(path, thumbnail, defaultName, mediaFiles.size, lastModified, dateTaken, dirVideo, getFolderLocation(path), types, sortValues, false)
}

/**
 * Returns the string a folder is sorted by. Bit 1 gives the name, bit 0x20 the path and bit 4 the
 * size, checked in that order. Otherwise the first or last medium's modified (bit 2) or taken (bit
 * 8) time is used, and "0" if neither bit is set.
 */
fun Context.getSortedPath(
    media: ArrayList<Medium>,
    path: String,
    folderName: String,
    newFolderSize: Long,
    sorting: Int = preferences.getDirectorySortOrder()
    ) : String {
    when {
        sorting and 1 != 0 -> return folderName
        sorting and 0x20 != 0 -> return path
        sorting and 4 != 0 -> {

            return newFolderSize.toString()
        }
    }

    val sortedMedia: List<Medium> = when {
        sorting and 2 != 0 -> media.sortedBy { it.modified }
        sorting and 8 != 0 -> media.sortedBy { it.taken }
        else -> media
    }

    // Ascending unless 0x400 is set. For sorting 2 or 0x400 with modified values [5, 9, 3], sorted
    // [3, 5, 9] gives "9"; an empty list returns "".
    val medium = (if (sorting and 0x400 == 0) sortedMedia.firstOrNull() else sortedMedia.lastOrNull())
        ?: return ""

    return when {
        sorting and 2 != 0 -> medium.modified
        sorting and 8 != 0 -> medium.taken
        else -> 0
    }.toString()
}

/**
 * DateTimeOriginal takes precedence over DateTime. When neither is present, logExceptions chooses
 * between the mtime and 0. Any exception, such as an unreadable file, returns 0.
 */
fun Context.getExifDate(path: String, logExceptions: Boolean) = try {
    val exif = ExifInterface(path)
    val dateTime =
        exif.getAttribute("DateTimeOriginal") ?: exif.getAttribute("DateTime")

    if (dateTime.isNullOrEmpty()) {
        if (logExceptions)
            File(path).lastModified()
        else
            0L
    } else {
        ExifDateParser.parse(dateTime)
    }
} catch (e: Exception) {
    e.printStackTrace()
    0L
}

/**
 * Lists the parent folders of .nomedia files known to MediaStore, newest first. Errors are
 * swallowed and the folders collected so far are returned; the cursor is closed in finally.
 */
fun Context.getNoMediaFolders(): ArrayList<String> {
    val folders = ArrayList<String>()
    val uri = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
    // The LIKE pattern matches anywhere in the title, so the exact-name check below is what limits
    // results to files named ".nomedia".
    val selectionArgs = arrayOf("0", "%.nomedia%")
    val otgPath = preferences.getOtgRealPath()
    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(
            uri, projection, "media_type = ? AND title LIKE ?", selectionArgs, "date_modified DESC"
        )
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val path = cursor.getStringOrDefault(MediaStore.Files.FileColumns.DATA)
                if (!path.isNullOrEmpty()) {
                    val noMediaFile = File(path)
                    // Folders are dropped when the file is gone (on the OTG drive too) or when
                    // they are the storage root itself.
                    if (FolderFilter.pathExists(this, noMediaFile.absolutePath, otgPath) &&
                        noMediaFile.name == ".nomedia" &&
                        noMediaFile.parent != Environment.getExternalStorageDirectory().absolutePath
                    ) {
                        folders.add(noMediaFile.parent)
                    }
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
    } finally {
        cursor?.close()
    }
    return folders
}

/**
 * Returns the DATE_TAKEN of the first matching row that reads without throwing, or 0 when no row
 * does. use closes the cursor even on the early return.
 */
fun Context.getFileDateTaken(path: String): Long {
    val projection = arrayOf(
        MediaStore.Files.FileColumns.DATE_TAKEN
    )

    val uri = MediaStore.Files.getContentUri("external")
    val selection = "${MediaStore.Files.FileColumns.DATA} = ?"
    val selectionArgs = arrayOf(path)
    val sortOrder = null

    contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)?.use { cursor ->
        if (cursor.moveToFirst()) {
            do {
                try {
                    return cursor.getLongOrDefault(MediaStore.Files.FileColumns.DATE_TAKEN)
                } catch (e: Exception) {
                }
            } while (cursor.moveToNext())
        }
    }

    return 0L
}

/**
 * Any exception yields an empty list.
 */
fun Context.getFavoritePaths(): ArrayList<String> {
    return try {
        narrowDAO.getAllPaths() as ArrayList<String>
    } catch (e: Exception) {
        ArrayList()
    }
}

/**
 * Recomputes one folder's summary and writes it to the album table. Failures on the insert are
 * ignored.
 */
fun Context.saveFolderInfo(path: String) {
    val mediaStoreHelper = MediaFetcher(applicationContext)
    val albumCovers = preferences.albumCovers
    val folderSorting = preferences.getSortOrderForFolder(path)
    val folderGrouping = preferences.getGroupByForFolder(path)

    // Taken dates are resolved only when some directory sort, folder sort or grouping bit needs
    // them.
    val getProperDateTaken = preferences.getDirectorySortOrder() and 8 != 0 ||
            folderSorting and 8 != 0 ||
            folderGrouping and 4 != 0 ||
            folderGrouping and 0x80 != 0

    val getProperLastModified = preferences.getDirectorySortOrder() and 2 != 0 ||
            folderSorting and 2 != 0 ||
            folderGrouping and 2 != 0 ||
            folderGrouping and 0x40 != 0

    // Sizes are summed only when the directory sort is by size (bit 4).
    val getProperFileSize = preferences.getDirectorySortOrder() and 4 != 0
    val mediaFiles = mediaStoreHelper.loadMedia(path, getProperDateTaken, getFavoritePaths(), true, HashMap(), false, preferences.getFilterMedia())
    val mediaFile = buildFolderInfo(path, mediaFiles, albumCovers, getProperFileSize)

    try {
        albumThumbNailDB.insertAlbumFull(
            mediaFile.mediaCnt,
            mediaFile.types,
            mediaFile.modified,
            mediaFile.taken,
            mediaFile.size,
            mediaFile.path,
            mediaFile.tmb,
            mediaFile.sortValue
        )
    } catch (e: Exception) {
    }
}

/**
 * Keeps the media flag and the favorites table in step, then tells listeners and PagedMediaCache
 * in both cases.
 */
fun Context.setFavorite(path: String, add: Boolean) {
    if (add) {
        mediaEventDB.updateFlag(path, true)
        narrowDAO.insert(createDirectoryItem(path))
    } else {
        mediaEventDB.updateFlag(path, false)
        narrowDAO.deleteByPath(path)

        val favoritesFolder = albumThumbNailDB.getAlbum("favorites")
        // A count of 1 means the item just removed was the album's last, so the "favorites" album
        // row is deleted.
        if (favoritesFolder != null && favoritesFolder.mediaCnt == 1) {
            albumThumbNailDB.deleteAlbum("favorites")
        }
    }
    EventDispatcher.getDefault().post(FavoriteFilter(path, add))
    PagedMediaCache.setFavoriteForPaths(paths = setOf(path), isFavorite = add)
}

fun Context.scheduleTimestampUpdate(pathMap: HashMap<String, String>) {
    // Runs on ThreadUtils' executor; the call returns before the update happens.
    ThreadUtils.getExecutor().execute(
        DispatchRunnable(1, pathMap, this)
    )
}

/**
 * Saves the given taken dates as-is in one batch, stamping each row with the current time in whole
 * seconds as an Int. Any Throwable is swallowed.
 */
fun Context.insertMediaRecords(records: HashMap<String, Long>) {
    try {
        val dateTakens = ArrayList<DateTaken>()
        for ((path, dateTaken) in records) {
            val filename = PathUtils.getFilenameFromPath(path)
            val parentPath = PathUtils.getParentPath(path)
            val timestampInSeconds = (System.currentTimeMillis() / 1000).toInt()
            val dir = DateTaken(path, timestampInSeconds, filename, parentPath, dateTaken)
            dateTakens.add(dir)
        }
        imageTimeStampDB.saveGroups(dateTakens)
    } catch (e: Throwable) {
    }
}

fun Context.insertMediaRecord(path: String, taken: Long?) {
    try {
        // A null or 0 date is resolved through the full getLastModifiedOrMetadata chain, including
        // the table lookup.
        val dateTaken = if (taken != null && taken != 0L) taken else this.getLastModifiedOrMetadata(path)

        val filename = PathUtils.getFilenameFromPath(path)

        val parentPath = PathUtils.getParentPath(path)

        val timestampInSeconds = (System.currentTimeMillis() / 1000).toInt()
        val dir = DateTaken(path, timestampInSeconds, filename, parentPath, dateTaken)
        imageTimeStampDB.saveGroup(dir)

    } catch (e: Throwable) {
    }
}

/**
 * Builds one merged timestamp map up front and passes it as dateTakenMap with forceDBCheck false.
 * Each path then avoids its own table and MediaStore queries, unless the map is empty.
 */
fun Context.insertPaths(pathList: List<String>) {
    try {
        val newImages = ArrayList<DateTaken>()

        val dbImageTimeStamps: HashMap<String, Long> = getMediaTimestampMap()

        for (path in pathList) {
            val curTaken = getLastModifiedOrMetadata(path, dbImageTimeStamps, false)
            val filename = PathUtils.getFilenameFromPath(path)
            val parentPath = PathUtils.getParentPath(path)
            val timestampInSeconds = (System.currentTimeMillis() / 1000).toInt()
            val dir = DateTaken(path, timestampInSeconds, filename, parentPath, curTaken)
            newImages.add(dir)
        }
        imageTimeStampDB.saveGroups(newImages)
    } catch (e: Throwable) {
    }
}

/**
 * Reads every non-zero MediaStore DATE_TAKEN by path, then lets date_takens rows overwrite
 * matching paths. If the MediaStore step fails or runs out of memory, the map is returned as
 * filled so far without the table step. A table failure keeps the MediaStore entries.
 */
@SuppressLint("Range")
fun Context.getMediaTimestampMap(): HashMap<String, Long> =
    HashMap<String, Long>().run {
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN
        )
        val uri = MediaStore.Files.getContentUri("external")
        try {
            contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val dateTaken = cursor.getLongOrDefault(MediaStore.Images.Media.DATE_TAKEN)
                        if (dateTaken != 0L)
                            this[cursor.getStringOrDefault(MediaStore.Images.Media.DATA)] = dateTaken
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            return this
        } catch (e: OutOfMemoryError) {
            return this
        }

        try {
            imageTimeStampDB.getAllGroups().forEach { dateTaken ->
                this[dateTaken.fullPath] = dateTaken.taken
            }
        } catch (e: Exception) {

        } catch (e: OutOfMemoryError) {
        }

        this
    }

/**
 * Static entry point to the helpers above, for callers that reach them through the class name,
 * e.g. `AppDatabases.getPreferences(context)` or `AppDatabases.getDirectoryDao(context)`. The
 * `...WithDefaults` forms take the mask of a call with default arguments: a set bit means that the
 * argument at that position (the context is position 0) takes its default value.
 */
class AppDatabases private constructor() {
    companion object {
        // Settings.
        @JvmStatic fun getPreferences(context: Context): AppSettings = context.preferences

        /** Opens the database (builds the Room singleton) so later reads find it ready. */
        @JvmStatic fun initialize(context: Context) {
            GalleryDatabase.getInstance(context)
        }

        // Data access objects.
        @JvmStatic fun getRecordDao(context: Context): MediaDao = context.mediaEventDB
        @JvmStatic fun getDirectoryDao(context: Context): RecordDao = context.directoryDao
        @JvmStatic fun getThumbnailDao(context: Context): AlbumDao = context.albumThumbNailDB
        /** The favorites table (a medium's favorite flag is kept here by path). */
        @JvmStatic fun getPathDao(context: Context): FavoritesDao = context.narrowDAO
        /** The date_takens table: taken dates resolved once and kept by path. */
        @JvmStatic fun getFileDao(context: Context): DateTakenDao = context.imageTimeStampDB
        @JvmStatic fun getDeletedFileDao(context: Context): DirectoryDao = context.deletedMediaDao
        @JvmStatic fun getCacheDao(context: Context): ArrangeDeleteDao = context.mediaCachedDao

        // Paths.
        @JvmStatic fun getRootFolderPath(context: Context): String = context.rootFolderPath
        @JvmStatic fun getRecycleBinPath(context: Context): String = context.recycleBinPath

        /** The recycle bin under the app's internal files directory, used before Android 11. */
        @JvmStatic fun getAltRecycleBinPath(context: Context): String =
            File(context.internalFilesPath, "recycle_bin").absolutePath

        /** 1 internal, 2 SD card, 3 OTG. */
        @JvmStatic fun getFolderType(context: Context, path: String): Int = context.getFolderLocation(path)

        // Media and folders.
        @JvmStatic fun getAllMedia(context: Context): ArrayList<Medium> = context.getAllMedia()

        @JvmStatic fun getMediaList(
            context: Context,
            folderPath: String,
            getVideosOnly: Boolean,
            getImagesOnly: Boolean,
            contentType: Int
        ): ArrayList<Medium> = context.getMediaList(folderPath, getVideosOnly, getImagesOnly, contentType)

        @JvmStatic fun getNoMediaFolders(context: Context): ArrayList<String> = context.getNoMediaFolders()
        @JvmStatic fun getFavoritePaths(context: Context): ArrayList<String> = context.getFavoritePaths()
        @JvmStatic fun getExifDate(context: Context, path: String, logExceptions: Boolean): Long = context.getExifDate(path, logExceptions)
        @JvmStatic fun getTimestampMap(context: Context): HashMap<String, Long> = context.getMediaTimestampMap()
        @JvmStatic fun setFavorite(context: Context, path: String, add: Boolean) = context.setFavorite(path, add)
        @JvmStatic fun scheduleTimestampUpdate(context: Context, pathMap: HashMap<String, String>) = context.scheduleTimestampUpdate(pathMap)
        @JvmStatic fun insertMediaRecord(context: Context, path: String, taken: Long?) = context.insertMediaRecord(path, taken)
        @JvmStatic fun saveEntries(context: Context, records: HashMap<String, Long>) = context.insertMediaRecords(records)
        @JvmStatic fun addPathsToDB(context: Context, pathList: List<String>) = context.insertPaths(pathList)
        @JvmStatic fun isLastShownOverDayAgo(context: Context): Boolean = context.hasDayPassedSinceStartShown()

        @JvmStatic fun pinPrivateDirectories(context: Context, dirs: ArrayList<PrivateFolder>) = context.movePinnedPrivateFoldersToFront(dirs)

        @JvmStatic fun scanFolder(context: Context, path: String, sender: FilterPredicate?) = context.scanFolder(path, sender)

        /**
         * Bit 4 stands for sender (position 3), which then becomes null.
         */
        @JvmStatic fun scanFolder(context: Context, path: String, sender: FilterPredicate?, mask: Int) =
            context.scanFolder(path, if (mask and 4 != 0) null else sender)

        /**
         * Bit 4 clears dateTakenMap. forceDBCheck and dbImageTimeStamps always take their defaults
         * here.
         */
        @JvmStatic fun getTimestampWithDefaults(
            context: Context,
            path: String,
            dateTakenMap: HashMap<String, Long>?,
            mask: Int
        ): Long = context.getLastModifiedOrMetadata(path, if (mask and 4 != 0) null else dateTakenMap)

        @JvmStatic fun getLastModifiedOrMetadata(
            context: Context,
            path: String,
            dateTakenMap: HashMap<String, Long>?,
            forceDBCheck: Boolean,
            dbImageTimeStamps: HashMap<String, Long>?
        ): Long = context.getLastModifiedOrMetadata(path, dateTakenMap, forceDBCheck, dbImageTimeStamps)

        /**
         * Without JvmOverloads, Java callers still have to pass sorting; the default only applies
         * to Kotlin callers.
         */
        @JvmStatic fun getSortedPath(
            context: Context,
            media: ArrayList<Medium>,
            path: String,
            folderName: String,
            newFolderSize: Long,
            sorting: Int = context.preferences.getDirectorySortOrder()
        ): String = context.getSortedPath(media, path, folderName, newFolderSize, sorting)

        /**
         * Bit 32 forces includeGIF false and bit 64 drops vcj. This calls loadThumbnail directly,
         * so the path and type guards of the extension loadThumbnailWithDefaults are not applied.
         */
        @JvmStatic fun loadThumbnailWithDefaults(
            context: Context,
            type: Int,
            path: String,
            signature: ObjectKey,
            view: ImageView,
            includeGIF: Boolean,
            vcj: BiFunction<Boolean, String?, Unit>?,
            mask: Int
        ) = context.loadThumbnail(
            type, path, signature, view,
            if (mask and 32 != 0) false else includeGIF,
            if (mask and 64 != 0) null else vcj
        )
    }
}
