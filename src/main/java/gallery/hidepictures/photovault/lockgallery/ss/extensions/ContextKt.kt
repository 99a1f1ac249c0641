/*
 * Builds the gallery's media and folder data by combining the GalleryDatabase DAOs, MediaStore
 * queries, EXIF tags and the file system. A photo's date taken is resolved by resolveTimestamp in
 * a fixed order: the stored timestamp table, then MediaStore, then EXIF, then the file's
 * modification time. Any value later than the modification time is replaced by it, and the result
 * is written back through the cache helpers. Folder contents come from getMediaFiles, which calls
 * createMediaFromPaths; createDirectoryFromMedia then summarizes them into a Directory.
 * getSortedDirectories orders those directories by the bit flags in config, and loadImage draws
 * thumbnails with Glide. Most functions catch their own errors and return an empty list, zero or
 * null instead of throwing.
 */
package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.PictureDrawable
import android.media.AudioManager
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView
import androidx.activity.i0_2
import androidx.appcompat.widget.g1_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.material.imageview.ShapeableImageView
import androidx.exifinterface.media.ExifInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.helpers.getLongOrDefault as getLongValue
import app.helpers.getStringOrDefault as getStringValue
import app.dates.ExifDateParser
import app.gallery.model.AlbumCover
import entities.DateTakenEntity
import app.gallery.model.Directory
import app.gallery.model.Favorite
import app.gallery.model.PrivateFolder
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.data.MediaComparator
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.data.MediaFolderQueries
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.MediaTypes
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.internalStoragePath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.otgPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.sdCardPath
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig
import gallery.hidepictures.photovault.lockgallery.ss.helpers.ThumbnailLoadListener
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths as PathUtils
import app.media.query.AlbumDao
import app.media.query.ArrangeDeleteDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DateTakenDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DirectoryDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FolderDao
import app.media.query.MediaDao
import app.deferred.getDurationSeconds as getVideoDuration
import app.events.ErrorLogger
import tasks.TaskLauncher
import app.util3.SdkChecks
import svg.SvgLayerListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.LazyThreadSafetyMode

/**
 * Resolved once, on first access, from App.getAppContext(), so the application context must
 * already exist by then; recycleBinPath builds on it.
 */
val RECYCLE_BIN_DIR: File by lazy { App.getAppContext().filesDir }

/**
 * Shared by the sorting helpers and created without locking (LazyThreadSafetyMode.NONE).
 */
val mGson: Gson by lazy(LazyThreadSafetyMode.NONE) { Gson() }

/**
 * Always the recycle_bin child of RECYCLE_BIN_DIR, whatever the receiver context; for example
 * <filesDir>/recycle_bin.
 */
val Context.recycleBinPath: String
    get() = File(RECYCLE_BIN_DIR, "recycle_bin").absolutePath

/**
 * Either the recycle_bin subfolder of filesDir or filesDir itself, the subfolder from Android 11 on.
 */
val Context.recycleBinRoot: String
    get() = if (SdkChecks.isAndroid11OrLater()) recycleBinPath else getInternalFilesPath()

/**
 * Returns a storage code that createDirectoryFromMedia stores in each Directory: 2 for SD card, 3
 * for OTG, 1 for anything else. SD is tested first, so a path that matches both gets 2.
 */
fun Context.getMediaType(path: String): Int {
    return when {
        FileUtils.isPathOnSd(this, path) -> 2
        FileUtils.isPathOnOtg(this, path) -> 3
        else -> 1
    }
}

fun Context.getInternalFilesPath(): String {
    return this.filesDir.absolutePath
}

/**
 * A new AdConfig on every access, always built on the application context rather than the
 * receiver; functions that read config several times create several objects.
 */
val Context.config: AdConfig get() = AdConfig(App.getAppContext())


/**
 * Each DAO getter calls GalleryDatabase.getInstance on every access instead of keeping a
 * reference; the DAO is picked by the method called on the database.
 */
val Context.mediumDao: MediaDao get() = GalleryDatabase.getInstance(applicationContext).mediaDao()

val Context.directoryDao: DirectoryDao get() = GalleryDatabase.getInstance(applicationContext).directoryCreateDao()

val Context.timestampDao: DateTakenDao get() = GalleryDatabase.getInstance(applicationContext).dateTakenDao()

val Context.hiddenPathDao: FavoritesDao get() = GalleryDatabase.getInstance(applicationContext).favoritesDao()

val Context.cachedDao: ArrangeDeleteDao get() = GalleryDatabase.getInstance(applicationContext).arrangeDeleteDao()

val Context.folderDao: FolderDao get() = GalleryDatabase.getInstance(applicationContext).folderDao()

/**
 * Returns the same DAO type and instance source as folderDao; updateFavorite reads the favorites
 * folder row through it.
 */
val Context.directoriesDao: FolderDao get() = GalleryDatabase.getInstance(applicationContext).folderDao()

fun Context.getAlbumDao(): AlbumDao = GalleryDatabase.getInstance(applicationContext).albumDao()

/**
 * Builds a path-to-date-taken map in two passes: first every MediaStore file row with a non-zero
 * DATE_TAKEN, then every row of the timestamp table. The table overwrites MediaStore for the same
 * path; for example MediaStore 1000 and table 2000 give 2000.
 */
