/*
 * Gathers the gallery's media and folder helpers over the Room gallery database, MediaStore, EXIF
 * and the file system, plus Glide thumbnail loading. Taken dates are resolved by getFileDate in a
 * fixed order: a per-path date cache, then MediaStore, then EXIF, then the file's last-modified
 * time. The insert and update helpers fill that cache. Folder listings go through getMediaInFolder
 * and getMediaForPaths into Medium objects, which buildFolder folds into a FolderItem.
 * sortDirectories and sortDirectoriesByPriority then order those items by preference bits.
 * Settings come from AppConfig on each call and DAOs from the GalleryDatabase singleton, and the
 * MediaDatabase companion re-exposes all of this as static methods.
 */
package app.deferred

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import app.cache.util.parseTimestamp
import app.cursor.getLongOrZero
import app.cursor.getStringOrEmpty
import app.media.query.AlbumDao
import app.events.ErrorLogger
import app.intent.getCameraPath
import app.intent.getDownloadPath
import app.intent.getFilenameFromPath
import app.intent.getParentPath
import app.intent.getScreenshotPath
import app.intent.isGifPath
import app.intent.isImageFile
import app.intent.isMediaPath
import app.intent.isPathOnInternalStorage
import app.intent.isPathOnOtg
import app.intent.isPathOnSd
import app.intent.isRawFile
import app.intent.isRawPath
import app.intent.isSvgPath
import app.intent.isVideoFile
import app.intent.isVideoPath
import models.FileDirItem
import app.logging.logException
import entities.DateTakenEntity
import app.model2.FolderEntry
import app.gallery.model.FolderItem
import app.gallery.model.PrivateFolder
import app.gallery.model.Favorite as UnlockRecord
import app.util3.ActivityStack
import app.util3.SdkChecks
import app.util3.splitIntoChunks
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gallery.hidepictures.photovault.lockgallery.data.MediaComparator
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DateTakenDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DirectoryDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FolderDao
import app.media.query.MediaDao
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import java.io.File
import java.util.IdentityHashMap
import java.util.Locale
import np.NPFog
import util.ranges.MathUtils

/**
 * Built on first use from the application context's files directory, so getRecycleBinPath and the
 * static getRecycleBinRoot read it without needing a Context of their own.
 */
val recycleBinRoot: Lazy<File> = lazy { gallery.hidepictures.photovault.lockgallery.App.getAppContext().filesDir }

/**
 * With LazyThreadSafetyMode.NONE the first access takes no lock, so concurrent first calls from
 * several threads may each build a Gson; later calls share the stored one.
 */
val gson: Lazy<Gson> = lazy(mode = LazyThreadSafetyMode.NONE) { Gson() }

/**
 * Storage code for a path: 2 when on the SD card, 3 when on OTG, else 1 for internal. The SD check
 * runs first, so a path both checks accept gets 2.
 */
fun Context.getMediaType(path: String) = when {
    isPathOnSd(path) -> 2
    isPathOnOtg(path) -> 3
    else -> 1
}

fun Context.getRecycleBinPath(): String = File(recycleBinRoot.value, "recycle_bin").absolutePath

/**
 * Maps the fixed folder keys to a string resource; any key other than "recycle_bin" gets the same
 * resource as "restored_from_private".
 */
fun Context.getLocalizedFolderName(folderName: String): String {
    val resId = when (folderName) {
        "recycle_bin" -> 2131887219
        "restored_from_private" -> 2131887112
        else -> 2131887112
    }

    // The string is read through the top activity when one exists and is alive, so it follows that
    // activity's configuration; otherwise, or on any exception, this context's own resources
    // answer.
    val mainActivity = ActivityStack.getTopActivity()
    return if (mainActivity != null && ActivityStack.isAlive(mainActivity)) {
        try {
            // Resolve the string through the activity's current configuration
            val config = mainActivity.resources.configuration

            // From Android N on, a context built from the activity's configuration resolves the
            // string; below N the activity's own getString is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val configContext = mainActivity.createConfigurationContext(config)
                configContext.getString(resId)
            } else {
                @Suppress("DEPRECATION")
                mainActivity.getString(resId)
            }
        } catch (e: Exception) {
            // If anything fails, fallback to regular getString
            getString(resId)
        }
    } else {
        // Fallback to regular getString
        getString(resId)
    }
}

/**
 * Android 11 and later keep deleted items under the recycle_bin folder in the files directory, and
 * older versions use the files directory itself as the root. getAllMedia rebuilds stored paths
 * against this root.
 */
fun Context.getRootPath(): String = if (SdkChecks.isAndroid11OrLater()) getRecycleBinPath() else getInternalFilesPath()

/**
 * DAOs come from the single GalleryDatabase instance opened with the application context, so
 * passing an activity here does not tie it to the database.
 */
fun Context.getDirectoryDao(): DirectoryDao = GalleryDatabase.getInstance(applicationContext).directoryCreateDao()

/**
 * Returns the same albumDao that getMediaRecordDao returns.
 */
fun Context.getFolderCacheDao(): AlbumDao = GalleryDatabase.getInstance(applicationContext).albumDao()

/**
 * Returns a new list and never reorders the argument. Bit 0x40 of directorySortOrder selects the
 * user's saved order, bit 0x4000 a random order, and any other value goes to DirectoryComparator.
 * Every branch ends with sortDirectoriesByPriority, so pins, the new folder, the recycle bin and
 * recent photos override the chosen order.
 */
fun Context.sortDirectories(directories: ArrayList<FolderItem>): ArrayList<FolderItem> {
    val sorting = getPreferences().directorySortOrder
    val sortedDirectories = ArrayList<FolderItem>(directories)
    if ((sorting and 0x40) != 0) {
        // The saved order is a JSON array of folder paths; an empty preference is swapped for "[]"
        // so parsing yields an empty list instead of null.
        val savedOrder = getPreferences().prefs.getString("directory_custom_sort", "")!!
        val orderList = if (savedOrder.isEmpty()) gson.value.toJson(emptyList<String>()) else savedOrder
        val type = object : TypeToken<List<String>>() {}.type
        val groupNames: List<String> = gson.value.fromJson<List<String>>(orderList, type)!!
        val sortedByCustomOrder = ArrayList<FolderItem>()
        // Each saved path moves its folder from the copy into the result. A path listed twice is
        // matched only once, and paths of folders that are no longer present are skipped.
        for (name in groupNames) {
            val directory = sortedDirectories.find { it.path == name }
            if (directory != null) {
                sortedByCustomOrder.add(directory)
                sortedDirectories.remove(directory)
            }
        }
        // Folders missing from the saved order go in front of the ordered ones. Example: saved
        // ["/a", "/b"] and folders [/c, /b, /a] give [/c, /a, /b].
        if (sortedDirectories.isNotEmpty()) {
            sortedByCustomOrder.addAll(0, sortedDirectories)
        }
        sortDirectoriesByPriority(sortedByCustomOrder)
        return sortedByCustomOrder
    }
    if ((sorting and 0x4000) != 0) {
        // Shuffled on each call, so the random order changes whenever the list is sorted again.
        sortedDirectories.shuffle()
        sortDirectoriesByPriority(sortedDirectories)
        return sortedDirectories
    }
    val comparator = DirectoryComparator(sorting)
    sortedDirectories.sortWith(comparator)
    sortDirectoriesByPriority(sortedDirectories)
    return sortedDirectories
}

