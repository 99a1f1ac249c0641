/*
 * Decides which media folders are shown and finds video durations in seconds. mergeByPath joins
 * folder entries whose canonical lowercase paths match, summing their counts and sizes.
 * getVideoDuration tries a MediaStore lookup first, then the platform retriever, then FFmpeg.
 * Durations found by FFmpeg go into the lazily built durationCache, and paths where every step
 * fails go into failedPaths, so later calls return 0 without running the retrievers again.
 * shouldShowFile applies name, include/exclude and .nomedia rules, using containsNoMedia as a memo
 * and reporting each fresh disk check through checkFileExistence.
 */
package app.dispatch7

import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.callbacks.DispatchHelper
import app.executor.ExecutorHolder
import crash.CrashReporter
import helpers.getLongOrDefault
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoFrameRetriever
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.settings.ErrorReporter
import wseemann.media.FFmpegMediaMetadataRetriever
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

object MediaIndexHelper {
    /**
     * Built from one MediaStore query on first access, including the first call to
     * getDurationCache; it maps a path to whole seconds.
     */
    @get:JvmName("durationCacheMap")
    val durationCache by lazy { queryVideoDurations() }
    /**
     * A copy-on-write list, so contains and add need no lock; paths stay listed once added.
     */
    val failedPaths = CopyOnWriteArrayList<String>()
    /**
     * The parent of the first app-specific external files directory, with a trailing slash, or
     * empty if it has no parent; the .nomedia walk compares folders against it.
     */
    val storageRoot by lazy { androidx.core.content.ContextCompat.getExternalFilesDirs(App.AppUtils.getAppContext(), null)[0].parent?.let { "$it/" }.orEmpty() }
    val cacheHolder by lazy { ExecutorHolder.getInstance() }

    /**
     * Groups by canonicalLowerPath in first-seen order, so the output keeps the order in which
     * each folder first appeared.
     */
    fun mergeByPath(list: ArrayList<FolderItem>): ArrayList<FolderItem> {
        if (list.isEmpty()) return arrayListOf()
        val byPath = LinkedHashMap<String, MutableList<FolderItem>>()
        for (item in list) {
            val key = canonicalLowerPath(item.path)
            byPath.getOrPut(key) { mutableListOf() }.add(item)
        }
        val result = ArrayList<FolderItem>(byPath.size)
        for (items in byPath.values) {
            if (items.size == 1) {
                result.add(items.first())
            } else {
                // The copy leaves the inputs untouched; e.g. counts 3 and 5 with types 1 and 2
                // merge into count 8 and types 3, with the latest modified and taken times.
                val first = items.first().copy()
                first.mediaCnt = items.sumOf { it.mediaCnt }
                first.size = items.sumOf { it.size }
                first.modified = items.maxOf { it.modified }
                first.taken = items.maxOf { it.taken }
                first.types = items.fold(0) { acc, i -> acc or i.types }
                result.add(first)
            }
        }
        return ArrayList(result)
    }

    /**
     * Keeps the first item for each case-insensitive path; unlike canonicalLowerPath it does not
     * resolve ".." or symlinks, and lists shorter than 2 come back as the same instance.
     */
    fun <T : Medium> removeDuplicatePaths(list: List<T>): List<T> {
        if (list.size < 2) return list
        val seen = HashSet<String>()
        return list.filter { seen.add(it.path.lowercase()) }
    }

    /**
     * canonicalPath resolves ".." and symlinks, e.g. "/a/b/../C" becomes "/a/c"; on IOException
     * the raw path is only lowercased.
     */
    fun canonicalLowerPath(path: String): String {
        return try {
            File(path).canonicalPath.lowercase(Locale.getDefault())
        } catch (_: IOException) {
            path.lowercase(Locale.getDefault())
        }
    }