@SuppressLint("Range")
fun Context.getDateTakenMap(): HashMap<String, Long> {
    val result = HashMap<String, Long>()
    val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Images.Media.DATE_TAKEN)
    val uri = MediaStore.Files.getContentUri("external")
    try {
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val timestamp = cursor.getLongValue(MediaStore.Images.Media.DATE_TAKEN)
                    // Zero means MediaStore has no date for the file; leaving the path out lets
                    // resolveTimestamp fall through to EXIF or the modification time.
                    if (timestamp != 0L) {
                        result[cursor.getStringValue(MediaStore.Files.FileColumns.DATA)] = timestamp
                    }
                } while (cursor.moveToNext())
            }
        }
    } catch (e: Exception) {
        // A failing MediaStore query returns only the rows read so far, and the timestamp-table
        // pass is skipped entirely.
        return result
    } catch (e: OutOfMemoryError) {
        return result
    }
    try {
        // Errors in this pass are ignored, so the MediaStore part of the map is still returned.
        timestampDao.getAllEntries().forEach { entry ->
            result[entry.fullPath] = entry.dateTaken
        }
    } catch (e: Exception) {
    } catch (e: OutOfMemoryError) {
    }
    return result
}

val Activity.audioManager get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

/**
 * Loads the media marked deleted and rewrites each path to an absolute file under recycleBinRoot.
 * A stored path of recycle_bin/a.jpg loses the recycle_bin prefix, giving /a.jpg, and becomes
 * <recycleBinRoot>/a.jpg. The Medium objects from the DAO are changed in place. Any DAO error,
 * including a failed cast of its result, yields an empty list.
 */
@Suppress("UNCHECKED_CAST")
val Context.recycledMedia: ArrayList<Medium>
    get() {
        val media = try {
            mediumDao.getDeletedMedia() as ArrayList<Medium>
        } catch (e: Exception) {
            ArrayList()
        }

        media.forEach {

            // Strips an absolute root first, so a path that is already absolute is not prefixed
            // twice.
            if (it.path.startsWith(recycleBinRoot)) {
                it.path = it.path.removePrefix(recycleBinRoot)
            }

            val file = File(recycleBinRoot, it.path.removePrefix("recycle_bin"))
            it.path = file.toString()

        }

        return media
    }

/**
 * Stores one date taken for a path. A non-null, non-zero start is used as given; otherwise the
 * full resolveTimestamp chain runs. Every Throwable is swallowed, so a failed insert leaves no
 * trace.
 */
fun Context.cacheTimestamp(path: String, start: Long?) {
    try {
        val taken = if (start != null && start != 0L) {
            start
        } else {
            resolveTimestamp(path)
        }

        // lastFixed is the current epoch time in seconds, truncated to Int; dateTaken keeps the
        // unit of its source.
        val entity = DateTakenEntity(
            fullPath = path,
            filename = MediaTypes.getFilename(path),
            parentPath = MediaTypes.getParentPath(path),
            dateTaken = taken,
            lastFixed = (System.currentTimeMillis() / 1000).toInt()
        )
        timestampDao.insert(entity)
    } catch (ignored: Throwable) {
    }
}

/**
 * Writes the given map as is, with no resolution or capping, in one insertAll call. Any failure,
 * even in building one entity, drops the whole batch.
 */
fun Context.cacheTimestamps(timestamps: HashMap<String, Long>) {
    try {
        val entities = timestamps.map { (path, timestamp) ->
            DateTakenEntity(
                fullPath = path,
                filename = MediaTypes.getFilename(path),
                parentPath = MediaTypes.getParentPath(path),
                dateTaken = timestamp,
                lastFixed = (System.currentTimeMillis() / 1000).toInt()
            )
        }

        timestampDao.insertAll(ArrayList(entities))
    } catch (ignored: Throwable) {
    }
}

/**
 * Loads getDateTakenMap once and resolves every path against it. checkCache is false, but the map
 * already contains the timestamp table's rows, so stored values are still used. If the map comes
 * back empty, resolveTimestamp queries MediaStore once per path instead.
 */
fun Context.cachePathTimestamps(pathList: List<String>) {
    try {
        val entities = mutableListOf<DateTakenEntity>()
        val preCache = getDateTakenMap()

        pathList.forEach { path ->
            val taken = resolveTimestamp(
                path = path,
                dateTakens = preCache,
                checkCache = false,
            )

            val entity = DateTakenEntity(
                fullPath = path,
                filename = MediaTypes.getFilename(path),
                parentPath = MediaTypes.getParentPath(path),
                dateTaken = taken,
                lastFixed = (System.currentTimeMillis() / 1000).toInt()
            )

            entities.add(entity)
        }

        timestampDao.insertAll(ArrayList(entities))
    } catch (ignored: Throwable) {
    }
}

/**
 * Returns a date taken in the first source that yields a positive value: the stored cache (only
 * when checkCache is true), the MediaStore value, then EXIF with the file's modification time as
 * fallback. Every positive value is capped at File.lastModified(); for example cached 5000 with
 * lastModified 3000 gives 3000. For a missing file lastModified() is 0, so any value found becomes
 * 0. Exceptions give 0.
 */