/**
 * Loads the rows returned by getDeletedMedia and points each path at the current root; a failing
 * query yields an empty list.
 */
fun Context.getAllMedia(): ArrayList<Medium> {
    val list = try {
        getMediaStoreDao().getDeletedMedia() as ArrayList<Medium>
    } catch (_: Exception) {
        ArrayList()
    }
    for (medium in list) {
        // A path already under the root is first cut back to its relative part, then any leading
        // "recycle_bin" is dropped and the rest is joined onto the root. Example with root R:
        // "R/DCIM/a.jpg" becomes "/DCIM/a.jpg" and then "R/DCIM/a.jpg"; "recycle_bin/DCIM/a.jpg"
        // also ends as "R/DCIM/a.jpg".
        if (medium.path.startsWith(getRootPath(), ignoreCase = false)) {
            medium.path = medium.path.removePrefix(getRootPath())
        }
        medium.path = File(getRootPath(), medium.path.removePrefix("recycle_bin")).toString()
    }
    return list
}

/**
 * Starts a Glide load of path into imageView with a type-specific background and placeholder. The
 * type uses the bit codes 1 image, 2 video, 4 GIF, 8 RAW and 16 SVG. Any exception during setup is
 * logged and leaves the view as it was.
 */
fun Context.loadImageInto(
    type: Int,
    path: String,
    signature: ObjectKey,
    imageView: ImageView,
    onResult: ((Drawable?, ObjectKey?) -> Unit)?
) {
    try {
        // Files under the app's private external directory are always drawn with the night-mode
        // resources, whatever the theme setting.
        val isThumbnail = path.startsWith(StoragePaths.getBaseExternalStoragePrivateDirPath(), false)
        val isNightMode = getPreferences().isNightMode || isThumbnail

        // The cache key is rebuilt from the signature's string form, so two signatures with the
        // same text share Glide's cache entries; the listener reports this rebuilt key.
        val stableSignature = ObjectKey(signature.toString())
        var options = RequestOptions()
            .signature(stableSignature)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .format(DecodeFormat.PREFER_RGB_565)
        options = options.centerCrop()
        val glide = Glide.with(applicationContext)

        // Set basic properties
        imageView.setTag(path)

        // Handle specific media types
        when (type) {
            2 -> { // Video
                // The background is set only when the view has none, so a reused view keeps
                // whatever background it already carries.
                if (imageView.background == null) {
                    imageView.setBackgroundResource(
                        if (isNightMode) {
                            2131232015
                        } else 2131232014
                    )
                }
            }

            else -> {
                if (imageView.background == null) {
                    imageView.setBackgroundResource(if (isNightMode) {
                        2131231820
                    } else 2131231819)
                }
            }
        }

        // Placeholders are chosen per type; a type outside these codes gets neither a placeholder
        // nor dontAnimate.
        when (type) {
            1 -> { // Image
                options
                    .placeholder(if (isNightMode) 2131231818 else 2131231817)
                    .dontAnimate()
                glide.`as`(Drawable::class.java)
            }
            2 -> { // Video
                options
                    .placeholder(if (isNightMode) {
                        2131231997
                    } else 2131231996).dontAnimate()
            }
            4 -> { // GIF
                options.placeholder(if (isNightMode) 2131231818 else 2131231817)
                options.dontAnimate()
                glide.`as`(Drawable::class.java)
            }
            8 -> { // RAW
                options
                    .placeholder(if (isNightMode) 2131231818 else 2131231817)
                    .dontAnimate()
                glide.`as`(Drawable::class.java)
            }
            16 -> { // SVG
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                glide.`as`(PictureDrawable::class.java) }
        }

        // The request is built from glide.load(path) with the options above. ThumbnailLoadListener
        // hears the outcome before Glide puts the result on the view.
        glide.load(path).apply(options).listener(ThumbnailLoadListener(onResult, stableSignature, imageView)).into(imageView)

    } catch (e: Exception) {
        logException(e, e)
    }
}
/**
 * Reports each thumbnail load to the caller: the drawable and its cache key once it is ready, or
 * nulls when it failed. A loaded view whose tag still names the path drops its placeholder
 * background. Returning false lets Glide set the drawable or error on the view as usual.
 */
private class ThumbnailLoadListener(
    private val onResult: ((Drawable?, ObjectKey?) -> Unit)?,
    private val key: ObjectKey,
    private val imageView: ImageView
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onResult?.invoke(null, null)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // The model is the loaded path, so the placeholder background is cleared only while the
        // view still shows that path.
        if (imageView.tag == model) {
            imageView.background = null
        }
        onResult?.invoke(resource, key)
        return false
    }
}

/**
 * Only types 1, 2, 4 and 8 are loaded. An empty path or any other type, SVG included, returns at
 * once without ever calling onResult.
 */
fun Context.loadImage(
    type: Int,
    path: String,
    signature: ObjectKey,
    imageView: ImageView,
    onResult: ((Drawable?, ObjectKey?) -> Unit)?
) {
    if (TextUtils.isEmpty(path)) {
        return
    }

    // Load the image normally
    if (type == 1 || type == 2 || type == 4 || type == 8) {
        loadImageInto(type, path, signature, imageView, onResult)
    }
}

/**
 * Reorders the list in place in fixed steps, each of which can override the earlier ones. Pinned
 * folders come first, then the newly created folder, then the recycle bin and restored folder are
 * placed, and last the recent photos entry goes to the very top.
 */
