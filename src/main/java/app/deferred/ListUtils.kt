package app.deferred

import android.media.MediaMetadataRetriever
import android.os.Build
import android.provider.MediaStore
import app.actions.StoragePermissionUtils
import app.cursor.getLongOrZero
import app.events.ErrorLogger
import app.files.fileExists
import app.gallery.model.FolderItem
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/** Ensemble canonique : même dossier (ex. symlink) → une seule entrée. Somme mediaCount, totalSize ; max des dates ; OU des flags. */
fun mergeByCanonicalPath(list: ArrayList<FolderItem>): ArrayList<FolderItem> {
    if (list.isEmpty()) return arrayListOf()
    // groupBy keeps first-seen order. A merged entry keeps the first item's other fields.
    val grouped = list.groupBy { it.path.canonicalLowerPath() }
    return grouped.map { (_, items) ->
        if (items.size == 1) items.first()
        else items.first().copy(
            mediaCnt = items.sumOf { it.mediaCnt },
            size = items.sumOf { it.size },
            modified = items.maxOf { it.modified },
            taken = items.maxOf { it.taken },
            types = items.fold(0) { acc, f -> acc or f.types }
        )
    }.toCollection(ArrayList())
}

fun <T : Medium> List<T>.distinctByPath(): List<T> {
    // Lists with fewer than two items are returned as the same instance.
    if (size < 2) return this
    val seen = HashSet<String>()
    val result = ArrayList<T>()
    forEach { item ->
        val canonicalPath = item.path.lowercase(Locale.ROOT)
        if (seen.add(canonicalPath)) {
            result.add(item)
        }
    }
    return result
}

fun String.canonicalLowerPath(): String {
    return try {
        File(this).canonicalPath.lowercase(Locale.getDefault())
    } catch (e: IOException) {
        // If resolution fails, falls back to the unresolved path, so links are no longer merged.
        lowercase(Locale.getDefault())
    }
}

private fun loadVideoDurations(): HashMap<String, Int> {
    val durations = HashMap<String, Int>()
    val projection = arrayOf(
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DURATION
    )
    try {
        val cursor = App.instance.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            null, null,
            null
        ) ?: return durations
        cursor.use {
            val pathIdx = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
            val durationIdx = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
            while (cursor.moveToNext()) {
                val path = cursor.getString(pathIdx) ?: continue
                val durationMs = cursor.getLong(durationIdx)
                if (durationMs > 0) {
                    // 500 ms gives 1 and 1999 ms gives 1. Zero or negative durations are not
                    // stored.
                    val seconds = if (durationMs in 1..999) 1 else (durationMs / 1000).toInt()
                    durations[path] = seconds
                }
            }
        }
    } catch (e: Exception) {
        CrashReporter.getInstance().recordException(e)
    }
    return durations
}

/** Chemins où MediaMetadataRetriever a échoué (évite réinstantiation à répétition) */
private val failedDurationPaths = java.util.concurrent.CopyOnWriteArrayList<String>()

/**
 * Loaded once on first access. Videos added later are not in this map.
 */
val videoDurations: HashMap<String, Int> by lazy { loadVideoDurations() }

