/*
 * Keeps encrypted JSON copies of the private folder and media records in the private directory,
 * and rebuilds the database from them and from loose files there. backup writes "df" (the folder
 * list) and "dm" (the media list) through writeBackupFile when their change flags are set.
 * loadBackup reads those files back with the same Gson settings, so only @Expose fields
 * round-trip. recover restores folders from df and media rows from dm, scans the directory for
 * files, stores them in batches under a named folder, drops unreferenced folder records, then sets
 * both flags and runs backup again. Progress reaches listeners as RecoveryProgress events on
 * EventBus.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import crash.CrashReporter
import app.support.util.BitmapTextures
import app.gallery.model.PrivateFolder
import org.greenrobot.eventbus.EventBus
import app.util3.FileTypeDetector
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.main.DataMaintenanceTask
import gallery.hidepictures.photovault.lockgallery.media.helpers2.CacheDirHolder
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringReader
import java.lang.reflect.Type
import java.util.Random
import logging.Logger2
import app.media.MediaUtils
import np.NPFog
import app.intent.PathUtils
import prefs.PreferenceStore
import events.RecoveryProgressEvent as RecoveryProgress
import app.deferred.MediaDatabase
import app.dispatch7.AppDatabases
import app.dispatch7.imageTimeStampDB

@SuppressLint("StaticFieldLeak")
object MediaBackup {

    /**
     * The decrypted text of the two backup files, dm (the private media) and df (the private
     * folders), with whether each file existed when it was read and where it lives.
     */
    data class BackupSnapshot(
        val dmContent: String,
        val dfContent: String,
        val dmExists: Boolean,
        val dfExists: Boolean,
        val dmFile: File,
        val dfFile: File,
    )

    /**
     * Read when the object is first used, so App's context must already be available at that
     * point.
     */
    @JvmField
    val appContext: Context = App.Companion.getAppContext()
    @JvmField
    val backupDir: File = PrivateFolderManager.getPrivateDirectory()

    /**
     * Appends "\n" after every line, including the last, so non-empty content always ends with a
     * newline; an empty file yields "".
     */
    @Throws(IOException::class)
    fun readStream(inputStream: FileInputStream): String {
        val br = BufferedReader(InputStreamReader(inputStream))
        val sb = StringBuilder()
        var line: String?
        while ((br.readLine().also { line = it }) != null) {
            sb.append(line).append("\n")
        }
        br.close()
        return sb.toString()
    }

    /**
     * Never throws: a missing file or any read or decrypt error returns a message in parentheses
     * in place of the content.
     */
    fun readDecryptedFile(file: File): String {
        if (!file.exists()) {
            return "(file not exist: ${file.absolutePath})"
        }
        return try {
            val content = readStream(FileInputStream(file))
            BitmapTextures.decryptHex(content)
        } catch (e: Throwable) {
            "(decrypt failed: ${e.message})"
        }
    }

    /**
     * Returns null when the file is missing; read and decrypt errors propagate to the caller,
     * which recover catches.
     */
    @Throws(IOException::class)
    fun loadBackup(filePath: String, typeToken: Type): Any? {
        val f = File(backupDir, filePath)
        if (!f.exists()) {
            return null
        }
        val json = readStream(FileInputStream(f))
        val decrypt = BitmapTextures.decryptHex(json)
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            .fromJson<Any>(StringReader(decrypt), typeToken)
    }

    /**
     * Adds the path of every medium FolderMediaHelper reports into the caller's set, keeping the
     * entries already there.
     */
    @SuppressLint("StaticFieldLeak")
    fun collectMediaPaths(pathSet: HashSet<String>) {
        FolderMediaHelper(appContext)
        val allMedia = FolderMediaHelper.getAllMedia()
        val allPaths = allMedia.map { it.path }
        pathSet.addAll(allPaths)
    }

    /**
     * Content detection by FileTypeDetector comes first; only a -1 result falls back to the MIME
     * type from the file descriptor, e.g. video/x-matroska gives ".mkv" and video/ogg gives "".
     * The second element is always 0, and use closes the stream in every case.
     */
    fun getFileExtension(inputStream: FileInputStream): Pair<String, Int> {
        return inputStream.use { s ->
            val typeIndex = FileTypeDetector.detectType(s)
            val extension = if (typeIndex != -1) {
                FileTypeDetector.extensions[typeIndex]
            } else {
                try {
                    val mimeType = MediaUtils.getMimeType(s.fd)
                    if (mimeType != null) {
                        if (mimeType.startsWith("video/")) {
                            val ext = mimeType.replace("video/", "")
                            when (ext) {
                                "avi" -> ".avi"
                                "msvideo" -> ".avi"   // video/msvideo
                                "mp4" -> ".mp4"
                                "3gpp" -> ".3gp"
                                "x-matroska" -> ".mkv"
                                "webm" -> ".webm"
                                "quicktime" -> ".mov"
                                "x-m4v" -> ".m4v"
                                else -> ""
                            }
                        } else if (mimeType == "image/heif") {
                            ".heif"
                        } else if (mimeType == "image/heic") {
                            ".heic"
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    // A MIME lookup failure is recorded and yields an empty extension rather than
                    // failing the file.
                    CrashReporter.getInstance().recordException(e)
                    e.printStackTrace()
                    ""
                }
            }
            Pair(extension, 0)
        }
    }

    /**
     * Looks up the folder record by a name taken from a string resource and creates it with id -1
     * if it is missing. It then reads the record back, so the stored id is what the media get.
     * Every passed medium has its folderId overwritten; if the record still cannot be found,
     * nothing is inserted.
     */
    fun saveMediaToFolder(mediums: ArrayList<Medium>) {
        FolderMediaHelper(appContext)
        val folderNameRes = NPFog.d(2126240046)
        val folderName = appContext.getString(folderNameRes)
        var folder =
            AppDatabases.getDirectoryDao(App.Companion.getAppContext())
                .findRecord(folderName)

        if (folder == null) {
            val fd = PrivateFolder()
            fd.id = -1
            fd.modified = System.currentTimeMillis()
            fd.name = appContext.getString(folderNameRes)
            FolderMediaHelper.addFolder(fd)
            folder = AppDatabases.getDirectoryDao(App.Companion.getAppContext())
                .findRecord(appContext.getString(folderNameRes))
        }

        if (folder != null) {
            val folderId = folder.id
            val list = ArrayList<Medium>()
            for (m in mediums) {
                m.folderId = folderId
                list += m
            }
            if (list.isNotEmpty()) {
                MediaDatabase.getMediaDao(App.Companion.getAppContext())
                    .insertAll(list)
            }
        }
    }

    /**
     * Each half runs only when its flag is on, and a flag that was never set counts as on. The
     * value read into dmChanged comes from private_folders_changed and guards the folder list
     * written to df; the other flag guards dm. A write failure keeps its flag so the next call
     * retries. A flag cleared before an exception stays cleared.
     */
    fun backup(context: Context) {
        Logger2.log(context, "backup start")
        try {
            val appConfig = MediaDatabase.getInstance(context)
            var dmChanged = appConfig.prefs.getBoolean("private_folders_changed", true)
            var dfChanged = appConfig.prefs.getBoolean("private_medias_changed", true)
            // 仅在该类型有脏标记时才写盘，无变化不覆盖file，减少per-file加密次数
            if (dmChanged) {
                val allFolders = AppDatabases.getDirectoryDao(context).getAll()
                // DB有数据时写盘；DB为空视为成功（无需备份），避免永久标脏重复写
                val folderOk = if (allFolders.isNotEmpty()) {
                    writeBackupFile(allFolders, object : TypeToken<List<PrivateFolder>>() {}.type, "df")
                } else {
                    true
                }
                if (folderOk) {
                    appConfig.privateFoldersChanged = false
                    Logger2.log(context, "backup df success")
                } else {
                    Logger2.log(context, "backup df fail, keep flag")
                }
            }
            if (dfChanged) {
                val allMedias = MediaDatabase.getMediaDao(context).getAllMedia()
                // DB有数据时写盘；DB为空视为成功（无需备份），避免永久标脏重复写
                val mediaOk = if (allMedias.isNotEmpty()) {
                    writeBackupFile(allMedias, object : TypeToken<List<Medium>>() {}.type, "dm")
                } else {
                    true
                }
                if (mediaOk) {
                    appConfig.privateMediasChanged = false
                    Logger2.log(context, "backup dm success")
                } else {
                    Logger2.log(context, "backup dm fail, keep flag")
                }
            }
            Logger2.log(context, "backup success")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.log(context, "backup fail")
            CrashReporter.getInstance().recordException(e)
        }
    }

    // 原子写：先写tmp再rename覆盖，写盘后fsync。
    // 任一步失败（序列化/加密/落盘/rename）返回false，由调用方处理变化标记
    @Synchronized
    fun writeBackupFile(any: Collection<*>, token: Type, filePath: String): Boolean {
        // mkdirs failure is not checked here; it surfaces when the tmp file cannot be opened,
        // returning false.
        if (!backupDir.exists()) {
            backupDir.mkdirs()
        }
        val f = File(backupDir, filePath)
        val tmp = File(backupDir, "$filePath.tmp")
        // A tmp file left by an earlier failed write is removed first.
        if (tmp.exists()) {
            tmp.delete()
        }
        try {
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val strJson = gson.toJson(any, token)
            val encrypt = BitmapTextures.encryptToHex(strJson)
                ?: throw IOException("AESUtils.encrypt returned null")

            FileOutputStream(tmp).use { fos ->
                fos.write(encrypt.toByteArray())
                fos.write('\n'.code)
                fos.flush()
                // An fsync failure is swallowed and does not make the write fail.
                runCatching { fos.fd.sync() } // 写盘后fsync，断电不丢
            }

            // The target is deleted before the rename, so renameTo does not rely on overwriting;
            // between the two steps only the tmp file holds the data.
            if (f.exists()) {
                f.delete()
            }
            if (!tmp.renameTo(f)) {
                throw IOException("rename tmp->target failed")
            }
            return true
        } catch (e: Throwable) {
            e.printStackTrace()
            CrashReporter.getInstance().recordException(e)
            Logger2.log(appContext, "backupToFile $filePath fail: ${e.message}")
            tmp.delete()
            return false
        }
    }

    /**
     * Returns false only on an outer exception or when every scanned file throws; failures while
     * reading df or dm are reported and recovery continues. recoveryCount is only logged.
     */
    fun recover(recoveryCount: Int): Boolean {
        Logger2.log(appContext, "recoveryData, $recoveryCount")
        val dir = backupDir
        try {
            // 在备份目录中找df文件，找到后将文件夹恢复
            // 在备份目录中找dm文件，找到后将文件恢复
            val folderExists: Boolean = File(dir, "df").exists()
            // Checked up front: whether either backup existed decides below whether scanned files
            // are recorded for marking.
            val mediaExists: Boolean = File(dir, "dm").exists()
            val backupDataLoaded = folderExists || mediaExists

            var isShowUninstallTip = false

            val allPaths: HashSet<String> = HashSet<String>()

            // 第一阶段：从备份文件恢复文件夹和文件
            val parsedMediums = ArrayList<Medium>()
            runCatching {
                RecoveryProgress.progress = 1
                EventBus.getDefault().post(RecoveryProgress(false))
                if (folderExists) {
                    Logger2.log(appContext, "recoveryData folder exists")
                    val type: Type = object : TypeToken<List<PrivateFolder>>() {}.type
                    val folders = loadBackup("df", type) as List<PrivateFolder>?
                    if (!folders.isNullOrEmpty()) {
                        // Folder records are saved with their backed-up ids, so media restored
                        // from dm keep pointing at them.
                        AppDatabases.getDirectoryDao(appContext).saveRecords(folders)
                        AppUtils.logEventWithAd(
                            "recoveryData folder success:" + folders.map { "${it.name}=${it.id}" },
                            true
                        )
                    }
                }
                RecoveryProgress.progress = 2
                EventBus.getDefault().post(RecoveryProgress(true))
                if (File(dir, "dm").exists()) {
                    Logger2.log(appContext, "recoveryData medias exists")
                    val type: Type = object : TypeToken<List<Medium>>() {}.type
                    val recoveredMedias = loadBackup("dm", type) as List<Medium>?
                    if (recoveredMedias != null) {
                        parsedMediums.addAll(recoveredMedias)
                    }
                    if (parsedMediums.isNotEmpty()) {
                        val abnormalMedias = ArrayList<Medium>()
                        // Each entry is sanitized, and only entries whose file still exists are
                        // kept; these are flagged not abnormal and get a null id, so insertAll
                        // assigns new ids.
                        for (medium in parsedMediums) {
                            medium.sanitizeNullFields()
                            if (File(medium.path).exists()) {
                                medium.recoveryAbnormal = false
                                medium.id = null
                                abnormalMedias += medium
                            }
                        }
                        // The uninstall tip is set when any kept entry has deletedTS above zero.
                        if (abnormalMedias.isNotEmpty() && abnormalMedias.any { it.deletedTS > 0L }) {
                            isShowUninstallTip = true
                        }
                        MediaDatabase.getMediaDao(appContext).insertAll(abnormalMedias)
                        for (medium in abnormalMedias) {
                            allPaths.add(medium.path)
                        }
                    }
                }
                // Only a success event is posted here after the stage; a failure inside the block
                // posts a failure event instead.
                EventBus.getDefault().post(RecoveryProgress(true))
            }.onFailure { e ->
                EventBus.getDefault().post(RecoveryProgress(false))
                CrashReporter.getInstance().recordException(e)
            }

            // 收集现有媒体路径，供排序使用
            collectMediaPaths(allPaths)

            // Null when neither backup file existed, so scanned files are then not marked
            // abnormal.
            val abnormalRecoveredPaths = if (backupDataLoaded) {
                ArrayList<String>()
            } else {
                null
            }

            // 第二阶段：扫描硬盘找到的现有文件
            if (dir.exists()) {
                // listFiles returns null if the directory cannot be read, which the ?. chain below
                // turns into a scan of nothing.
                val fileList = dir.listFiles(SixteenCharFilter())
                if (isShowUninstallTip) {
                    AppConfig.getInstance(appContext).prefs.edit()
                        .putBoolean("isShowNewUninstall", true).apply()
                }

                val picturePath = StoragePaths.getPicturesDir()
                val mediaList = ArrayList<Medium>()
                val mediaBatch = ArrayList<Medium>()
                // Stored date-taken of each known path (the date_taken table), as
                // updateTakenDates reads it; a file without one falls back to its modification time.
                val dateTakens = HashMap<String, Long>().apply {
                    appContext.imageTimeStampDB.getAllGroups().forEach { put(it.fullPath, it.taken) }
                }
                val sortedFiles = fileList?.toMutableList()
                val knownPath = PathOrIdPredicate(allPaths, 0)
                // false orders before true, so files the predicate rejects are processed before
                // those it accepts.
                sortedFiles?.sortWith(compareBy { knownPath.invoke(it) as Boolean })
                RecoveryProgress.progress = 3
                val progress = RecoveryProgress(false)
                progress.max = sortedFiles?.size ?: 0
                sortedFiles?.let { files ->
                    // 失败的文件数，全部失败时结束恢复
                    var failCount = 0
                    for (f in files) {
                        try {
                            // Missing files are skipped, and zero-length files are deleted and
                            // skipped; neither counts as a failure.
                            val fis = if (f.exists() && f.length() > 0L) FileInputStream(f) else null
                            if (fis == null) {
                                if (f.exists() && f.length() == 0L) f.delete()
                            } else {
                                val pair = getFileExtension(fis)
                                val ext = pair.first
                                val fileType = pair.second
                                val isImage = PathUtils.isImage(ext)
                                val isVideo = if (!isImage) PathUtils.isVideo(ext) else false
                                val isAudio = if (!isImage && !isVideo) PathUtils.isAudioPath(ext) else false
                                // Image is checked first; anything not recognised as audio or
                                // video, including an empty extension, becomes type 1.
                                val type = when {
                                    isAudio -> 4
                                    isVideo -> 2
                                    else -> 1
                                }

                                // The stored date is taken out of the map for this path, and a
                                // stored 0 counts as missing, so the fallback is the file's
                                // modification time.
                                val dateTaken = dateTakens.remove(f.path)?.takeIf { it != 0L }
                                    ?: f.lastModified()

                                // Built with a null id; the last argument joins the Pictures
                                // directory, a resource-named folder, the file name and the
                                // detected extension.
                                val medium = Medium(
                                    null, f.name, f.absolutePath,
                                    "$picturePath/${appContext.getString(R.string.default_essoinsilk1366)}",
                                    f.lastModified(), dateTaken, f.length(), type, fileType, false, 0L,
                                    true,
                                    "$picturePath/${appContext.getString(NPFog.d(2126240046))}/${f.getName()}$ext",
                                )

                                mediaList.add(medium)
                                mediaBatch.add(medium)
                                abnormalRecoveredPaths?.add(f.absolutePath)
                            }
                            progress.current = mediaList.size
                            EventBus.getDefault().post(progress)

                            // The threshold is drawn anew for each file in the range 500 to 599,
                            // so a batch of 550 is flushed only when the draw is 550 or less.
                            if (mediaBatch.size >= Random().nextInt(600 - 500) + 500) {
                                saveMediaToFolder(mediaBatch)
                                mediaBatch.clear()
                                EventBus.getDefault().post(RecoveryProgress(true))
                            }
                        } catch (e: Exception) {
                            EventBus.getDefault().post(RecoveryProgress(false))
                            CrashReporter.getInstance().recordException(e)
                            // Only files that throw count; if every file throws, recover returns
                            // false at the last one, e.g. the third of 3, and skips the remaining
                            // steps.
                            failCount++
                            if (failCount >= files.size) {
                                return false
                            }
                        }
                    }
                }
                // Saves whatever is left below the threshold after the scan.
                if (mediaBatch.isNotEmpty()) {
                    saveMediaToFolder(mediaBatch)
                    mediaBatch.clear()
                }
            }
            // Scanned paths are marked abnormal; if any row changed, the acknowledgement
            // preference is reset to false.
            if (backupDataLoaded && abnormalRecoveredPaths != null && abnormalRecoveredPaths.isNotEmpty()) {
                val updatedCount = PrivateRecoveryNotice.markPathsAbnormal(
                    appContext, abnormalRecoveredPaths
                )
                if (updatedCount > 0) {
                    PreferenceStore.setValue(false, "config_private_recovery_default_acked")
                }
            }

            // 删除没有任何文件引用的文件夹
            RecoveryProgress.progress = 4
            val pathIds = MediaDatabase.getMediaDao(appContext).getFolderIds()
            val fdIds = AppDatabases.getDirectoryDao(appContext).getRecordIds()
            // The set difference keeps the folder ids that no media row references, and those
            // records are deleted.
            val deleteFolderIds = fdIds - pathIds
            if (deleteFolderIds.isNotEmpty()) {
                AppDatabases.getDirectoryDao(appContext).deleteRecords(deleteFolderIds.toList())
                Logger2.logDebug("deleteFolderIds:${deleteFolderIds.joinToString(",")}")
            }

            EventBus.getDefault().post(RecoveryProgress(true))

            Logger2.log(appContext, "recoveryData success")

            // 标记文件夹和文件已变化，重新备份
            MediaDatabase.getInstance(appContext).privateFoldersChanged = true
            MediaDatabase.getInstance(appContext).privateMediasChanged = true
            backup(appContext)
            CacheDirHolder.cacheDir
            ThreadUtils.getPool(-1, 5).run {
                this.execute(DataMaintenanceTask(1))
            }
        } catch (e: Exception) {
            // Outer failures still move progress to the last stage and post a failure event before
            // returning false.
            RecoveryProgress.progress = 4
            EventBus.getDefault().post(RecoveryProgress(false))
            e.printStackTrace()
            Logger2.log(appContext, "recoveryData fail")
            CrashReporter.getInstance().recordException(e)
            return false
        }
        return true
    }

    /**
     * Holds the same six values as BackupSnapshot.
     */
    data class DebugDump(
        val dmContent: String, val dfContent: String,
        val dmExists: Boolean, val dfExists: Boolean,
        val dmFile: File, val dfFile: File
    )

    @JvmStatic
    fun getPrivateFolders(): List<PrivateFolder> {
        /**
         * Unchecked cast: the elements are not checked at this point, and a wrong element type
         * surfaces only where one is used.
         */
        @Suppress("UNCHECKED_CAST")
        return FolderMediaHelper.getAllFolders() as List<PrivateFolder>
    }

    /**
     * These TypeToken subclasses carry the generic list type for Gson; the two folder types
     * describe the same List<PrivateFolder>, and the two media types the same List<Medium>.
     */
    class FolderListType : TypeToken<List<PrivateFolder>>()

    class MediaListType : TypeToken<List<Medium>>()

    class RecoveredFolderListType : TypeToken<List<PrivateFolder>>()

    class RecoveredMediaListType : TypeToken<List<Medium>>()
}