fun Context.sortDirectoriesByPriority(directories: ArrayList<FolderItem>) {
    val pinned = ArrayList<FolderItem>()
    val pinnedFolders = getPreferences().getPinnedFolders()
    // Pinned folders keep their relative order and move together to the front.
    for (d in directories) if (pinnedFolders.contains(d.path)) pinned.add(d)
    directories.removeAll(pinned)
    directories.addAll(0, pinned)

    // The "new_folder_path" preference names a folder that is placed before even the pinned ones.
    val newPath = getPreferences().prefs.getString("new_folder_path", "")!!
    if (newPath.isNotEmpty()) {
        val d = directories.find { it.path == getPreferences().prefs.getString("new_folder_path", "")!! }
        if (d != null) {
            directories.remove(d)
            directories.add(0, d)
        }
    }

    val rfp = directories.indexOfFirst { it.path == "restored_from_private" }
    val rb = directories.indexOfFirst { it.isRecycleBin }
    val hasRfp = rfp != -1
    val hasRb = rb != -1
    if (hasRb && hasRfp) {
        val rbItem = directories.removeAt(rb)
        // Removing the recycle bin shifts later items down by one, so the restored folder's index
        // is adjusted. Example: bin at 2 and restored at 5 leave the restored folder at index 4
        // after the first removal.
        val rfpItem = directories.removeAt(if (rfp > rb) rfp - 1 else rfp)
        // With "show_recycle_bin_last" on, which is the default, the list ends with the restored
        // folder and then the recycle bin. Otherwise the bin goes to index 0 and the restored
        // folder to index 1.
        if (getPreferences().prefs.getBoolean("show_recycle_bin_last", true)) {
            val itemCount = directories.size
            directories.add(itemCount, rfpItem)
            directories.add(rbItem)
        } else {
            directories.add(0, rbItem)
            directories.add(1, rfpItem)
        }
    } else if (hasRb && !hasRfp) {
        val i = directories.indexOfFirst { it.isRecycleBin }
        if (i != -1) {
            val it = directories.removeAt(i)
            if (getPreferences().prefs.getBoolean("show_recycle_bin_last", true)) directories.add(it) else directories.add(
                0,
                it)
        }
    } else if (!hasRb && hasRfp) {
        // When there is no recycle bin, the restored folder goes last at this step whatever
        // show_recycle_bin_last says.
        val i = directories.indexOfFirst { it.path == "restored_from_private" }
        if (i != -1) {
            val it = directories.removeAt(i)
            directories.add(it)
        }
    }

    // Add the recent photos item at the first position if it exists in the list
    val recentPhotosItem = directories.find { it.path == "recent_photos_path" }
    if (recentPhotosItem != null) {
        directories.remove(recentPhotosItem)
        directories.add(0, recentPhotosItem)
    }
}

/**
 * Same pinned-first step as sortDirectoriesByPriority, for private folders. Their pin key is
 * "private_" followed by the folder id, so they share the pinned set with normal paths under
 * distinct keys.
 */
fun prioritizePrivateDirs(context: Context, dirs: ArrayList<PrivateFolder>) {
    val pinned = ArrayList<PrivateFolder>()
    val pinnedFolders = context.getPreferences().getPinnedFolders()
    for (d in dirs) if (pinnedFolders.contains("private_${d.id}")) pinned.add(d)
    dirs.removeAll(pinned)
    dirs.addAll(0, pinned)
}

/**
 * 86400000 ms is one day and the division truncates, so 30 hours since the last show gives 1 and
 * returns true, while 20 hours gives 0. A stored time in the future gives a negative count and
 * returns false.
 */
fun Context.isUpdateDue(): Boolean {
    return ((System.currentTimeMillis() - getPreferences().getStartLastShowTime()) / 86400000) >= 1L
}

/**
 * Keys are old paths and values new ones. Cached taken dates move with their files; a new path
 * whose old one had no cached date gets its date resolved and stored. Runs on the IO pool.
 */
fun updatePaths(context: Context, pathMap: HashMap<String, String>) {
    // The copy lets matched entries be removed while the caller's map stays untouched.
    val remaining = HashMap(pathMap)
    ThreadUtils.getExecutor().execute {
        val dao = context.getPathCacheDao()
        // Chunking keeps each IN query bounded.
        for (paths in remaining.keys.toList().splitIntoChunks()) {
            for (entry in dao.getByPaths(paths)) {
                // Each cached old path is moved to its new path, name and parent, then dropped
                // from remaining; old paths without a cache row stay for the step below.
                val newPath = remaining.remove(entry.fullPath) ?: continue
                dao.updatePath(entry.fullPath, newPath, newPath.getFilenameFromPath(), newPath.getParentPath())
            }
        }
        // The leftover new paths get a fresh date resolution. insertPathEntries swallows its own
        // errors, so nothing is reported back.
        if (remaining.isNotEmpty()) {
            context.insertPathEntries(remaining.values.toList())
        }
    }
}

/**
 * Rebuilds one folder's cache row from a fresh disk listing and writes it with insertAlbumFull; a
 * failing write is ignored and leaves the old row.
 */
fun Context.updateFolderEntry(path: String) {
    val context = applicationContext
    val albumCoverPaths = getPreferences().album_covers
    val currentFolderSort = getPreferences().getFolderSortOrder(path)
    val currentFolderMode = getPreferences().getGroupFolderMode(path)
    val needsDateTaken = (getPreferences().directorySortOrder and 8) != 0 || (currentFolderSort and 8) != 0 ||
            (currentFolderMode and 4) != 0 || (currentFolderMode and 0x80) != 0
    val needsLastModified = (getPreferences().directorySortOrder and 2) != 0 || (currentFolderSort and 2) != 0 ||
            (currentFolderMode and 2) != 0 || (currentFolderMode and 0x40) != 0
    val needsSize = (getPreferences().directorySortOrder and 4) != 0
    // The folder is listed again from disk, with the types the media filter shows.
    val media = getMediaInFolder(context, path, false, true, getPreferences().filterMedia)

    // buildFolder may also rewrite the saved album covers if this folder's saved cover file is
    // gone.
    val newFolder = buildFolder(
        path,
        media,
        albumCoverPaths,
        needsSize
    )
    try {
        val mediaRecord = getMediaRecordDao()
        mediaRecord.insertAlbumFull(
            newFolder.mediaCnt,
            newFolder.types,
            newFolder.modified,
            newFolder.taken,
            newFolder.size,
            newFolder.path,
            newFolder.tmb,
            newFolder.sortValue)
    } catch (_: Exception) {
    }
}

/**
 * Favouriting sets the flag on the media row and adds a favourites entry; unfavouriting clears
 * both, finding the entry by path.
 */
fun Context.setFavorite(path: String, isFavorite: Boolean) {
    if (isFavorite) {
        getMediaStoreDao().updateFlag(path, true)
        getFavoriteDao().insert(createFileEntry(path))
    } else {
        // Update the medium's favorite flag
        getMediaStoreDao().updateFlag(path, false)

        // Remove the favorite entry
        getFavoriteDao().deleteByPath(path)
        // Drop the favorites folder when it holds a single item
        val favoritesFolder = getMediaRecordDao().getAlbum("favorites")
        // Only an existing favorites album row whose stored mediaCnt is exactly 1 is deleted; a
        // larger count leaves the row as it is.
        if (favoritesFolder != null && favoritesFolder.mediaCnt == 1) {
            getMediaRecordDao().deleteAlbum("favorites")
        }

    }
}