fun String.getDurationSeconds(allowOptimization: Boolean): Int {
    if (isEmpty()) return 0
    if (allowOptimization) {
        val projection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION
        )
        val selection = "${MediaStore.Video.Media.DATA}= ?"
        val selectionArgs = arrayOf(this)
        val cursor = App.instance.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )
        val durationSeconds = if (cursor == null) {
            0
        } else {
            var duration = 0L
            cursor.use {
                // If several rows match, the last row wins.
                while (cursor.moveToNext()) {
                    duration = cursor.getLongOrZero(MediaStore.Video.Media.DURATION)
                }
            }
            val durationMs = duration.toInt()
            // Sub-second clips count as 1 second. Longer ones are truncated, so 1999 ms becomes 1.
            if (durationMs in 1..999) 1 else (durationMs / 1000f).toInt()
        }
        // A zero from MediaStore falls through to the retriever instead of being returned.
        if (durationSeconds > 0) {
            return durationSeconds
        }
    }

    if (failedDurationPaths.contains(this)) return 0

    var durationSeconds: Int? = null
    var retriever: MediaMetadataRetriever? = null
    var stream: FileInputStream? = null
    try {
        retriever = MediaMetadataRetriever()
        // Lecture via un descripteur de fichier plutôt que par chemin
        stream = FileInputStream(File(this).absolutePath)
        retriever.setDataSource(stream.fd)
        durationSeconds = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.let { durationMs ->
            if (durationMs in 1..<1000) 1 else (durationMs / 1000).toInt()
        }
    } catch (e: RuntimeException) {
        // Ne pas propager le crash.
        CrashReporter.getInstance().log("SafeMediaMetadataRetriever: ${e.message}")
        CrashReporter.getInstance().recordException(e)
        e.printStackTrace()
    } catch (e: IOException) {
        CrashReporter.getInstance().log("SafeMediaMetadataRetriever IO: ${e.message}")
        e.printStackTrace()
    } catch (e: Exception) {
        CrashReporter.getInstance().log("SafeMediaMetadataRetriever: ${e.javaClass.simpleName} - ${e.message}")
        CrashReporter.getInstance().recordException(e)
        e.printStackTrace()
    } finally {
        // Release and close have separate guards, so a failed release still closes the stream.
        try {
            retriever?.release()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.getInstance().log("SafeMediaMetadataRetriever release failed: ${e.message}")
        }
        try {
            stream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    if (durationSeconds != null && durationSeconds > 0) {
        return durationSeconds
    }
    // A file whose duration reads as zero is also marked failed, so the retriever is never tried
    // again for that path.
    runCatching { failedDurationPaths.add(this) }
    return 0
}

/** Retourne true si le chemin est une URI content:// ou file://. */
fun String.isRemoteUri(): Boolean =
    startsWith("content://") || startsWith("file://")

/** Racine du stockage interne : un .nomedia à cet endroit est ignoré. */
val internalStoragePath: String? by lazy {
    // Empty becomes null, so an empty ancestor string never counts as the root.
    app.util5.FolderFilter.getInternalStoragePath(App.instance).ifEmpty { null }
}

/**
 * Retourne true si le dossier doit être affiché : inclus explicitement, ou ni exclu ni masqué
 * par un .nomedia (dans le dossier ou un parent) ; false sinon.
 *
 * @param noMediaCache cache des résultats .nomedia
 * @param onNoMediaVisited appelé pour chaque .nomedia parent testé hors cache
 */
fun String.isExcludedPath(
    config: AppConfig,
    excludedPaths: Set<String>,
    includedPaths: Set<String>,
    getNoMediaFolders: Boolean,
    noMediaCache: HashMap<String, Boolean>,
    onNoMediaVisited: (noMediaKey: String, fileExists: Boolean) -> Unit
): Boolean {
    if (isEmpty()) return false
    if (config.isWhatsAppFiveFolderShown() || config.isWhatsAppTwoFolderShown()) {
        val foldersList = if (config.isWhatsAppTwoFolderShown()) ErrorLogger.whatsAppTwoFolders else ErrorLogger.whatsAppFolders
        if (contains("/WhatsApp/Media/") && foldersList.any { this.endsWith(it) }) return true
    }
    val file = File(this)
    if (file.name.startsWith("img_", ignoreCase = true) && file.isDirectory) {
        val containsBurst = file.list()?.any { it.contains("burst", ignoreCase = true) } == true
        if (containsBurst) return false
    }
    // Hidden folder names are rejected before the explicit inclusion check, so including one has
    // no effect here.
    if (!getNoMediaFolders && file.name.startsWith(".")) return false
    if (this in includedPaths) return true

    // Si getNoMediaFolders = true, tous les dossiers .nomedia doivent être inclus
    val noMediaPathExists = if (getNoMediaFolders) {
        false
    } else {
        (noMediaCache["$this/.nomedia"] ?: false) || ((Build.VERSION.SDK_INT < Build.VERSION_CODES.R || StoragePermissionUtils.hasStorageAccess()) && File(this, ".nomedia").exists())
    }
    if (getNoMediaFolders || !noMediaPathExists) {
        // An exact, case-sensitive exclusion beats an included parent. Case-insensitive exclusions
        // are checked only after the inclusions.
        if (this in excludedPaths) return false
        if (includedPaths.any { this.equals(it, ignoreCase = true) }) return true
        for (includedPath in includedPaths) {
            // The trailing slashes make "/a/b" match "/a/b/c" but not "/a/bc".
            if ("$this/".startsWith("$includedPath/", ignoreCase = true)) return true
        }
        if (excludedPaths.any { this.equals(it, ignoreCase = true) }) return false
        for (excludedPath in excludedPaths) {
            if ("$this/".startsWith("$excludedPath/", ignoreCase = true)) return false
        }
        // With getNoMediaFolders, anything not excluded is shown.
        if (getNoMediaFolders) return true
        // Any hidden segment ("/.") anywhere in the path hides the folder, just as a .nomedia
        // would.
        var containsNoMedia = noMediaPathExists || contains("/.")
        if (!containsNoMedia) {
            var noMediaPath = this
            // Checks every ancestor except the filesystem root. For example,
            // "/storage/emulated/0/DCIM/Cam" has 5 slashes, so 4 parents are checked, from
            // ".../DCIM" up to "/storage".
            val segmentCount = noMediaPath.count { it == '/' } - 1
            for (i in 0 until segmentCount) {
                noMediaPath = noMediaPath.substringBeforeLast('/')
                val noMediaCacheKey = "$noMediaPath/.nomedia"
                // The internal storage root is never cached as known, and a .nomedia there is
                // never found on disk: it only hides a folder if the cache already holds true for
                // it.
                val cached = noMediaCache.containsKey(noMediaCacheKey) && noMediaPath != internalStoragePath
                if (cached && noMediaCache[noMediaCacheKey] == true) {
                    containsNoMedia = true
                    break
                }
                if (cached) continue
                val fileExists = (noMediaCache[noMediaCacheKey] ?: false) || (fileExists(noMediaCacheKey) && noMediaPath != internalStoragePath)
                onNoMediaVisited(noMediaCacheKey, fileExists)
                if (fileExists) {
                    containsNoMedia = true
                    break
                }
            }
        }
        if (!containsNoMedia) return true
    }

    return false
}

/**
 * Static entry point to the helpers above, for callers that reach them through the class name,
 * e.g. `ListUtils.getDurationSeconds(path, true)`.
 */
class ListUtils private constructor() {
    companion object {
        /** Video length in seconds; with [allowOptimization] the MediaStore value is tried first. */
        @JvmStatic fun getDurationSeconds(path: String, allowOptimization: Boolean): Int = path.getDurationSeconds(allowOptimization)
        @JvmStatic fun getVideoDuration(path: String, allowOptimization: Boolean): Int = path.getDurationSeconds(allowOptimization)

        /** Video lengths in seconds from MediaStore, by path, loaded once. */
        @JvmStatic fun getDurationCache(): HashMap<String, Int> = videoDurations
        @JvmStatic fun getVideoDurations(): HashMap<String, Int> = videoDurations

        /** True for content:// and file:// URIs. */
        @JvmStatic fun isContentUri(path: String): Boolean = path.isRemoteUri()

        /** The canonical path in lower case, so two paths of one folder give one key. */
        @JvmStatic fun normalizePath(path: String): String = path.canonicalLowerPath()

        @JvmStatic fun mergeFolders(list: ArrayList<FolderItem>): ArrayList<FolderItem> = mergeByCanonicalPath(list)
        @JvmStatic fun <T : Medium> distinctByPath(list: List<T>): List<T> = list.distinctByPath()

        /** Rows read from the media table, one per file: paths differing only in case keep the first row. */
        @JvmStatic fun processMedia(list: List<Medium>): List<Medium> = list.distinctByPath()

        /** True when the folder is to be shown; see [isExcludedPath]. */
        @JvmStatic fun isFolderVisible(
            path: String,
            config: AppConfig,
            excludedPaths: Set<String>,
            includedPaths: Set<String>,
            getNoMediaFolders: Boolean,
            noMediaCache: HashMap<String, Boolean>,
            onNoMediaVisited: (noMediaKey: String, fileExists: Boolean) -> Unit
        ): Boolean = path.isExcludedPath(config, excludedPaths, includedPaths, getNoMediaFolders, noMediaCache, onNoMediaVisited)

        @JvmStatic fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
        @JvmStatic fun isEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()
        @JvmStatic fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

        /** A new list holding the same items, so the copy can change without touching [list]. */
        @JvmStatic fun <T> copy(list: List<T>?): ArrayList<T> = if (list == null) ArrayList() else ArrayList(list)

        /** The items of [first] that [second] does not hold, in their order. */
        @JvmStatic fun <T> difference(first: Collection<T>, second: Collection<T>): List<T> {
            val other = second.toHashSet()
            return first.filter { it !in other }
        }
    }
}
