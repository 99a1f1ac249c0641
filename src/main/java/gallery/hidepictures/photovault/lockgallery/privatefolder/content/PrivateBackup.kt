/*
 * Saves the vault's folder and media database rows to AES-encrypted JSON files named "df" and "dm"
 * in the private directory, and rebuilds the database from them. Writes go to a temp file that
 * replaces the target only after encryption, a trailing newline, a flush and a sync. Recovery
 * first restores the "df" folders and the "dm" media whose files still exist. It then scans the
 * directory for files passing SixteenCharNameFilter, detects each file's type and inserts it into
 * a "recover media" folder in batches, posting RecoveryProgressEvent as it goes. Finally it
 * deletes folder rows with no media, sets both changed flags, runs backup again and starts a
 * maintenance task.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import crash.CrashReporter
import app.support.util.BitmapTextures
import app.dispatch7.AppDatabases
import org.greenrobot.eventbus.EventBus
import events.RecoveryProgressEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ui.activities.MaintenanceTask
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.StoragePaths
import app.helpers.ImageTypeDetector
import app.media.SafeMediaMetadata
import app.gallery.model.PrivateFolder
import app.intent.PathUtils
import storage.FileWriter
import app.util4.VaultPaths
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

/**
 * The object keeps an application Context in appContext for its whole life, which is why the
 * static-field-leak lint is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object PrivateBackup {

    /**
     * Groups the text of the dm and df backup files with whether each exists and its File handle.
     */
    data class DebugDump(
        val dmContent: String,
        val dfContent: String,
        val dmExists: Boolean,
        val dfExists: Boolean,
        val dmFile: File,
        val dfFile: File
    )

    /**
     * Read once, when the object is first touched, so App.instance must already be set by then.
     */
    val appContext: Context = App.instance
    /**
     * Resolved once and cached: "df", "dm", their ".tmp" files and the scanned media files all
     * live here, and a later change to the private directory is not seen.
     */
    val backupDir: File = PrivateFolderManager.getPrivateDirectory()

    /**
     * Returns null when the file is absent; otherwise it decodes through the same layers
     * writeEncryptedJson builds, in reverse order. Both sides use the same cipher string and the
     * same key bytes, so a change to one chain must be mirrored in the other. Decoding errors are
     * not caught here; they propagate to the caller.
     */
    @Throws(FileNotFoundException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun readEncryptedJson(fileName: String, type: Type): Any? {
        val file = File(backupDir, fileName)
        if (!file.exists()) return null
        // Only fields marked with @Expose are bound from the JSON, matching what the writer emits.
        val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        // Both use blocks close their streams even if Gson throws, so a failed decode does not
        // leave the file open.
        return FileInputStream(file).use { stream ->
            val key = BitmapTextures.getKeyBytes()
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
            JsonReader(
                InputStreamReader(
                    CipherInputStream(HexInputStream(BufferedInputStream(stream, 8192)), cipher),
                    Charsets.UTF_8
                )
            ).use { reader ->
                json.fromJson<Any?>(reader, type)
            }
        }
    }

    /**
     * Synchronized because every call shares the single "<fileName>.tmp" path, so two writes of
     * the same name must not overlap. It returns true only after the temp file has been renamed
     * over the target. Any Throwable is logged and recorded, the temp file is deleted and false is
     * returned, so backup() can keep its changed flag and retry later.
     */
    @Synchronized
    fun writeEncryptedJson(
        items: kotlin.collections.Collection<Any?>,
        typeToken: Type,
        fileName: String
    ): Boolean {
        val directory = backupDir
        if (!directory.exists()) directory.mkdirs()
        val targetFile = File(directory, fileName)
        val tmpFile = File(directory, "$fileName.tmp")
        // Removes a temp file left by an earlier failed attempt so the new ciphertext starts from
        // an empty file.
        if (tmpFile.exists()) tmpFile.delete()

        return try {
            val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val fos = FileOutputStream(tmpFile)
            fos.use { out ->
                val tee = FlushOnCloseOutputStream(out)
                val key = BitmapTextures.getKeyBytes()
                val cipher = Cipher.getInstance("AES")
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
                JsonWriter(
                    OutputStreamWriter(CipherOutputStream(HexEncodingOutputStream(tee), cipher), Charsets.UTF_8)
                ).use { writer ->
                    json.toJson(items, typeToken, writer)
                }
                // Puts a trailing newline after the ciphertext; readDecryptedText reads line by
                // line and appends its own "\n" to each line.
                out.write('\n'.code)
                out.flush()
                // Forces the bytes to storage before the rename. A sync failure is swallowed by
                // runCatching and does not fail the backup.
                runCatching { out.fd.sync() }
            }
            // 关键：确保上层只会在文件已安全落盘后才会收到成功回调
            if (targetFile.exists()) targetFile.delete()
            // renameTo reports failure by returning false, so it is turned into an exception to
            // reach the cleanup path in the catch block.
            if (!tmpFile.renameTo(targetFile)) {
                throw IOException("rename tmp->target failed")
            }
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            CrashReporter.getInstance().recordException(t)
            LogUtils.log(appContext, "backupToFile $fileName fail: ${t.message}")
            tmpFile.delete()
            false
        }
    }


    /**
     * Reads the whole file as text with the platform default charset and appends "\n" after every
     * line, then decrypts the joined string with BitmapTextures.decryptHex. It never throws: a
     * missing file or any failure is returned as a message in parentheses instead of content.
     */
    fun readDecryptedText(file: File): String {
        if (!file.exists()) return "(file not exist: ${file.absolutePath})"
        return try {
            val reader = BufferedReader(InputStreamReader(FileInputStream(file)))
            val sb = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                sb.append(line).append("\n")
            }
            reader.close()
            val cipherHex = sb.toString()
            BitmapTextures.decryptHex(cipherHex)
        } catch (t: Throwable) {
            "(decrypt failed: ${t.message})"
        }
    }

    /**
     * Adds the path of every medium returned by FolderMediaHelper.getAllMedia to result. Because
     * result is a HashSet, paths that are already present are not duplicated.
     */
    @SuppressLint("StaticFieldLeak")
    fun collectMediaPaths(result: HashSet<String>) {
        val mediaRepository = MediaRepository(appContext)
        result.addAll(gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper.getAllMedia().map { it.path })
    }

    /**
     * Always closes the stream and always returns 0 as the second element. A signature match from
     * ImageTypeDetector wins. Otherwise the MIME type is read through the file descriptor. For
     * example, "video/quicktime" gives ".mov". "image/heic" gives ".heic". "image/png" found this
     * way, or an unknown video subtype, gives "". Metadata errors are recorded and also give "",
     * but errors from detectImageType propagate.
     */
    @Throws(IOException::class)
    fun detectExtension(fis: FileInputStream): Pair<String, Int> {
        fis.use { stream ->
            val typeId = ImageTypeDetector.detectImageType(stream)
            // A type id of -1 means the signature check found no match, so the metadata lookup is
            // the fallback.
            if (typeId == -1) {
                try {
                    val fd = stream.fd
                    val mimeType = SafeMediaMetadata.getMimeType(fd)
                    if (mimeType != null) {
                        // 如果是视频文件
                        if (mimeType.startsWith("video/")) {
                            // Strips the "video/" prefix and maps the subtype; "x-matroska"
                            // becomes ".mkv", and both "avi" and "msvideo" become ".avi".
                            return when (mimeType.replace("video/", "")) {
                                "x-matroska" -> Pair(".mkv", 0)
                                "avi" -> Pair(".avi", 0)
                                "mp4" -> Pair(".mp4", 0)
                                "3gpp" -> Pair(".3gp", 0)
                                "webm" -> Pair(".webm", 0)
                                "x-m4v" -> Pair(".m4v", 0)
                                "msvideo" -> Pair(".avi", 0)
                                "quicktime" -> Pair(".mov", 0)
                                else -> Pair("", 0)
                            }
                        } else if (mimeType == "image/heif") {
                            return Pair(".heif", 0)
                        } else if (mimeType == "image/heic") {
                            return Pair(".heic", 0)
                        }

                    }
                } catch (ex: Exception) {
                    CrashReporter.getInstance().recordException(ex)
                    ex.printStackTrace()
                }
                return Pair("", 0)
            } else {
                // A recognized id is used directly as an index into ImageTypeDetector.extensions.
                val extension = ImageTypeDetector.extensions[typeId]
                return Pair(extension, 0)
            }
        }
    }

    /**
     * Finds the folder record named by the localized R.string.recover_media. If it does not exist,
     * the method creates it and looks it up again to get the stored id. Each Medium is changed in
     * place, because apply returns the same object, so the caller's items get the new folderId. If
     * the second lookup still finds nothing, no media are inserted.
     */
    fun insertRecoveredMedia(mediaList: ArrayList<Medium>) {
        val mediaRepository = MediaRepository(appContext)
        val recoverFolderName = appContext.getString(R.string.recover_media)
        var recoverFolder = AppDatabases.getDirectoryDao(App.instance).findRecord(recoverFolderName)
        if (recoverFolder == null) {
            //新建归类媒体的文件夹
            val folder = PrivateFolder()
            folder.id = -1L
            folder.modified = System.currentTimeMillis()
            folder.name = (appContext.getString(R.string.recover_media))
            MediaRepository.addFolder(folder)
            recoverFolder = AppDatabases.getDirectoryDao(App.instance).findRecord(recoverFolderName)
        }
        if (recoverFolder != null) {
            val folderId = recoverFolder.id
            val map = mediaList.map { medium ->
                medium.apply {
                    this.folderId = folderId
                }
            }
            if (map.isNotEmpty())
                AppDatabases.getRecordDao(App.instance).insertAll(map)

        }
    }


    /**
     * Rewrites "df" or "dm" only when its changed flag is set, and the flag defaults to true when
     * absent. An empty table counts as success without writing, so an older backup file stays on
     * disk. A flag is cleared only after a successful write, so a failed write is retried on the
     * next call. Exceptions are logged and recorded, never rethrown.
     */
    fun backup(context: Context) {
        LogUtils.log(context, "backup start")

        try {
            val prefs = AppDatabases.getPreferences(context)
            val dfFlag = prefs.getBoolean2("private_folders_changed", true)
            val dmFlag = prefs.getBoolean2("private_medias_changed", true)

            // df: 文件夹数据
            if (dfFlag) {
                val folders = AppDatabases.getDirectoryDao(context).getAll()
                // writeEncryptedJson is called only for a non-empty folder list; otherwise dfOk is
                // simply true.
                val dfOk = if (folders.isNotEmpty()) {
                    val dfToken =
                        object : TypeToken<ArrayList<PrivateFolder>>() {}.type
                    writeEncryptedJson(folders, dfToken, "df")
                } else true

                if (dfOk) {
                    AppSettings.setPrivateFoldersChanged(false)
                    LogUtils.log(context, "backup df success")
                } else {
                    LogUtils.log(context, "backup df fail, keep flag")
                }
            }

            if (dmFlag) {
                // dm: 媒体数据
                val media = AppDatabases.getRecordDao(context).getAllMedia()
                // The dm branch follows the same rule as df: an empty media list is treated as
                // success without touching the file.
                val dmOk = if (media.isNotEmpty()) {
                    val dmToken =
                        object : TypeToken<ArrayList<Medium>>() {}.type
                    writeEncryptedJson(media, dmToken, "dm")
                } else true
                if (dmOk) {
                    AppSettings.setPrivateMediasChanged(false)
                    LogUtils.log(context, "backup dm success")
                } else {
                    LogUtils.log(context, "backup dm fail, keep flag")
                }
            }

            LogUtils.log(context, "backup success")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.log(context, "backup fail")
            CrashReporter.getInstance().recordException(e)
        }
    }


    /**
     * resultCode is only logged. The method returns true when all phases finish. It returns false
     * on an outer exception, or when every scanned file throws, which also skips the final batch
     * insert and the later cleanup. Progress moves through phases 1 to 4 via
     * RecoveryProgressEvent.progress.
     */
    fun recover(resultCode: Int): Boolean {
        LogUtils.log(
            appContext,"recoveryData, $resultCode")
        SystemClock.elapsedRealtime()

        val directory = backupDir
        try {
            //如果是备份文件夹文件为空，说明没有备份过
            val dfExists = File(directory, "df").exists()
            val dmExists = File(directory, "dm").exists()
            // Set to 1 when either backup file existed. In that case, every scanned file path is
            // collected into folderIds and later passed to markPathsAbnormal.
            val needToInsertToRecycleBin = if (dfExists || dmExists) 1 else 0

            val existedMediaPaths = HashSet<String>()
            val folderIds = ArrayList<String>()
            var hasDeleted = false
            // A failure while restoring df or dm posts a false event and is recorded, but the
            // directory scan below still runs.
            try {
                RecoveryProgressEvent.progress = 1
                EventBus.getDefault().post(RecoveryProgressEvent(false))

                //恢复文件夹列表
                if (dfExists) {
                    LogUtils.log(appContext,
                        "recoveryData folder exists")
                    val token =
                        object : TypeToken<ArrayList<PrivateFolder?>?>() {}.type
                    @Suppress("UNCHECKED_CAST")
                    val folderList = readEncryptedJson("df", token) as List<PrivateFolder>?
                    if (!folderList.isNullOrEmpty()) {
                        // Writes the decoded folders back; the log line pairs each folder name
                        // with its mediaCnt.
                        AppDatabases.getDirectoryDao(appContext).saveRecords(folderList)
                        val folderLog = folderList.map { folder ->
                            "${folder.name}=${folder.mediaCnt}"
                        }
                        DebugLog.logAndSave("recoveryData folder success:$folderLog", true)
                    }
                }

                RecoveryProgressEvent.progress = 2
                EventBus.getDefault().post(RecoveryProgressEvent(true))


                val mediaList = ArrayList<Medium>()
                // Existence is checked again here instead of reusing dmExists.
                if (File(directory, "dm").exists()) {
                    LogUtils.log(appContext,
                        "recoveryData medias exists")
                    val mediaToken =
                        object : TypeToken<ArrayList<Medium?>?>() {}.type
                    @Suppress("UNCHECKED_CAST")
                    val decoded = readEncryptedJson("dm", mediaToken) as List<Medium>?
                    if (decoded != null) {
                        mediaList.addAll(decoded)
                    }
                    if (mediaList.isNotEmpty()) {
                        val recoverableMediaList = ArrayList<Medium>()
                        for (media in mediaList) {
                            // Only media whose file still exists on disk are kept. Their id is
                            // cleared so the insert does not reuse the backed-up ids, and
                            // recoveryAbnormal is reset.
                            media.sanitizeNullFields()
                            val mediaPath = media.path
                            if (File(mediaPath).exists()) {
                                media.recoveryAbnormal = false
                                media.id = null
                                recoverableMediaList.add(media)
                            }
                        }
                        //如果恢复过来的图片有被删除过的，则需要设置一个提示
                        hasDeleted = recoverableMediaList.any { it.deletedTS > 0 }
                        val recordDao = AppDatabases.getRecordDao(appContext)
                        recordDao.insertAll(recoverableMediaList)
                        recoverableMediaList.forEach {
                            existedMediaPaths.add(it.path)
                        }
                    }
                }

                EventBus.getDefault().post(RecoveryProgressEvent(true))
            } catch (e: Throwable) {
                EventBus.getDefault().post(RecoveryProgressEvent(false))
                CrashReporter.getInstance().recordException(e)
            }

            // Adds every path the database now knows about, so the sort below can put those files
            // first.
            collectMediaPaths(existedMediaPaths)

            if (directory.exists()) {
                // listFiles may return null, for example when the directory cannot be listed,
                // which is why sortedFiles is nullable.
                val fileList = directory.listFiles(SixteenCharNameFilter())
                if (hasDeleted) {
                    gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig.getInstance(appContext).prefs.edit().putBoolean("isShowNewUninstall", true).apply()
                }
                val base = StoragePaths.getPicturesDir()
                val defaultHidingMediumList = ArrayList<Medium>()
                val defaultHidingList = ArrayList<Medium>()
                val timestampMap = AppDatabases.getTimestampMap(appContext)
                val sortedFiles: MutableList<File>? = fileList?.toMutableList()
                // 路径已在 existedMediaPaths 中的文件排在前面
                sortedFiles?.sortWith(compareBy { file ->
                    if (existedMediaPaths.contains(file.path)) 0 else 1
                })

                RecoveryProgressEvent.progress = 3
                val event = RecoveryProgressEvent(false)
                // One event object is reused for the scan: max is the candidate count and current
                // is updated after each file.
                event.max = sortedFiles?.size ?: 0
                sortedFiles?.let {
                    var errorCount = 0
                    for (file in it) {
                        try {
                            // Non-empty files become Medium rows, and zero-length files are
                            // deleted instead.
                            if (file.exists() && file.length() > 0) {
                                val fis = FileInputStream(file)
                                val (extension, duration) = detectExtension(fis)
                                val isImage = PathUtils.isImage(extension)
                                var isVideo = false
                                if (!isImage) isVideo = PathUtils.isVideo(extension)
                                var isHeif = false
                                if (!isImage && !isVideo) isHeif = PathUtils.isHeif(extension)
                                // 根据类型设置媒体类型
                                val mediaType = when {
                                    isVideo -> 2
                                    isHeif -> 4
                                    else -> 1
                                }
                                val timestamp =
                                    AppDatabases.getTimestampWithDefaults(
                                        appContext, file.path,
                                        timestampMap, 12
                                    )
                                // For a file named N with extension ".jpg", originalPath is
                                // "<pictures>/<recover name>/N.jpg", while path keeps the file's
                                // real location.
                                val medium = Medium(
                                    id = null,
                                    path = file.absolutePath,
                                    name = file.name,
                                    parentPath = "${base}/${appContext.getString(R.string.recover_media)}",
                                    modified = file.lastModified(),
                                    taken = timestamp,
                                    size = file.length(),
                                    type = mediaType,
                                    videoDuration = duration,
                                    isFavorite = false,
                                    deletedTS = 0L,
                                    isPrivate = true,
                                    originalPath = "${base}/${appContext.getString(R.string.recover_media)}/${file.name}${extension}",

                                    )
                                // Both lists get the medium. The first is flushed to the database
                                // in batches, and the second keeps growing so event.current counts
                                // every file handled.
                                defaultHidingMediumList.add(medium)
                                defaultHidingList.add(medium)
                                if (needToInsertToRecycleBin == 1) {
                                    folderIds.add(file.absolutePath)
                                }
                            } else {
                                if (file.exists() && file.length() == 0L) {
                                    //删除非法文件
                                    file.delete()
                                }
                            }

                            // 每处理一个文件推送一次进度
                            event.current = defaultHidingList.size
                            EventBus.getDefault().post(event)

                            // 攒够一批（500 到 599 条）后写入数据库
                            val batchRange = 500..600
                            // Each file draws a new threshold, 500 + nextInt(100), in the range
                            // 500 to 599. If 537 is drawn while 537 items are pending, they are
                            // inserted and the list is cleared.
                            val maxCount = batchRange.start + Random().nextInt(batchRange.endInclusive - batchRange.start)
                            if (defaultHidingMediumList.size >= maxCount) {
                                insertRecoveredMedia(defaultHidingMediumList)
                                defaultHidingMediumList.clear()
                                EventBus.getDefault().post(RecoveryProgressEvent(true))
                            }
                        } catch (e: Exception) {
                            EventBus.getDefault().post(RecoveryProgressEvent(false))
                            CrashReporter.getInstance().recordException(e)
                            // Failures are counted across the whole scan, and the method returns
                            // false only once every file has thrown.
                            errorCount++
                            if (errorCount >= it.size) {
                                return false
                            }
                        }
                    }
                }

                // Inserts whatever is left below the batch threshold after the loop.
                if (defaultHidingMediumList.isNotEmpty()) {
                    insertRecoveredMedia(defaultHidingMediumList)
                    defaultHidingMediumList.clear()
                }
            }



            // Marks the scanned paths abnormal only when a backup file existed. If anything was
            // marked, "config_private_recovery_default_acked" is written as false.
            if (needToInsertToRecycleBin == 1) {
                if (folderIds.isNotEmpty()) {
                    val markedCount = PrivateRecoveryNotice.markPathsAbnormal(
                        appContext,
                        folderIds,
                    )
                    if (markedCount > 0) {
                        FileWriter.put(false, "config_private_recovery_default_acked")
                    }
                }
            }

            RecoveryProgressEvent.progress = 4
            val recoveredFolderSet = AppDatabases.getRecordDao(appContext).getFolderIds()
            val folderIdSet = AppDatabases.getDirectoryDao(appContext).getRecordIds()

            // Folder ids that no media row references are deleted. For example, folders {1,2,3}
            // with media in {1,3} remove folder 2.
            val dirty = folderIdSet.subtract(recoveredFolderSet)


            if (dirty.isNotEmpty()) {
                AppDatabases.getDirectoryDao(appContext).deleteRecords(dirty.toList())
                LogUtils.log("deleteFolderIds:${dirty.joinToString(",")}")
            }

            EventBus.getDefault().post(RecoveryProgressEvent(true))


            LogUtils.log(
                appContext,
                "recoveryData success"
            )

            // Both changed flags are set so the backup() call rewrites "df" and "dm" from the
            // rebuilt database.
            AppDatabases.getPreferences(appContext)
            AppSettings.setPrivateFoldersChanged(true)
            AppDatabases.getPreferences(appContext)
            AppSettings.setPrivateMediasChanged(true)
            backup(appContext)

            VaultPaths.vaultDirectory
            // MaintenanceTask(2) runs on the pool and is not waited for, so recover returns true
            // before it finishes.
            val maintenanceExecutor =  ThreadUtils.getPool(-1,  5)
            maintenanceExecutor.execute {
                MaintenanceTask(2).run()
            }


            return true
        } catch (e: Exception) {

            // On an outer failure, progress is set to its last phase and a false event is posted
            // so listeners see recovery end.
            RecoveryProgressEvent.progress = 4
            EventBus.getDefault().post(RecoveryProgressEvent(false))
            e.printStackTrace()
            LogUtils.log(
                appContext,
                "recoveryData fail"
            )
            CrashReporter.getInstance().recordException(e)
            return false
        }
    }
}