/**
 * Copies cached taken dates onto the given media, updating the objects in place, and writes back
 * only the media whose date changed.
 */
fun Context.updateTakenDates(mediumList: List<Medium>) {
    try {
        val dateRecords = getPathCacheDao().getAllEntries()
        val pathToRecordMap = HashMap<String, Long>()
        // Create a map for quick lookups
        dateRecords.forEach { pathToRecordMap[it.fullPath] = it.dateTaken }
        val mediaToUpdate = ArrayList<Medium>()
        for (m in mediumList) {
            val oldTimestamp = m.taken
            // Entries are removed as they are used, so if the list holds the same path twice only
            // the first medium gets the cached date.
            val newTimestamp = pathToRecordMap.remove(m.path)
            // A missing or zero cached date never replaces the current one. Example: taken 100
            // with cached 200 updates to 200, while cached 0 keeps 100.
            if (newTimestamp != null && newTimestamp != 0L && oldTimestamp != newTimestamp) {
                m.taken = newTimestamp
                mediaToUpdate.add(m)
            }
        }
        // Batch update taken timestamps
        if (mediaToUpdate.isNotEmpty()) {
            // Any error before or during this write is printed and the whole update is dropped.
            getMediaStoreDao().updateMedia(mediaToUpdate)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Stores one date-cache row. A null or zero taken is resolved with getFileDate, which checks the
 * existing cache row first. Errors are swallowed.
 */
fun Context.insertMediaEntry(path: String, taken: Long?) {
    try {
        val updatedTaken = if (taken != null && taken != 0L) taken else {
            getFileDate(path)
        }
        val name = path.getFilenameFromPath()
        val parentPath = path.getParentPath()
        // Cache rows keep their write time in seconds as an Int, not milliseconds.
        val timeModified = (System.currentTimeMillis() / 1000).toInt()
        val entity = DateTakenEntity(path, timeModified, name, parentPath, updatedTaken)
        val dao = getPathCacheDao()
        dao.insert(entity)
    } catch (e: Throwable) {
    }
}

/**
 * Writes the given dates as they are, zero included, without resolving anything. All rows go in
 * one batch insert, and an error drops the whole batch silently.
 */
fun Context.insertMediaEntries(dateRecords: HashMap<String, Long>) {
    try {
        val entities = ArrayList<DateTakenEntity>()
        
        for ((path, taken) in dateRecords) {
            val name = path.getFilenameFromPath()
            val parentPath = path.getParentPath()
            val timeModified = (System.currentTimeMillis() / 1000).toInt()
            val entity = DateTakenEntity(
                path,
                timeModified,
                name,
                parentPath,
                taken
            )
            entities.add(entity)
        }
        val dao = getPathCacheDao()
        dao.insertAll(entities)
    } catch (e: Throwable) {
    }
}

/**
 * Resolves and caches taken dates for many paths with one MediaStore scan instead of one query per
 * path.
 */
fun Context.insertPathEntries(pathList: List<String>) {
    try {
        val dateRecords = ArrayList<DateTakenEntity>()

        // This map already merges the cache rows over the MediaStore dates, so cached dates still
        // win even though getFileDate below skips its own cache step.
        val mediaStoreRecords = getMediaStoreDates()

        for (path in pathList) {
            // With showUnknownAsLastModified false, getFileDate skips the cache lookup. If the map
            // came back empty, it falls back to a MediaStore query per path, then EXIF, then the
            // last-modified time.
            val taken = getFileDate(path, mediaStoreRecords, false)
            val name = path.getFilenameFromPath()
            val parentPath = path.getParentPath()
            val timeModified = (System.currentTimeMillis() / 1000).toInt()

            val entity = DateTakenEntity(
                path,
                timeModified,
                name,
                parentPath,
                taken
            )
            dateRecords.add(entity)
        }
        // Batch insert all records at once
        val dao = getPathCacheDao()
        dao.insertAll(dateRecords)

    } catch (e: Throwable) {
    }
}

/**
 * The callback runs wherever ErrorLogger.execute runs this block, and it is not called when no
 * medium is found.
 */
fun Context.loadMedium(path: String, callback: (medium: Medium) -> Unit) {
    // The stored row is used when the scan knows the file; otherwise it is built from the file.
    ErrorLogger.execute {
        val medium = getMediaStoreDao().findByPath(path) ?: getMediaForPaths(this, arrayListOf(path)).firstOrNull()
        if (medium != null) {
            callback(medium)
        }
    }
}

/**
 * Builds the FolderItem for one folder from its media: cover, display name, dates, size, a type
 * bitmask and the sort key that serves as the section title.
 */
fun Context.buildFolder(
    currentPath: String,
    mediaFiles: ArrayList<Medium>,
    albumCoverPaths: ArrayList<FolderEntry>,
    getFolderSize: Boolean
): FolderItem {

    // The folder's media; the cover is chosen from them below.
    val sectionItems: List<Any> = mediaFiles
    val folderCover = albumCoverPaths.find { it.path == currentPath }

    // A saved cover whose file no longer exists is removed from albumCoverPaths, which is the
    // caller's list. The saved JSON is then rewritten, so a new cover is picked below and on later
    // builds.
    var coverPath = if (folderCover != null) {
        if (File(folderCover.coverPath).exists()) {
           folderCover.coverPath
        } else {
            // Album cover path has been deleted, we have to create a new one
            albumCoverPaths.remove(folderCover)
            getPreferences().setAlbumCovers(Gson().toJson(albumCoverPaths))
            null
        }
    } else null

    if (coverPath == null) {
        val sortedMedia = sectionItems.filterIsInstance<Medium>().toMutableList()
        val folderSorting = getPreferences().getFolderSortOrder(currentPath)
        // Bit 0x4000 is the random order, so a folder without a saved cover may show a different
        // cover on each build.
        if ((folderSorting and 0x4000) != 0) {
            sortedMedia.shuffle()
        } else {
            try {
                val locale = Locale.getDefault()
                // Lower-cased sort keys for name or path sorting
                val sortKeys: IdentityHashMap<Medium, String>? = if ((folderSorting and 1) != 0) {
                    val keys = IdentityHashMap<Medium, String>(sortedMedia.size)
                    for (medium in sortedMedia) {
                        keys[medium] = medium.name.lowercase(locale)
                    }
                    keys
                } else if ((folderSorting and 0x20) != 0) {
                    val keys = IdentityHashMap<Medium, String>(sortedMedia.size)
                    for (medium in sortedMedia) {
                        keys[medium] = medium.path.lowercase(locale)
                    }
                    keys
                } else {
                    null
                }
                // If the comparator throws, the list stays in whatever order sorting reached, and
                // the cover is still chosen from it.
                sortedMedia.sortWith(MediaComparator(folderSorting, sortKeys, locale))
            } catch (_: Exception) {
            }
        }
        // The cover is the first medium in the folder's sort order whose file still exists; an
        // empty folder, or one with no existing file, gets "".
        coverPath = sortedMedia.firstOrNull { File(it.path).exists() }?.path ?: ""
    }

    // Bit 0x400 set means descending. The dates come only from the first and last items of
    // mediaFiles in the order passed in: the minimum when ascending, the maximum when descending.
    // Example: first modified 100 and last 300 give 100 ascending and 300 descending.
    val isSortingAscending = (getPreferences().directorySortOrder and 0x400) == 0
    // Used when mediaFiles is empty, so both dates come out as 0.
    val empty = Medium(0L, "", "", "", 0L, 0L, 0L, 0, 0, false, 0L)
    val oldestItem = mediaFiles.firstOrNull() ?: empty
    val newestItem = mediaFiles.lastOrNull() ?: empty
    val dirName = getFolderDisplayName(currentPath)
    val modifiedTime =
        if (isSortingAscending) Math.min(oldestItem.modified, newestItem.modified) else Math.max(
            oldestItem.modified, newestItem.modified
        )
    val dateTaken =
        if (isSortingAscending) Math.min(oldestItem.taken, newestItem.taken) else Math.max(
            oldestItem.taken, newestItem.taken
        )
    // Size is summed only when asked for. If size sorting is on but the size was not requested,
    // the sort key below comes out as "0".
    val size = if (getFolderSize) mediaFiles.sumOf { it.size } else 0L

    // Each kind present adds its bit once: 1 image, 2 video, 4 GIF, 8 RAW, 16 SVG. Example: a
    // folder with photos and videos gets 3.
    var types = 0
    if (mediaFiles.any { it.isImage() }) {
        types += 1
    }

    if (mediaFiles.any { it.isVideo() }) {
        types += 2
    }

    if (mediaFiles.any { it.isGIF() }) {
        types += 4
    }

    if (mediaFiles.any { it.isRaw() }) {
        types += 8
    }

    if (mediaFiles.any { it.isSVG() }) {
        types += 16
    }

    // Get the value used for sorting this group (for category title display)
    val sortMode = getPreferences().directorySortOrder
    // The key follows the global directory sort order, not this folder's own sort order.
    val dateForSorting = getFolderSortKey(mediaFiles, currentPath, dirName, size, sortMode)

    val folder = FolderItem(
        currentPath,
        coverPath,
        dirName,
        mediaFiles.size,
        modifiedTime,
        dateTaken,
        size,
        getMediaType(currentPath),
        types,
        dateForSorting,
        false
    )
    return folder
}

/**
 * Builds Medium objects straight from paths, whether or not the files exist. The taken date comes
 * from the date cache, else from the file's last-modified time.
 */
fun getMediaForPaths(
    context: Context,
    paths: ArrayList<String>
): ArrayList<Medium> {
    // Step 1: Query Room in batches
    val dateRecords = ArrayList<DateTakenEntity>()
    // Cache rows are fetched in chunks so that each IN query stays bounded.
    for (batch in paths.splitIntoChunks()) {
        val records = context.getPathCacheDao().getByPaths(batch)
        dateRecords.addAll(records)
    }

    // Step 2: Build medium objects for each path
    val mediaList = ArrayList<Medium>(paths.size)
    for (path in paths) {
        // The extension checks run in this order, so a path matching several gets the first code;
        // anything unmatched counts as an image (1).
        val type = when {
            path.isVideoPath() -> 2
            path.isGifPath() -> 4
            path.isRawPath() -> 8
            path.isSvgPath() -> 16
            else -> 1
        }
        // One favourites query per path.
        val isFav = context.getFavoriteDao().isFavorite(path)
        // Stored in seconds, as the scans store it.
        val duration = if (type == 2) (FileDirItem(path).getDuration() / 1000).toInt() else 0
        val file = File(path)
        // The fetched rows are searched linearly for each path. A missing file has lastModified
        // and length 0 under java.io.File, so such a medium gets zero dates and size.
        val takenTimestamp =
            dateRecords.find { it.fullPath == path }?.dateTaken ?: file.lastModified()
        val medium = Medium(
            id = null,
            name = path.getFilenameFromPath(),
            path = path,
            parentPath = path.getParentPath(),
            modified = file.lastModified(),
            taken = takenTimestamp,
            size = file.length(),
            type = type,
            videoDuration = duration,
            isFavorite = isFav,
            deletedTS = 0L
        )
        mediaList.add(medium)
    }

    return mediaList
}

fun FragmentActivity.getAudioManager(): AudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

fun Context.getPreferences(): AppConfig = AppConfig.Companion.getInstance(applicationContext)

/**
 * Maps each path to its taken date in ms from MediaStore, then overlays every date-cache row, so
 * cached dates win.
 */
@SuppressLint("Range")
fun Context.getMediaStoreDates(): HashMap<String, Long> {
    val dateRecords = HashMap<String, Long>()

    // First, get dates from MediaStore
    try {
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_TAKEN)
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val dateTaken = cursor.getLongOrZero(MediaStore.Files.FileColumns.DATE_TAKEN)
                    // MediaStore rows with a zero taken date are left out, so those paths reach
                    // later lookups unresolved.
                    if (dateTaken != 0L) {
                        val path = cursor.getStringOrEmpty(MediaStore.Files.FileColumns.DATA)
                        dateRecords[path] = dateTaken
                    }
                } while (cursor.moveToNext())
            }
        }

    } catch (_: Exception) {
        // A failing MediaStore query returns what was read so far, without the cache overlay.
        return dateRecords
    } catch (_: OutOfMemoryError) {
        return dateRecords
    }

    // Then, add values from local database, which override the MediaStore ones
    try {
        val dao = getPathCacheDao()
        val dateRecordsFromDb = dao.getAllEntries()
        for (record in dateRecordsFromDb) {
            // Cache rows overwrite MediaStore dates even when the cached value is 0.
            dateRecords[record.fullPath] = record.dateTaken
        }
    } catch (_: Exception) {
    } catch (_: OutOfMemoryError) {
    }
    return dateRecords
}