    /**
     * Rows with a null path or a non-positive duration are skipped; milliseconds are truncated, so
     * 90500 becomes 90; on error the entries collected so far are returned.
     */
    fun queryVideoDurations(): HashMap<String, Int> {
        val map = HashMap<String, Int>()
        try {
            App.AppUtils.getAppContext().contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf("_data", "duration"), null, null, null)?.use {
                val docIdCol = it.getColumnIndex("_data")
                val durationCol = it.getColumnIndex("duration")
                while (it.moveToNext()) {
                    val path = it.getString(docIdCol) ?: continue
                    val duration = it.getLong(durationCol)
                    if (duration > 0) map[path] = (duration / 1000).toInt()
                }
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
        return map
    }

    fun getVideoDuration(path: String, useCache: Boolean): Int {
        if (path.isEmpty()) return 0
        if (useCache) {
            // The last matching row wins; a null cursor or no rows yields 0, which falls through
            // to extraction.
            val duration = App.AppUtils.getAppContext().contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf("_data", "duration"), "_data= ?", arrayOf(path), null
            )?.use {
                var value = 0L
                while (it.moveToNext()) value = it.getLongOrDefault("duration")
                value / 1000
            } ?: 0L
            if (duration.toInt() > 0) return duration.toInt()
        }

        // Checked only after the MediaStore step, so an indexed file can still be resolved after
        // an earlier failure.
        if (failedPaths.contains(path)) return 0

        var metadataRetriever: MediaMetadataRetriever? = null
        var stream: FileInputStream? = null
        var duration: Int? = null
        try {
            metadataRetriever = MediaMetadataRetriever()
            stream = FileInputStream(File(path).absolutePath)
            // Reads through the file descriptor of the opened stream rather than the path.
            metadataRetriever.setDataSource(stream.fd)
            duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.let { (it / 1000).toInt() }
        } catch (e: RuntimeException) {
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
            // Release and close are each guarded, so a failure in one does not skip the other or
            // discard the duration already read.
            metadataRetriever?.let {
                try {
                    it.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                    DispatchHelper.emitConcatenated("SafeMediaMetadataRetriever release failed: ", e.message, CrashReporter.getInstance())
                }
            }
            stream?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (duration != null && duration!! > 0) return duration!!

        // Fall back to FFmpeg when the platform retriever cannot read the duration
        val ffmpegDuration = try {
            // Released here because the retriever is handed to VideoFrameRetriever only after
            // setDataSource succeeds.
            val retriever = FFmpegMediaMetadataRetriever().apply { try { setDataSource(path) } catch (e: Throwable) { release(); throw e } }
            VideoFrameRetriever(retriever, 0).use { vfr -> vfr.getDuration() / 1000 }.toInt()
        } catch (e: Throwable) {
            0
        }

        if (ffmpegDuration > 0) {
            try {
                // The lock is needed because HashMap has no internal synchronization; only FFmpeg
                // results are written here.
                synchronized(getDurationCache()) {
                    getDurationCache()[path] = ffmpegDuration
                }
            } catch (_: Throwable) {}
            return ffmpegDuration
        }

        try {
            failedPaths.add(path)
        } catch (_: Throwable) {
        }
        return 0
    }

    fun isContentOrFileUri(path: String) = path.startsWith("content://") || path.startsWith("file://")

    /**
     * Rules run in a fixed order, and the first one that decides returns.
     */
    fun shouldShowFile(path: String, config: AppSettings, excludedPaths: HashSet<String>, includedPaths: HashSet<String>, isRecyclerBin: Boolean, containsNoMedia: HashMap<String, Boolean>, checkFileExistence:(String, Boolean) -> Unit): Boolean {
        if (path.isEmpty()) {
            return false
        }

        if (config.isWhatsAppFiveFolderShown() || config.isWhatsAppTwoFolderShown()) {
            // The second setting picks which suffix list applies; a matching path under that media
            // segment is shown before any other rule.
            val hasWAPath = if (config.isWhatsAppTwoFolderShown()) ErrorReporter.whatsAppPrivateFolders else ErrorReporter.whatsAppHiddenFolders
            if (path.contains("/WhatsApp/Media/")) {
                if (hasWAPath.firstOrNull { it -> path.endsWith(it) } != null) {
                    return true
                }
            }
        }

        val file = File(path)
        // A folder named "img_…" that has an entry whose name contains "burst", ignoring case, is
        // hidden.
        if (file.name.startsWith("img_", true) && file.isDirectory) {
            file.list()?.firstOrNull { it.contains("burst", true) }?.run {
                return false
            }
        }

        if (!isRecyclerBin && file.name.startsWith('.')) {
            return false
        }

        // An exact include match wins even over a .nomedia file inside the folder.
        if (includedPaths.contains(path)) {
            return true
        }

        // The memo is read first; the disk is checked only below API 30 or with all-files access,
        // and recycle-bin paths skip this check.
        val hasNoMedia = !isRecyclerBin && ((containsNoMedia["$path/.nomedia"] ?: false) ||
                ((Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()) && File(path, ".nomedia").exists()))
        if (!hasNoMedia && !excludedPaths.contains(path)) {
            // Include rules run before exclude rules, so included "/a" shows "/a/b/c" even if
            // "/a/b" is excluded; the added "/" keeps "/a/bc" from matching "/a/b".
            if (includedPaths.any { path.equals(it, true) }) return true
            if (includedPaths.any { "$path/".startsWith("$it/", true) }) return true
            if (excludedPaths.any { path.equals(it, true) }) return false
            if (excludedPaths.any { "$path/".startsWith("$it/", true) }) return false

            if (isRecyclerBin) return true

            // Any hidden segment in the path counts as a .nomedia parent.
            var doesParentContainNoMedia = path.contains("/.")
            if (!doesParentContainNoMedia) {
                // Walk up the parent folders looking for a .nomedia file
                val totalOccurrences = path.count { it == '/' }
                var lastOccurrence = path
                // Runs one step fewer than the slash count: "/s/a/b" checks "/s/a" and "/s", never
                // the empty root.
                for (i in 0 until totalOccurrences - 1) {
                    lastOccurrence = lastOccurrence.substringBeforeLast('/')

                    val nomediaPath = "$lastOccurrence/.nomedia"
                    // A memoized folder is trusted unless it is the storageRoot folder, which
                    // always gets a fresh lookup.
                    val isKnownPath = containsNoMedia.containsKey(nomediaPath) && "$lastOccurrence/" != storageRoot

                    val nomediaExists = when (isKnownPath) {
                        true -> containsNoMedia[nomediaPath] == true
                        else -> {
                            val exists = (containsNoMedia[nomediaPath] ?: false) ||
                                    (File(nomediaPath).exists() && "$lastOccurrence/" != storageRoot)
                            // Lets the caller record the result, so later calls find it in
                            // containsNoMedia.
                            checkFileExistence(nomediaPath, exists)
                            exists
                        }
                    }
                    if (nomediaExists) {
                        doesParentContainNoMedia = true
                        break
                    }
                }
            }

            if (!doesParentContainNoMedia) {
                return true
            }
        }

        // Reached when the folder has a .nomedia file, is listed exactly in excludedPaths, or has
        // a .nomedia parent.
        return false
    }

    fun getDurationCache(): HashMap<String, Int> = durationCache
}