fun Context.resolveTimestamp(
    path: String,
    dateTakens: HashMap<String, Long>? = null,
    checkCache: Boolean = true,
    loadedCache: HashMap<String, Long>? = null
): Long {
    return try {
        val lastModified = File(path).lastModified()

        if (checkCache) {
            // An empty loadedCache counts as absent and triggers a single-row lookup in the
            // timestamp table.
            val cachedTimestamp = if (loadedCache.isNullOrEmpty()) {
                timestampDao.getByPath(path)?.dateTaken
            } else {
                loadedCache[path]
            }

            if (cachedTimestamp != null && cachedTimestamp > 0) {
                return if (cachedTimestamp <= lastModified) cachedTimestamp else lastModified
            }
        }

        // Only a null or empty map triggers a MediaStore query for this path. A non-empty map that
        // lacks the path yields null, which skips MediaStore and goes on to EXIF.
        val taken = if (dateTakens.isNullOrEmpty()) {
            getDateTakenFromMediaStore(path)
        } else {
            dateTakens[path]
        }

        if (taken != null && taken > 0) {
            return if (taken <= lastModified) taken else lastModified
        }

        // With fallbackToModified set, a file without EXIF date tags returns its modification time
        // here.
        val exifTaken = readExifTimestamp(path, fallbackToModified = true)

        // An EXIF date later than the modification time, or a zero from a parse failure, is
        // replaced by lastModified.
        if (exifTaken > 0 && exifTaken <= lastModified) exifTaken else lastModified
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
}


/**
 * DateTimeOriginal is preferred and DateTime used only when it is absent. The string is converted
 * by ExifDateParser. Without either tag the result is the file's modification time or 0, depending
 * on fallbackToModified. Exceptions, such as an unreadable file, return 0.
 */
fun Context.readExifTimestamp(path: String, fallbackToModified: Boolean): Long {
    return try {
        val exif = ExifInterface(path)
        val dateStr = exif.getAttribute("DateTimeOriginal")
            ?: exif.getAttribute("DateTime")

        if (!dateStr.isNullOrEmpty()) {
            ExifDateParser.parse(dateStr)
        } else if (fallbackToModified) {
            File(path).lastModified()
        } else {
            0L
        }
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
}

/**
 * Queries MediaStore for the row whose DATA column equals the path and returns the first
 * DATE_TAKEN that can be read, or 0 when there is no row or no cursor. The query itself is outside
 * any try, so its exceptions reach the caller; resolveTimestamp catches them.
 */
fun Context.getDateTakenFromMediaStore(path: String): Long {
    val cursor = contentResolver.query(
        MediaStore.Files.getContentUri("external"),
        arrayOf(MediaStore.Images.Media.DATE_TAKEN),
        "${MediaStore.Files.FileColumns.DATA} = ?",
        arrayOf(path),
        null
    )
    cursor?.use {
        if (it.moveToFirst()) {
            do {
                try {
                    return it.getLongValue(MediaStore.Images.Media.DATE_TAKEN)
                } catch (e: Exception) {
                }
            } while (it.moveToNext())
        }
    }

    return 0L
}

/**
 * The storage roots and the fixed keys such as favorites and recycle_bin map to string resources.
 * Any other path gets the MediaTypes.getFilename result, except WhatsApp media paths with a known
 * suffix.
 */
fun Context.getFolderNameFromPath(path: String): String {
    return when (path) {
        internalStoragePath() -> getString(2131886719)
        sdCardPath() -> getString(2131887223)
        otgPath() -> getString(2131887543)
        "recent_default_path" -> getString(2131887132)
        "recent_photos_path" -> getString(2131886146)
        "favorites" -> getString(2131886542)
        "recycle_bin" -> getString(2131887139)
        else -> {
            // Takes the first key of ErrorLogger.whatsAppFolderNames that the path ends with, so
            // the map's key order decides between overlapping suffixes. Without a match it falls
            // back to the same getFilename result as other paths.
            if (path.contains("/WhatsApp/Media/") || path.endsWith("/WhatsApp/Media")) {
                val folderKey = ErrorLogger.whatsAppFolderNames.keys.firstOrNull { path.endsWith(it) }
                if (folderKey != null) {
                    return ErrorLogger.whatsAppFolderNames.getValue(folderKey)
                }
                return MediaTypes.getFilename(path)
            }
            MediaTypes.getFilename(path)
        }
    }
}

/**
 * Runs the work inside TaskLauncher.launch and reports through callback: null when the path is
 * inaccessible, in an ignored parent, not a recognised media type, hidden, or when an exception
 * occurs. Otherwise the callback gets the Medium just inserted.
 */
fun Context.addPathToDB(
    path: String,
    callback: ((Medium?) -> Unit)?
) {

    TaskLauncher.launch {

        try {
            if (!FileUtils.canAccessPath(this, path, null)) {
                callback?.invoke(null)
                return@launch Unit
            }

            val pathFile = File(path)
            val isIgnoredPath = pathFile.parentFile?.path?.let { MediaTypes.isIgnoredPath(it) } ?: false

            if (isIgnoredPath) {
                callback?.invoke(null)
                return@launch Unit
            }

            // Type codes are 1 image, 2 video, 4 GIF and 8 RAW, the same values used as bits in
            // Directory mediaTypes. Each later test runs only if the earlier ones failed, so a
            // path that passes both the image and GIF tests is stored as an image.
            var type = 1
            val isImage = MediaTypes.isImagePath(path)
            val isVideo = if (isImage) false else MediaTypes.isVideoPath(path)
            val isGif = if (isImage || isVideo) false else MediaTypes.isGifPath(path)
            val isRaw =
                if (isImage || isVideo || isGif) false else MediaTypes.isRawPath(path)

            if (isVideo) {
                type = 2
            } else if (isGif) {
                type = 4
            } else if (isRaw) {
                type = 8
            }

            val medium = File(path)

            val canAddImage = (isImage || isVideo || isGif || isRaw)
            if (!canAddImage) {
                callback?.invoke(null)
                return@launch Unit
            }

            if (medium.isHidden) {
                callback?.invoke(null)
                return@launch Unit
            }

            // The flag comes from hiddenPathDao.isFavorite and fills the Medium's favorite slot;
            // it is the same lookup createMediaFromPaths uses.
            val isPrivate = hiddenPathDao.isFavorite(path)
            val hasVideoDuration = if (type == 2) path.getVideoDuration(true) else 0

            // A stored timestamp row wins outright; only without one does the full
            // resolveTimestamp chain run.
            val cachedTimestamp = timestampDao.getByPath(path)
            val taken = cachedTimestamp?.dateTaken ?: resolveTimestamp(path)
            val modified = medium.lastModified()

            val mediumEntity = Medium(
                null,
                MediaTypes.getFilename(path),
                path,
                MediaTypes.getParentPath(path),
                modified,
                taken,
                medium.length(),
                type,
                hasVideoDuration,
                isPrivate,
                0L
            )

            mediumDao.insertMedium(mediumEntity)
            callback?.invoke(mediumEntity)

            // A zero means resolution failed, so the full chain is run again through
            // cacheTimestamp after the callback has already received the Medium.
            if (taken == 0L) {
                cacheTimestamp(path, null)
            }

        } catch (e: Exception) {

            callback?.invoke(null)
        }
    }
}

/**
 * Works on a shallow clone, so the caller's list order is untouched. Bit 0x40 applies the saved
 * custom order and bit 0x4000 shuffles. Otherwise directories are compared by sortValue, and bit
 * 0x400 reverses the comparison. Every branch then runs movePinnedDirectoriesToFront.
 */
@Suppress("UNCHECKED_CAST")
fun Context.getSortedDirectories(source: ArrayList<Directory>): ArrayList<Directory> {
    val sorting = config.directorySorting
    val dirs = source.clone() as ArrayList<Directory>

    // 0x40: custom order saved by the user
    if ((sorting and 0x40) != 0) {
        // An empty preference is replaced with an empty JSON list, so fromJson always gets valid
        // input.
        var customSorting = config.prefs.getString("directory_custom_sort", "")!!
        if (customSorting.isEmpty()) {
            customSorting = mGson.toJson(emptyList<String>())
        }
        val listType = object : TypeToken<List<String>>() {}.type
        val customOrder = mGson.fromJson<List<String>>(customSorting, listType)
        val sortedDirs = ArrayList<Directory>()
        // Directories follow the saved path order, and those missing from it go first in their
        // existing order. For example saved [B, A] with dirs [A, B, C] gives [C, B, A].
        customOrder!!.forEach { dirPath ->
            val dir = dirs.firstOrNull { it.path == dirPath }
            if (dir != null) {
                sortedDirs.add(dir)
                dirs.remove(dir)
            }
        }
        if (dirs.isNotEmpty()) {
            sortedDirs.addAll(0, dirs)
        }
        movePinnedDirectoriesToFront(sortedDirs)
        return sortedDirs
    }

    // 0x4000: random order
    if ((sorting and 0x4000) != 0) {
        dirs.shuffle()
        movePinnedDirectoriesToFront(dirs)
        return dirs
    }

    // When neither bit 1 nor bit 0x20 is set, sortValue is compared as a number, and text that
    // does not parse, such as an empty string, counts as 0.
    dirs.sortWith { first, second ->
        val result = if ((sorting and 1) == 0 && (sorting and 0x20) == 0) {
            if ((sorting and 4) == 0 && (sorting and 2) == 0 && (sorting and 8) == 0) {
                (first.sortValue.toLongOrNull() ?: 0L).compareTo(second.sortValue.toLongOrNull() ?: 0L)
            } else {
                (first.sortValue.toLongOrNull() ?: 0L).compareTo(second.sortValue.toLongOrNull() ?: 0L)
            }
        } else {
            // Name and path sorting compare sortValue lowercased with the default locale;
            // getDirectorySortingValue puts the name or path there under bits 1 and 0x20.
            first.sortValue.lowercase(Locale.getDefault()).compareTo(second.sortValue.lowercase(Locale.getDefault()))
        }
        // 0x400: descending
        if ((sorting and 0x400) != 0) result * -1 else result
    }
    movePinnedDirectoriesToFront(dirs)
    return dirs
}

/**
 * Reorders in four steps, each later one able to displace the earlier. Pinned folders move to the
 * front in their current relative order. The saved new folder then goes to index 0. The recycle
 * bin goes last, or first when show_recycle_bin_last is false. Finally recent_photos_path goes to
 * index 0. With the recycle bin shown first, the order starts recent, recycle bin, new folder,
 * pinned folders.
 */
fun Context.movePinnedDirectoriesToFront(dirs: ArrayList<Directory>) {
    val foundFolders = ArrayList<Directory>()
    val pinnedFolders = config.pinnedFolders
    dirs.forEach {
        if (pinnedFolders.contains(it.path)) {
            foundFolders.add(it)
        }
    }
    dirs.removeAll(foundFolders)
    dirs.addAll(0, foundFolders)

    if (config.prefs.getString("new_folder_path", "")!!.isNotEmpty()) {
        val newFolder = dirs.firstOrNull { it.path == config.prefs.getString("new_folder_path", "")!! }
        if (newFolder != null) {
            dirs.remove(newFolder)
            dirs.add(0, newFolder)
        }
    }

    val recycleBinIndex = dirs.indexOfFirst { it.isRecycleBin }
    if (recycleBinIndex != -1) {
        val recycleBin = dirs.removeAt(recycleBinIndex)
        if (config.prefs.getBoolean("show_recycle_bin_last", true)) {
            // show_recycle_bin_last defaults to true, so the recycle bin goes last unless the
            // preference was set otherwise.
            dirs.add(recycleBin)
        } else {
            dirs.add(0, recycleBin)
        }
    }

    val recentFolder = dirs.firstOrNull { it.path == "recent_photos_path" }
    if (recentFolder != null) {
        dirs.remove(recentFolder)
        dirs.add(0, recentFolder)
    }
}

/**
 * Private folders are pinned under the key private_ plus their id; for example id 7 is looked up
 * as private_7.
 */
fun Context.movePinnedPrivateFoldersToFront(dirs: ArrayList<PrivateFolder>) {
    val foundFolders = ArrayList<PrivateFolder>()
    val pinnedFolders = config.pinnedFolders
    dirs.forEach {
        if (pinnedFolders.contains("private_" + it.id)) {
            foundFolders.add(it)
        }
    }
    dirs.removeAll(foundFolders)
    dirs.addAll(0, foundFolders)
}

/**
 * 86400000 ms is one day, and the integer division floors, so 23 hours 59 minutes gives 0 and
 * returns false, while 24 hours gives 1.
 */
fun Context.hasDayPassedSinceLastCheck(): Boolean {
    return (System.currentTimeMillis() - config.lastCheckTime) / 86400000 >= 1L
}

/**
 * Makes three DAO calls in order, all with the new name, parent and path: two on mediumDao (one
 * with the old path, one by mediumId) and one on hiddenPathDao. An exception stops the remaining
 * calls without any report.
 */
fun BaseSimpleActivity.updateDBMediaPath(oldPath: String, newPath: String, mediumId: Long) {
    val newFilename = MediaTypes.getFilename(newPath)
    val newParentPath = MediaTypes.getParentPath(newPath)
    try {
        mediumDao.insertRecord(newFilename, newPath, newParentPath, oldPath)
        mediumDao.updatePath(mediumId, newPath)
        hiddenPathDao.insertRecord(newPath, newFilename, newParentPath, oldPath)
    } catch (ignored: Exception) {
    }
}

/**
 * Favoriting sets the media flag and adds a favorites row built by createPathEntry. Unfavoriting
 * clears both, then deletes the favorites folder row if its stored count is 1. That count is read
 * before any recount, so 1 means this item was the last one.
 */
fun Context.updateFavorite(path: String, favorite: Boolean) {
    if (favorite) {
        mediumDao.updateFlag(path, true)
        hiddenPathDao.insert(createPathEntry(path))
    } else {
        mediumDao.updateFlag(path, false)

        hiddenPathDao.deleteByPath(path)

        val favoritesFolder = directoriesDao.getByPath("favorites")
        val isCurrentEmpty = favoritesFolder != null && favoritesFolder.mediaCnt == 1
        if (isCurrentEmpty) {
            directoriesDao.deleteByPath("favorites")
        }
    }
}

fun Context.updateDatabaseInBackground(
    rowSet: HashMap<String, String>
) {
    // Returns at once and does the updates on the ThreadUtils executor. Each key must be a numeric
    // row id; a key that fails toLong() is skipped by the per-entry catch while the others
    // continue.
    ThreadUtils.getExecutor().execute {
        rowSet.entries.forEach { (rowId, oldPath) ->
            try {
                mediumDao.updatePath(rowId.toLong(), oldPath)
            } catch (ignored: Exception) {
            }
        }
    }
}

/**
 * Copies cached dates from the timestamp table onto media whose taken value differs, skipping
 * cached zeros, and re-inserts only the changed media. Each path's entry is removed from the map
 * when first seen, so a duplicate path later in mediumList is not updated again. Errors are only
 * printed.
 */
fun MainActivity.syncMediaDateTaken(mediumList: List<Medium>) {
    runCatching {
        val dateTakens = timestampDao.getAllEntries()
        val takenMap = HashMap<String, Long>()
        dateTakens.forEach {
            takenMap[it.fullPath] = it.dateTaken
        }
        val changedMedia = ArrayList<Medium>()
        mediumList.forEach { medium ->
            val taken = medium.taken
            val cachedTaken = takenMap.remove(medium.path)
            if (cachedTaken != null && cachedTaken != 0L && taken != cachedTaken) {
                medium.taken = cachedTaken
                changedMedia.add(medium)
            }
        }
        if (changedMedia.isNotEmpty()) {
            mediumDao.insertAll(changedMedia)
        }
    }.exceptionOrNull()?.printStackTrace()
}

fun Context.createPathEntry(path: String): Favorite {
    val filename = MediaTypes.getFilename(path)
    val parentPath = MediaTypes.getParentPath(path)
    return Favorite(path, filename, parentPath)
}

/**
 * Returns every path from hiddenPathDao, or an empty list when the query or the cast fails.
 */
@Suppress("UNCHECKED_CAST")
fun Context.getCachedPaths(): ArrayList<String> {
    return try {
        hiddenPathDao.getAllPaths() as ArrayList<String>
    } catch (e: Exception) {
        ArrayList()
    }
}

/**
 * Summarizes one folder's media into a Directory. The thumbnail is the saved album cover if its
 * file still exists; otherwise it is the first existing file after sorting by the folder's own
 * sort flags, or an empty string. The dates come only from the first and last items of curMedia as
 * passed in. An empty curMedia yields zeros from a placeholder medium.
 */
fun Context.createDirectoryFromMedia(
    path: String,
    curMedia: ArrayList<Medium>,
    albumCovers: ArrayList<AlbumCover>,
    getProperFileSize: Boolean
): Directory {
    // Only Medium entries of the grouped result are kept for choosing a thumbnail; the other
    // fields use curMedia directly.
    val groupedMedia = MediaFetcher(this).groupMedia(path, curMedia)

    var thumbnail: String? = null
    val iterator = albumCovers.iterator()
    while (iterator.hasNext()) {
        val cover = iterator.next()
        if (cover.path != path) {
            continue
        }
        if (File(cover.tmb).exists()) {
            thumbnail = cover.tmb
            break
        }
        // the saved cover file is gone, forget it
        albumCovers.remove(cover)
        config.albumCovers = Gson().toJson(albumCovers)
        break
    }

    if (thumbnail == null) {
        val sortedMedia = groupedMedia.filterIsInstance<Medium>().toMutableList()
        val sorting = config.getFolderSorting(path)
        if ((sorting and 0x4000) != 0) {
            sortedMedia.shuffle()
        } else {
            try {
                // A comparator failure leaves the list in its grouped order instead of failing the
                // whole directory.
                sortedMedia.sortWith(MediaComparator(sorting, null, null))
            } catch (ignored: Exception) {
            }
        }
        thumbnail = sortedMedia.firstOrNull { File(it.path).exists() }?.path ?: ""
    }

    val isSortingAscending = (config.directorySorting and 0x400) == 0
    val defaultMedium = Medium(0L, "", "", "", 0L, 0L, 0L, 0, 0, false, 0L)
    val firstItem = curMedia.firstOrNull() ?: defaultMedium
    val lastItem = curMedia.lastOrNull() ?: defaultMedium
    val dirName = getFolderNameFromPath(path)
    // Ascending sorting (bit 0x400 clear) takes the smaller of the first and last values,
    // descending the larger; for example modified 100 and 300 give 100 or 300.
    val lastModified = if (isSortingAscending) Math.min(firstItem.modified, lastItem.modified)
    else Math.max(firstItem.modified, lastItem.modified)
    val dateTaken = if (isSortingAscending) Math.min(firstItem.taken, lastItem.taken)
    else Math.max(firstItem.taken, lastItem.taken)
    // The byte total is computed only on request; otherwise size is 0.
    val size = if (getProperFileSize) curMedia.map { it.size }.sum() else 0L

    // Bits are ORed by presence: image 1, video 2, GIF 4, RAW 8, SVG 16. A folder of images and
    // videos gets 3.
    var mediaTypes = 0
    if (curMedia.any { it.isImage() }) {
        mediaTypes += 1
    }
    if (curMedia.any { it.isVideo() }) {
        mediaTypes += 2
    }
    if (curMedia.any { it.isGIF() }) {
        mediaTypes += 4
    }
    if (curMedia.any { it.isRaw() }) {
        mediaTypes += 8
    }
    if (curMedia.any { it.isSVG() }) {
        mediaTypes += 16
    }

    val sortValue = getDirectorySortingValue(curMedia, path, dirName, size)
    return Directory(
        null, path, thumbnail, dirName, curMedia.size, lastModified, dateTaken, size,
        getMediaType(path), mediaTypes, sortValue, false
    )
}

/**
 * Picks the string getSortedDirectories compares, checking bits in the order name (1), path
 * (0x20), size (4). For date bits, media are sorted ascending and the first item is used when
 * ascending and the last when descending (0x400). For example modified [300, 100, 200] gives 100
 * ascending and 300 descending. Empty media returns an empty string, and with no date bit the
 * value is 0.
 */
fun Context.getDirectorySortingValue(
    media: ArrayList<Medium>,
    path: String,
    name: String,
    size: Long,
    sorting: Int = config.directorySorting
): String {
    if ((sorting and 1) != 0) {
        return name
    }
    if ((sorting and 0x20) != 0) {
        return path
    }
    if ((sorting and 4) != 0) {
        return size.toString()
    }

    val sortedMedia: List<Medium> = when {
        (sorting and 2) != 0 -> media.sortedBy { it.modified }
        (sorting and 8) != 0 -> media.sortedBy { it.taken }
        else -> media
    }

    val relevantMedium = if ((sorting and 0x400) == 0) {
        sortedMedia.firstOrNull() ?: return ""
    } else {
        sortedMedia.lastOrNull() ?: return ""
    }

    val result = when {
        (sorting and 2) != 0 -> relevantMedium.modified
        (sorting and 8) != 0 -> relevantMedium.taken
        else -> 0L
    }
    return result.toString()
}

/**
 * Only types 1, 2, 4 and 8 reach loadImageBase; an empty path or any other type returns without
 * loading anything.
 */
fun Context.loadImage(
    type: Int,
    path: String,
    signature: ObjectKey,
    view: ShapeableImageView,
    callback: ((Any?, Any?) -> Unit)? = null
) {
    if (TextUtils.isEmpty(path)) {
        return
    }
    if (type != 1 && type != 2) {
        if (type == 4) {
            loadImageBase(type, path, signature, view, callback)
            return
        }
        if (type != 8) {
            return
        }
    }
    loadImageBase(type, path, signature, view, callback)
}

fun Context.loadImageBase(
    type: Int,
    path: String,
    signature: ObjectKey,
    view: ShapeableImageView,
    callback: ((Any?, Any?) -> Unit)?
) {
    try {
        // Files under the private storage directory always get the night-style placeholder and
        // error icons, as they do in night mode.
        val privateDirPath = PathUtils.getBaseExternalStoragePrivateDirPath()
        val isPrivatePath = path.startsWith(privateDirPath)
        val useNightIcons = config.isNightMode || isPrivatePath

        // The cache key is the signature's string form, so a changed signature forces a reload.
        // RESOURCE stores the decoded, transformed thumbnail on disk, and RGB_565 uses 2 bytes per
        // pixel instead of 4.
        val options = RequestOptions().signature(ObjectKey(signature.toString())).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .format(DecodeFormat.PREFER_RGB_565).centerCrop()
        val glide = Glide.with(applicationContext)

        if (type == 2) {
            // The placeholder is set only when the view has no background, so a recycled view
            // keeps its first placeholder. Its tag is set to the path.
            if (view.background == null) {
                view.tag = path
                view.setBackgroundResource(if (useNightIcons) R.drawable.ic_video_pre_night else R.drawable.ic_video_pre)
            }
        } else if (view.background == null) {
            view.tag = path
            view.setBackgroundResource(if (useNightIcons) R.drawable.ic_photo_holder_night else R.drawable.ic_photo_holder)
        }

        val photoError = if (useNightIcons) R.drawable.ic_photo_error_night else R.drawable.ic_photo_error
        when (type) {
            1 -> {
                options.error(photoError).dontAnimate()
                glide.asDrawable()
            }
            2 -> options.error(if (useNightIcons) R.drawable.ic_video_error_night else R.drawable.ic_video_error).dontAnimate()
            4 -> {
                options.error(photoError)
                options.dontAnimate()
                glide.asDrawable()
            }
            8 -> {
                options.error(photoError).dontAnimate()
                glide.asDrawable()
            }
            16 -> {
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                glide.`as`(PictureDrawable::class.java).listener(SvgLayerListener())
            }
        }

        // The request always starts from glide.load(path) with the options built above.
        // ThumbnailLoadListener receives the view and the callback. Exceptions are caught below
        // instead of propagating.
        glide.load(path).apply(options).listener(ThumbnailLoadListener(view, callback)).into(view)
    } catch (e: Exception) {
        g1_2.d(e, e)
    }
}

@Suppress("UNCHECKED_CAST")
fun Context.createMediaFromPaths(paths: ArrayList<String>): ArrayList<Medium> {
    val dateTakens = ArrayList<DateTakenEntity>()
    // look the paths up in chunks
    for (chunk in i0_2.C(paths)) {
        dateTakens.addAll(timestampDao.getByPaths(chunk))
    }

    return paths.map { path ->
        val type = when {
            MediaTypes.isVideoPath(path) -> 2
            MediaTypes.isGifPath(path) -> 4
            MediaTypes.isRawPath(path) -> 8
            MediaTypes.isSvgPath(path) -> 16
            else -> 1
        }
        val isFavorite = hiddenPathDao.isFavorite(path)
        val videoDuration = if (type == 2) path.getVideoDuration(true) else 0
        val file = File(path)
        val dateTaken = dateTakens.firstOrNull { it.fullPath == path }
        // The date from the batched timestamp query wins. Without one the file's modification time
        // is used, and EXIF and MediaStore are not consulted here.
        val taken = dateTaken?.dateTaken ?: file.lastModified()
        Medium(
            null,
            MediaTypes.getFilename(path),
            path,
            MediaTypes.getParentPath(path),
            file.lastModified(),
            taken,
            file.length(),
            type,
            videoDuration,
            isFavorite,
            0L
        )
    } as ArrayList<Medium>
}

@Suppress("UNCHECKED_CAST")
fun Context.getMediaFiles(
    types: Int,
    folderPath: String,
    favorites: Boolean,
    isGettingRecycleBinFiles: Boolean,
): ArrayList<Medium> {

    // Has three modes. The favorites key returns non-private favorite media of allowed types. The
    // favorites flag asks the DAO for the folder filtered by type. Otherwise the folder is listed,
    // without recursion, and the files go through createMediaFromPaths. Any exception is reported
    // to Crashlytics and yields an empty list.
    try {
        val media = ArrayList<Medium>()
        val paths = ArrayList<String>()

        val config = config
        val includeHidden = config.showHidden

        // 15: images, videos, gifs and raws
        val validTypes = if (isGettingRecycleBinFiles) types else 15

        if (folderPath == "favorites") {
            mediumDao.getFavoriteMedia().filterNot { it.isPrivate }.forEach {
                val canIncludeImage = ((validTypes and 1) != 0 && it.type == 1)
                val canIncludeVideo = ((validTypes and 2) != 0 && it.type == 2)
                val canIncludeGif = ((validTypes and 4) != 0 && it.type == 4)
                val canIncludeRaw = ((validTypes and 8) != 0 && it.type == 8)
                val canIncludeSvg = ((validTypes and 16) != 0 && it.type == 16)

                val shouldAdd = canIncludeImage || canIncludeVideo || canIncludeGif || canIncludeRaw || canIncludeSvg
                if (shouldAdd) {
                    media.add(it)
                }
            }

            return media
        } else if (favorites) {
            val typeList = MediaFolderQueries.getMediaTypes(validTypes)
            return mediumDao.getMediaByFilter(listOf(folderPath), typeList) as ArrayList<Medium>
        }

        // listFiles() returns null for a missing or unreadable folder, leaving paths empty for
        // createMediaFromPaths.
        val dirFiles = File(folderPath).listFiles()

        if (dirFiles != null) {
            val files = ArrayList<File>()

            dirFiles.forEach {

                val isFolderNeedToCheck = !File(it.absolutePath).isDirectory
                if (isFolderNeedToCheck) {

                    val isMediaFileNeedToAdd = MediaTypes.isMediaPath(it.absolutePath)
                    if (isMediaFileNeedToAdd) {
                        // Names starting with a dot are kept only when showHidden is on.
                        val shouldShowHidden = includeHidden || !it.name.startsWith('.')

                        if (shouldShowHidden) {
                            val isImgFile = ((MediaTypes.isImagePath(it.absolutePath)) && (validTypes and 1) != 0)
                            val isVideoFile = ((MediaTypes.isVideoPath(it.absolutePath)) && (validTypes and 2) != 0)
                            // GIFs are matched by a case-insensitive .gif suffix, so A.GIF counts.
                            val isGifFile = ((it.absolutePath.endsWith(".gif", true)) && (validTypes and 4) != 0)
                            val isRawFile = ((MediaTypes.isRawPath(it.absolutePath)) && (validTypes and 8) != 0)
                            val isSvgFile = (MediaTypes.isSvgPath(it.absolutePath) && (validTypes and 16) != 0)

                            val shouldAdd = isImgFile || isVideoFile || isGifFile || isRawFile || isSvgFile

                            if (shouldAdd) {
                                files.add(it)
                            }
                        }

                    }

                }
            }

            files.forEach {
                paths.add(it.absolutePath)
            }
        }

        return createMediaFromPaths(paths)
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        return ArrayList()
    }
}

/**
 * Finds folders that contain a .nomedia file by asking MediaStore for rows with no media type
 * whose title contains .nomedia, newest first. Only rows whose file name is exactly .nomedia are
 * kept, so a LIKE match such as x.nomedia.bak is dropped, as is the external storage root itself.
 * Errors return what was collected so far, and the cursor is closed in finally.
 */
fun Context.getNoMediaFolders(): ArrayList<String> {
    val folders = ArrayList<String>()
    val uri = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " = ? AND " + MediaStore.Files.FileColumns.TITLE + " LIKE ?"
    val selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE.toString(), "%.nomedia%")
    val shouldShowHidden = config.otgPath
    var cursor: Cursor? = null

    try {
        cursor = contentResolver.query(uri, projection, selection, selectionArgs, "${MediaStore.Images.Media.DATE_MODIFIED} DESC")

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val column = cursor.getStringValue(MediaStore.Images.Media.DATA)
                if (column != null && column.isNotEmpty()) {
                    val f = File(column)
                    val path = f.absolutePath
                    if (FileUtils.canAccessPath(this, path, shouldShowHidden)) {
                        val actualFolder = f.parent
                        val nomedia = f.name
                        if (nomedia == ".nomedia" && actualFolder != Environment.getExternalStorageDirectory().absolutePath) {
                            folders.add(actualFolder)

                        }
                    }
                }
            } while (cursor.moveToNext())
        }
    } catch (ignored: Exception) {
    } finally {
        cursor?.close()
    }

    return folders
}