fun Context.getPathCacheDao(): DateTakenDao = GalleryDatabase.getInstance(applicationContext).dateTakenDao()

/** The folder cache rows (`directories`) that each folder scan updates. */
fun Context.getMediaRecordDao(): AlbumDao = GalleryDatabase.getInstance(applicationContext).albumDao()

/**
 * Returns the text a folder is sorted and titled by. Name (1), path (0x20) and size (4) are
 * checked in that order, so the first matching bit wins over any date bit.
 */
fun Context.getFolderSortKey(
    mediaFiles: ArrayList<Medium>,
    currentPath: String,
    dirName: String,
    size: Long,
    sortValue: Int = getPreferences().directorySortOrder
): String {
    // Check sorting modes and return appropriate value
    when {
        // If sorting by name, return the folder name
        (sortValue and 1) != 0 -> return dirName
        
        // If sorting by path, return the path
        (sortValue and 0x20) != 0 -> return currentPath
        
        // If sorting by size, return the size
        (sortValue and 4) != 0 -> return size.toString()

    }

    // For date-based sorting, we need to find the actual date used
    var items: List<Medium> = mediaFiles
    
    // Sort by date modified if that's the sort order
    if ((sortValue and 2) != 0) {
        // sortedWith makes a copy, so mediaFiles itself is not reordered.
        items = mediaFiles.sortedWith { it1, it2 -> compareValues(it1.modified, it2.modified) }
    }
    // Sort by date taken if that's the sort order
    else if ((sortValue and 8) != 0) {
        items = mediaFiles.sortedWith { it1, it2 -> compareValues(it1.taken, it2.taken) }
    }

    // Pick the relevant item for this sort order
    val firstItem = if ((sortValue and 0x400) != 0) {
        items.lastOrNull()
    } else {
        items.firstOrNull()
    }

    // If we have a selected item, return its date as a string
    if (firstItem != null) {
        // With neither date bit set but items present the key is "0"; only an empty folder gives
        // "".
        val dateValue = when {
            (sortValue and 2) != 0 -> firstItem.modified
            (sortValue and 8) != 0 -> firstItem.taken
            else -> 0L
        }
        return dateValue.toString()
    }

    // If we cannot get a date, return empty string
    return ""
}

/**
 * Tries DateTimeOriginal first, then DateTime, and parses a found string with parseTimestamp.
 * Without a string, the last-modified time is returned only when includeLastModified is true, else
 * 0. Any exception gives 0 even when includeLastModified is true.
 */
fun Context.getExifDate(path: String, includeLastModified: Boolean): Long {
    return try {
        val exifReader = ExifInterface(path)
        // Try common EXIF date tags
        val dateString = exifReader.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) ?: exifReader.getAttribute(ExifInterface.TAG_DATETIME)
        if (dateString?.isNotEmpty() == true) {
            dateString.parseTimestamp()
        } else {
            if (includeLastModified) File(path).lastModified() else 0L
        }
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
}

/**
 * UnlockRecord is the Favorite model imported under another name; this builds the favourites row
 * (path, file name, parent) for a path.
 */
fun Context.createFileEntry(path: String): UnlockRecord {
    return  UnlockRecord(
        path,
        path.getFilenameFromPath(),
        path.getParentPath()
    )
}

/**
 * Returns all favourite paths; a failing query, or a result that is not an ArrayList, gives an
 * empty list.
 */
fun Context.getIgnoredPaths(): ArrayList<String> {
    return  try {
        getFavoriteDao().getAllPaths() as ArrayList<String>
    } catch (_: Exception) { ArrayList() }
}

fun Context.getFavoriteDao(): FavoritesDao = GalleryDatabase.getInstance(applicationContext).favoritesDao()

/**
 * Looks the path up by the DATA column and returns the first row's DATE_TAKEN as read, 0 included.
 * A row whose read throws is skipped, and no readable row gives 0. The query itself is not guarded
 * here.
 */
fun Context.getMediaStoreTakenDate(path: String): Long {
    val uri = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(MediaStore.Files.FileColumns.DATE_TAKEN)
    val selection = "${MediaStore.Files.FileColumns.DATA} = ?"
    val selectionArgs = arrayOf(path)

    contentResolver.query(uri, projection, selection, selectionArgs, null)?.use {
        if (it.moveToFirst()) {
            do {
                try {
                    return it.getLongOrZero(MediaStore.Files.FileColumns.DATE_TAKEN)
                } catch (_ : Exception) {
                }
            } while (it.moveToNext())
        }
    }

    return 0
}

/**
 * Fixed paths and keys get localized names. WhatsApp media folders get the name from
 * ErrorLogger.whatsAppFolderNames whose key ends the path. Everything else gets its last path
 * segment.
 */
fun Context.getFolderDisplayName(path: String): String {
    val displayName = when {
        path == getCameraPath() -> getString(NPFog.d(2126240425))
        path == getScreenshotPath() -> getString(NPFog.d(2126240979))
        path == getDownloadPath() -> getString(NPFog.d(2126241325))
        path == "recent_default_path" -> getString(NPFog.d(2126240887))
        path == "recent_photos_path" -> getString(NPFog.d(2126239839))
        path == "favorites" -> getString(NPFog.d(2126240238))
        path == "recycle_bin" -> getLocalizedFolderName("recycle_bin")
        path == "restored_from_private" -> getLocalizedFolderName("restored_from_private")
        // Matches folders inside "/WhatsApp/Media/" as well as the Media folder itself; with no
        // matching suffix the last segment is used.
        path.contains("/WhatsApp/Media/", ignoreCase = false) || path.endsWith("/WhatsApp/Media", ignoreCase = false) -> {
            val fullPathMatch = ErrorLogger.whatsAppFolderNames.keys.find { path.endsWith(it, ignoreCase = false) }
            if (fullPathMatch != null) {
                ErrorLogger.whatsAppFolderNames.getValue(fullPathMatch)
            } else {
                path.getFilenameFromPath()
            }
        }
        else -> path.getFilenameFromPath()
    }
    return displayName
}

fun Context.getMediaStoreDao(): MediaDao = GalleryDatabase.getInstance(applicationContext).mediaDao()

/**
 * Lists one folder's media filtered by type bits (1 image, 2 video, 4 GIF, 8 RAW, 16 SVG).
 * "favorites" reads the favourite rows, getProperDateTaken reads stored media rows, and any other
 * case lists the folder from disk. Any exception is logged to Crashlytics and gives an empty list.
 */
fun getMediaInFolder(context: Context, folderPath: String, getProperDateTaken: Boolean, getLastModified: Boolean, getMediaTypes: Int): ArrayList<Medium> {
    return try {
        val foldersToScan = ArrayList<String>()
        val showHidden = context.getPreferences().temporarilyShowHidden
        // With getLastModified false, the filter is replaced by 15 (every type but SVG), whatever
        // getMediaTypes holds.
        val mediaTypes = if (!getLastModified) 15 else getMediaTypes
        if (folderPath == "favorites") {
            val media = context.getMediaStoreDao().getFavoriteMedia()
            // Private media are left out of the favourites folder.
            return media.filter { !it.isPrivate && (
                    ((mediaTypes and 1) != 0 && it.type == 1) ||
                    ((mediaTypes and 2) != 0 && it.type == 2) ||
                    ((mediaTypes and 4) != 0 && it.type == 4) ||
                    ((mediaTypes and 8) != 0 && it.type == 8) ||
                    ((mediaTypes and 16) != 0 && it.type == 16)
                    )} as ArrayList<Medium>
        } else if (getProperDateTaken) {
            // The type codes of the filter: 1 image, 2 video, 4 GIF, 8 RAW.
            val itemsToShow = when (mediaTypes) {
                // Only these exact values narrow the query; 9 means images plus RAW. Any other
                // value, for example 3 for images plus videos, asks for all four types.
                1 -> listOf(1)
                2 -> listOf(2)
                4 -> listOf(4)
                9 -> listOf(1, 8)
                else -> listOf(1, 2, 4, 8)
            }
            val media = context.getMediaStoreDao().getMediaByFilter(listOf(folderPath), itemsToShow)
            return media as ArrayList<Medium>
        } else {
            // listFiles returns null for a missing or unreadable folder, which yields an empty
            // list.
            val files = File(folderPath).listFiles()
            if (files != null) {
                val filteredFiles = ArrayList<File>()
                for (file in files) {
                    if (!File(file.absolutePath).isDirectory) {
                        val absolutePath = file.absolutePath
                        if (!absolutePath.isMediaPath()) {
                            continue
                        }

                        // Dot-files are skipped unless hidden items are temporarily shown.
                        if (!showHidden && file.name.startsWith(".")) {
                            continue
                        }

                        val isIncludedType = (file.isImageFile() && (mediaTypes and 1) != 0) ||
                                ((file.isVideoFile()) && (mediaTypes and 2) != 0) ||
                                ((file.absolutePath.endsWith(".gif", true)) && (mediaTypes and 4) != 0) ||
                                ((file.isRawFile()) && (mediaTypes and 8) != 0) ||
                                ((file.absolutePath.isSvgPath()) && (mediaTypes and 16) != 0)

                        if (isIncludedType) {
                            filteredFiles.add(file)
                        }
                    }
                }
                for (file in filteredFiles) {
                    foldersToScan.add(file.absolutePath)
                }
            }
            // The kept files become Medium objects carrying cached or last-modified dates.
            getMediaForPaths(context, foldersToScan)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        ArrayList()
    }
}

/**
 * Collects the parent folders of ".nomedia" files that MediaStore knows on internal storage,
 * newest first. A query failure returns what was found so far.
 */
fun Context.getNoMediaFolders(): ArrayList<String> {
    val folders = ArrayList<String>()
    val uri = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
    val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? AND ${MediaStore.Files.FileColumns.TITLE} LIKE ?"
    val selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE.toString(), "%.nomedia%")
    val sdCardPath = getPreferences().sdCardPath
    try {
        contentResolver.query(
            uri,
            projection,
            selection,
            selectionArgs,
            "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC" // Sort by date modified, latest first
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val path = cursor.getStringOrEmpty(MediaStore.Files.FileColumns.DATA)
                    if (!path.isNullOrEmpty()) {
                        val file = File(path)
                        val absolutePath = file.absolutePath
                        if (isPathOnInternalStorage(absolutePath, sdCardPath)) {
                            // The title match is loose, so the exact file name is checked here,
                            // and a .nomedia file in the storage root itself is skipped.
                            if (file.name == ".nomedia" && file.parent != Environment.getExternalStorageDirectory().absolutePath) {
                                folders.add(file.parent)
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
        }
    } catch (_: Exception) {
    }
    return folders
}

/**
 * The app's private files directory, which serves as the root before Android 11.
 */
fun Context.getInternalFilesPath(): String = filesDir.absolutePath

/**
 * Resolves a taken date in ms with this priority: date cache (only when showUnknownAsLastModified
 * is true), MediaStore, EXIF, then the file's last-modified time. Each found date passes through
 * MathUtils.coerceDate with lastModified before it is returned, and any exception gives 0.
 */
fun Context.getFileDate(
    path: String,
    taken: HashMap<String, Long>? = null,
    showUnknownAsLastModified: Boolean = true,
    cachedDateTakens: HashMap<String, Long>? = null,
): Long {
    return try {
        val file = File(path)
        val lastModified = file.lastModified()

        if (showUnknownAsLastModified) {
            // First priority: Check local database for DateTaken
            val dateFromDb = if (cachedDateTakens != null && cachedDateTakens.isNotEmpty()) {
                cachedDateTakens[path]
            } else {
                getPathCacheDao().getByPath(path)?.dateTaken
            }
            if (dateFromDb != null && dateFromDb > 0) return MathUtils.coerceDate(dateFromDb, lastModified)
        }

        // Second priority: Check MediaStore
        val dateFromMediaStore = if (taken != null && taken.isNotEmpty()) taken[path] else getMediaStoreTakenDate(path = path)
        if (dateFromMediaStore != null && dateFromMediaStore > 0) return MathUtils.coerceDate(dateFromMediaStore, lastModified)

        // Third priority: Get date from EXIF data
        val exifDate = getExifDate(path, true)
        if (exifDate > 0) return MathUtils.coerceDate(exifDate, lastModified)

        // Last priority: Fallback to last modified
        lastModified
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
}

/**
 * Static entry point to the helpers above, for callers (Java and Kotlin alike) that reach them
 * through the class name, e.g. `MediaDatabase.getMediaDao(context)` or
 * `MediaDatabase.getInstance(context).prefs`. Every call resolves the app-wide settings or
 * the gallery database on demand; nothing is cached here beyond what those helpers cache.
 */
class MediaDatabase private constructor() {
    /**
     * Each static method forwards to the matching helper above with the given context, so Java
     * callers share the same behaviour.
     */
    companion object {
        /** The app settings, always built from the application context. */
        @JvmStatic fun getInstance(context: Context): AppConfig = context.getPreferences()

        // Data access objects of the gallery database.
        @JvmStatic fun getMediaDao(context: Context): MediaDao = context.getMediaStoreDao()
        @JvmStatic fun getFavoriteDao(context: Context): FavoritesDao = context.getFavoriteDao()
        @JvmStatic fun getDirectoryDao(context: Context): DirectoryDao = context.getDirectoryDao()
        @JvmStatic fun getPathCacheDao(context: Context): DateTakenDao = context.getPathCacheDao()
        @JvmStatic fun getMediaRecordDao(context: Context): AlbumDao = context.getMediaRecordDao()

        /** The folder cache rows, which the folder scans prune when a folder has no media left. */
        @JvmStatic fun getHiddenFolderDao(context: Context): FolderDao =
            GalleryDatabase.getInstance(context.applicationContext).folderDao()

        /** The taken date of [path]: the date cache first (when [useCache]), then MediaStore, EXIF, last modified. */
        @JvmStatic fun resolveTakenDate(
            context: Context, path: String, mediaStoreDates: HashMap<String, Long>?, useCache: Boolean,
            cachedDates: HashMap<String, Long>?
        ): Long = context.getFileDate(path, mediaStoreDates, useCache, cachedDates)

        /**
         * The folder entry built from [media] found in [path] (cover from [folderEntries]), as JSON: the
         * key under which a folder scan stores that folder's media.
         */
        @JvmStatic fun buildKey(
            context: Context, path: String, media: ArrayList<Medium>,
            folderEntries: ArrayList<FolderEntry>, getFolderSize: Boolean
        ): String = Gson().toJson(context.buildFolder(path, media, folderEntries, getFolderSize))


        // Paths.
        @JvmStatic fun getRootPath(context: Context): String = context.getRootPath()
        @JvmStatic fun recycleBinPath(context: Context): String = context.getRecycleBinPath()

        /** Where the recycle bin's folder lives from Android 11 on: the app's files directory (ss.extensions.recycleBinPath). */
        @JvmStatic fun getRecycleBinRoot(context: Context): String = recycleBinRoot.value.absolutePath

        /** Where an older recycle bin folder may sit: the external files directory (the rename check's); it is moved into the files directory. */
        @JvmStatic fun getLegacyRecycleBinRoot(context: Context): String = context.getExternalFilesDir(null)?.absolutePath ?: ""

        /** The temp folder chosen in the settings, or the app's cache directory when none is set. */
        @JvmStatic fun getTempDirPath(context: Context): String {
            val saved = context.getPreferences().getTempFolderPath()
            // An empty saved path falls back to the cache directory.
            return if (saved.isNotEmpty()) saved else context.cacheDir.absolutePath
        }

        // Folders.
        @JvmStatic fun getFolderDisplayName(context: Context, path: String): String = context.getFolderDisplayName(path)
        /**
         * Only "recycle_bin" has its own string; any other key gets the restored-folder name.
         */
        @JvmStatic fun getFolderDisplayNameByKey(context: Context, key: String): String = context.getLocalizedFolderName(key)

        /** The storage a folder lives on: 1 internal, 2 SD card, 3 OTG. */
        @JvmStatic fun getFolderColor(context: Context, path: String): Int = context.getMediaType(path)

        /**
         * Returns a new sorted list and leaves the argument untouched.
         */
        @JvmStatic fun sortDirectories(context: Context, directories: ArrayList<FolderItem>): ArrayList<FolderItem> =
            context.sortDirectories(directories)

        /**
         * Reorders the given list in place.
         */
        @JvmStatic fun sortPrivateFolders(context: Context, dirs: ArrayList<PrivateFolder>) = prioritizePrivateDirs(context, dirs)
        @JvmStatic fun getNoMediaFolders(context: Context): ArrayList<String> = context.getNoMediaFolders()

        // Media.
        @JvmStatic fun loadMedia(context: Context): ArrayList<Medium> = context.getAllMedia()

        @JvmStatic fun getMediaInFolder(
            context: Context,
            folderPath: String,
            getProperDateTaken: Boolean,
            getLastModified: Boolean,
            getMediaTypes: Int
        ): ArrayList<Medium> = app.deferred.getMediaInFolder(context, folderPath, getProperDateTaken, getLastModified, getMediaTypes)

        /**
         * The files need not exist; missing ones come back with zero dates and size.
         */
        @JvmStatic fun getMediaByPaths(context: Context, paths: ArrayList<String>): ArrayList<Medium> = getMediaForPaths(context, paths)
        @JvmStatic fun getMediaStoreTakenDate(context: Context, path: String): Long = context.getMediaStoreTakenDate(path)
        /**
         * Returns at once; the cache rewrite runs on the executor.
         */
        @JvmStatic fun updatePaths(context: Context, pathMap: HashMap<String, String>) = app.deferred.updatePaths(context, pathMap)
        @JvmStatic fun insertPathEntries(context: Context, paths: List<String>) = context.insertPathEntries(paths)
        /**
         * Writes a cache row through insertMediaEntry, resolving the date when taken is null or 0.
         */
        @JvmStatic fun updateDateTaken(context: Context, path: String, taken: Long?) = context.insertMediaEntry(path, taken)
        @JvmStatic fun updateFavorite(context: Context, path: String, isFavorite: Boolean) = context.setFavorite(path, isFavorite)

        /** Favorite paths, which the media scan keeps even inside hidden folders. */
        @JvmStatic fun getSavedPaths(context: Context): ArrayList<String> = context.getIgnoredPaths()
        @JvmStatic fun getMediaStoreDates(context: Context): HashMap<String, Long> = context.getMediaStoreDates()
        @JvmStatic fun updateEntries(context: Context, dateRecords: HashMap<String, Long>) = context.insertMediaEntries(dateRecords)
        @JvmStatic fun updateTakenDates(context: Context, media: List<Medium>) = context.updateTakenDates(media)
        @JvmStatic fun updateFolderEntry(context: Context, path: String) = context.updateFolderEntry(path)
        @JvmStatic fun getExifDate(context: Context, path: String, includeLastModified: Boolean): Long =
            context.getExifDate(path, includeLastModified)

        /** True once a full day has passed since the start prompt was last shown. */
        @JvmStatic fun isReady(context: Context): Boolean = context.isUpdateDue()

        /**
         * A key that is not already an ObjectKey is wrapped in one. The callback receives a
         * success flag and the path, and types other than 1, 2, 4 and 8 never call it.
         */
        @JvmStatic fun loadThumbnail(
            ctx: Context,
            type: Int,
            path: String,
            key: Any,
            targetImageView: ImageView,
            targetVideoView: ((Boolean, String) -> Unit)?
        ) = ctx.loadImage(type, path, key as? ObjectKey ?: ObjectKey(key), targetImageView,
            // Reports whether the load succeeded (a failed load delivers no drawable), with the path.
            targetVideoView?.let { onLoaded -> { drawable: Drawable?, _: ObjectKey? -> onLoaded(drawable != null, path) } })
    }
}
