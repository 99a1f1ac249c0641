/*
 * Keeps an encrypted copy of the private folder and media records in the backup directory and
 * rebuilds the databases from it. BackupTask merges the records it is given with the "df" and "dm"
 * files already there, removes duplicates and rewrites both through backupToFile. Those files are
 * read back through readBackupFile. restoreRecoveryData inserts the stored folders and media into
 * the databases. It then scans the backup directory for files that no database row points to and
 * adds them to a recovery folder in batches through addMediaToFolder. Progress goes out as
 * RecoveryProgressEvent posts on the default EventBus, and the static
 * RecoveryProgressEvent.progress steps through phases 1 to 4.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content

import com.google.gson.reflect.TypeToken
import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaMetadataRetriever
import com.google.gson.GsonBuilder
import app.support.util.BitmapTextures
import events.RecoveryProgressEvent
import filetype.FileSignatures
import gallery.hidepictures.photovault.lockgallery.backup.content.PrivateFileFilter
import folders.FolderEntity
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.MediaTypes
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.extensions.folderDatabase
import gallery.hidepictures.photovault.lockgallery.ss.extensions.getMediaLong
import gallery.hidepictures.photovault.lockgallery.ss.extensions.mediaCache
import gallery.hidepictures.photovault.lockgallery.ss.extensions.mediaDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.zl.helpers.PostRecoveryTask
import logging.LogUtils as EventLogger
import gallery.hidepictures.photovault.lockgallery.core.utils.StorageUtils
import gallery.hidepictures.photovault.lockgallery.core.utils.log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.eventbus.EventBus
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.lang.reflect.Type
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@SuppressLint("StaticFieldLeak")
object DatabaseBackup {

    /**
     * The application context is held in a static field for the life of the object. Every
     * database, preference and string lookup below goes through it.
     */
    val appContext: Context = App.getAppContext()
    /**
     * The directory is resolved once, when the object is first used. Every read, write and scan
     * below is relative to it.
     */
    val backupDir: File = BackupStorage.getBackupDir()

    /**
     * 将传入的文件夹和媒体与已有的备份文件合并后重新写入备份文件
     */
    internal class BackupTask(
        private val privateFolders: ArrayList<FolderEntity>,
        private val privateMedias: ArrayList<Medium>
    ) : () -> Unit {
        // Merges in a fixed order, folders ("df") first and media ("dm") second. The constructor
        // lists are extended in place with the stored records, so the caller's lists grow too. A
        // throw at any step ends the whole task, so a failure on the folder file means the media
        // file is not rewritten.
        override fun invoke() {
            App.getAppContext()
            DatabaseBackup.run {
                val privateFolders = privateFolders
                val privateMedias = privateMedias
                try {
                    // An existing file is merged, not replaced. Without reading it first, records
                    // saved by earlier runs would be lost when the file is rewritten.
                    val dataFolder = File(backupDir, "df")
                    if (backupDir.exists() && dataFolder.exists()) {
                        val inputData = readBackupFile(
                            "df",
                            object : TypeToken<List<FolderEntity>>() {}.type
                        ) as List<FolderEntity>?
                        if (inputData != null && !inputData.isEmpty()) {
                            privateFolders.addAll(inputData)
                        }
                    }
                    //去除重复数据
                    val done = privateFolders.toSet()
                    if (!done.isEmpty()) {
                        backupToFile(
                            done,
                            "df",
                            object : TypeToken<List<FolderEntity>>() {}.type
                        )
                    }

                    val dataMedia = File(backupDir, "dm")
                    if (backupDir.exists() && dataMedia.exists()) {
                        val inputData = readBackupFile(
                            "dm",
                            object : TypeToken<List<Medium>>() {}.type
                        ) as List<Medium>?
                        if (inputData != null && !inputData.isEmpty()) {
                            privateMedias.addAll(inputData)
                        }
                    }
                    //去除重复数据
                    val medias = privateMedias.toSet()
                    if (medias.isNotEmpty()) {
                        backupToFile(
                            medias,
                            "dm",
                            object : TypeToken<List<Medium>>() {}.type
                        )
                    }
                } catch (e: Throwable) {
                    // Failures are only reported to Crashlytics. The caller gets no signal and the
                    // files keep whatever the last successful write left.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    //备份数据到指定文件
    fun backupToFile(
        backupData: Collection<*>?,
        fileName: String,
        type: Type
    ) {
        // The JSON holds only @Expose fields, and readBackupFile builds its Gson the same way, so
        // both sides agree on which fields exist.
        try {
            val gson = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
            // The JSON is turned into one hex line, which readBackupFile decodes two characters
            // per byte before decrypting.
            val data = BitmapTextures.encryptToHex(gson.toJson(backupData, type))
            // PrintWriter truncates the file, so each call replaces the whole file rather than
            // appending. use closes the writer even if println throws.
            val writer = PrintWriter(File(backupDir, fileName))
            writer.use {
                it.println(data)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            EventLogger.log(appContext, "backupToFile ${e.message}")
        }
    }

    /**
     * 恢复备份的数据
     */
    fun restoreRecoveryData(code: Int): Boolean {
        // Restores in four phases reported through RecoveryProgressEvent.progress: folders (1),
        // media rows (2), orphan files in the backup directory (3) and done (4). The method
        // returns true when it reaches phase 4, and false if the outer block throws or per-file
        // failures stop the scan.
        EventLogger.log(appContext, "recoveryData, $code")
        val folderPath = backupDir
        var recoverySuccess = false
        //数据库已经存在的路径
        val exists: HashSet<String> = HashSet<String>()

        try {
            val dataFolder = File(folderPath, "df")
            val dataFolderExist = dataFolder.exists()
            try {
                // A failure anywhere in phases 1 and 2 is caught by the inner catch. That posts a
                // failed event and moves on to the file scan, so the missing database rows do not
                // stop the rest of the restore.
                RecoveryProgressEvent.progress = 1

                // 恢复所有文件夹信息
                EventBus.getDefault().post(RecoveryProgressEvent(false))
                if (dataFolderExist) {
                    EventLogger.log(appContext, "recoveryData folder exists")
                    val folderList = readBackupFile(
                        "df",
                        object : TypeToken<List<FolderEntity>>() {}.type
                    ) as List<FolderEntity>?

                    var hasData = false
                    // Only a non-empty list is inserted. A missing or empty "df" file leaves the
                    // folder table untouched.
                    if ((folderList != null) && folderList.isNotEmpty()) {
                        hasData = true
                        val folderDao = folderDatabase(appContext)
                        folderDao.insertAll(folderList)
                        val l = folderList.map {
                            "${it.name}=${it.path}"
                        }
                        "recoveryData folder success:$l".log()
                    }
                }

                RecoveryProgressEvent.progress = 2
                // 恢复所有媒体信息 key:path
                EventBus.getDefault().post(RecoveryProgressEvent(true))
                val dataMediaExist = File(folderPath, "dm").exists()
                val needRestoreMediaList: MutableList<Medium> = arrayListOf()
                if (dataMediaExist) {
                    EventLogger.log(appContext, "recoveryData medias exists")
                    val mediaList = readBackupFile(
                        "dm",
                        object : TypeToken<List<Medium>>() {}.type
                    ) as List<Medium>?

                    if ((mediaList != null)) {
                        needRestoreMediaList.addAll(mediaList)
                    }
                    if (needRestoreMediaList.isNotEmpty()) {
                        // recoverySuccess becomes true only when at least one restored medium has
                        // deletedTS above 0. It decides whether the isShowNewUninstall preference
                        // is set below, not what this method returns.
                        val existCloud = needRestoreMediaList.any { it.deletedTS > 0 }
                        recoverySuccess = existCloud
                        val mediaDao = mediaDatabase(appContext)
                        mediaDao.insertAll(needRestoreMediaList)
                        // Recording the restored paths keeps the file scan from inserting the same
                        // file a second time as a recovery item.
                        needRestoreMediaList.forEach { exists.add(it.path) }
                    }
                }
                EventBus.getDefault().post(RecoveryProgressEvent(true))


            } catch (e: Throwable) {
                // The error is swallowed here on purpose so the scan of the backup directory still
                // runs.
                EventBus.getDefault().post(RecoveryProgressEvent(false))
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // Adds every path already in the media database to exists, so the filter below skips
            // files that some row already points to.
            collectPrivateMediaPaths(exists)

            //添加历史备份文件进入数据库
            if (folderPath.exists()) {
                // Lists only the files PrivateFileFilter accepts. listFiles returns null on an I/O
                // error, and the null-safe calls below then skip the scan.
                val medias = folderPath.listFiles(PrivateFileFilter())
                if (recoverySuccess) {
                    val patternLockHelper = ActivityUtils.getSharedPrefs(appContext)
                    val wasPrivateFolderOnTop = patternLockHelper.getBoolean(
                        "temporarily_show_hidden",
                        false
                    )
                    patternLockHelper.edit().putBoolean("isShowNewUninstall", true).apply()
                }
                var progress = 0
                // This shadows the outer folderPath. From here on it is the storage root used to
                // build folder and display paths, while the files still come from backupDir.
                val folderPath = StorageUtils.getRootPath()
                val privateFolders = ArrayList<Medium>()

                val privateMedias = ArrayList<Medium>()
                val mediaPaths = mediaCache(appContext)
                // The candidates are copied into a mutable list so that files already known, from
                // the restored rows or the existing table, can be removed before any work is done.
                val filterMedias = medias?.toMutableList()
                //剔除存在的资料 不插入备份的资料
                filterMedias?.removeAll {
                    exists.contains(it.absolutePath)
                }
                RecoveryProgressEvent.progress = 3
                val copyProgress = RecoveryProgressEvent(false)
                // max is the count after filtering, while current counts the media built so far.
                // Empty or vanished files do not raise current, so it can finish below max.
                copyProgress.max = filterMedias?.size ?: 0
                filterMedias?.forEach { samplePhoto: File ->
                    try {
                        // Missing or zero-length files produce no record, but the progress post
                        // and batch check below still run for them.
                        if (samplePhoto.exists() && samplePhoto.length() > 0L) {
                            // The format is read from the content, not the name. An unrecognised
                            // file gets an empty extension and falls through to type 1.
                            val detection =
                                detectFileExtension(samplePhoto.inputStream())
                            val fileDirItem = samplePhoto.path
                            // 获取文件扩展名
                            val fileExtension = detection.first
                            val isImage: Boolean = MediaTypes.isImage(fileExtension)
                            val isVideo: Boolean =
                                if (isImage) false else MediaTypes.isVideo(fileExtension)
                            val isGif: Boolean =
                                if (isImage or isVideo) false else MediaTypes.isGif(fileExtension)
                            // media type: 2 for video, 4 for gif, 1 otherwise
                            var type =
                                if (isVideo) 2 else 1
                            type = if (isGif) 4 else type

                            val mediaStoreId = getMediaLong(
                                appContext,
                                fileDirItem,
                                mediaPaths,
                                12
                            )


                            val name = samplePhoto.name
                            val pph = samplePhoto.absolutePath
                            val filePath = name
                            val path = pph
                            val folderName = "${folderPath}/${appContext.getString(R.string.recovery_title)}"
                            // The display path appends the detected extension to the stored name.
                            // For example, file "abc" detected as ".jpg" gives "<root>/<recovery
                            // title>/abc.jpg".
                            val picturePath =
                                "${folderPath}/${appContext.getString(R.string.recovery_title)}/${samplePhoto.name}${fileExtension}"

                            // Name, absolute path and size come from the file itself. The folder
                            // id is filled in later by addMediaToFolder.
                            val privatePhoto = Medium(
                                null,
                                filePath,
                                path,
                                folderName,
                                samplePhoto.lastModified(),
                                mediaStoreId,
                                samplePhoto.length(),
                                type,
                                detection.second,
                                false,
                                0,
                                true,
                                picturePath
                            )
                            privateFolders.add(privatePhoto)
                            privateMedias.add(privatePhoto)
                        }
                        copyProgress.current = privateFolders.size
                        EventBus.getDefault().post(copyProgress)
                        // flush to the database in random batches of 500 to 600 items
                        val size = privateMedias.size
                        val limit = IntRange(500, 600)
                        // nextInt is drawn again on every file and lies in 0..99, so the threshold
                        // is 500 to 599. For example, a draw of 37 flushes once 537 or more media
                        // are pending.
                        val nextInt = Random().nextInt(limit.endInclusive - limit.start)
                        if (size >= (limit.start + nextInt)) {
                            // 添加到文件夹
                            addMediaToFolder(privateMedias)
                            privateMedias.clear()

                            EventBus.getDefault().post(RecoveryProgressEvent(true))
                        }
                    } catch (e: Exception) {
                        EventBus.getDefault().post(RecoveryProgressEvent(false))
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // Each failed file counts once. When failures reach the number of files
                        // listed before filtering, the method returns false without the phase-4
                        // event or PostRecoveryTask.
                        progress++
                        if (progress >= medias!!.size) {
                            return false
                        }
                    }
                }
                // Writes whatever the last partial batch left, so a scan of fewer than 500 files
                // is still inserted here.
                if (privateMedias.isNotEmpty()) {
                    // 添加到文件夹
                    addMediaToFolder(privateMedias)
                    privateMedias.clear()
                }
            }
            RecoveryProgressEvent.progress = 4
            EventBus.getDefault().post(RecoveryProgressEvent(true))
            EventLogger.log(appContext, "recoveryData success")
            // Runs after all inserts, on the shared executor, so this method returns without
            // waiting for it.
            ThreadUtils.getExecutor().execute(PostRecoveryTask())
            return true
        } catch (e: Exception) {
            RecoveryProgressEvent.progress = 4
            EventBus.getDefault().post(RecoveryProgressEvent(false))
            e.printStackTrace()
            EventLogger.log(appContext, "recoveryData fail")
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }
    }

    // 读取备份数据从指定文件
    fun readBackupFile(fileName: String, type: Type?): Any? {
        // The file is read whole. Every line gets a trailing newline, and the hex decode below
        // relies on that to drop the final chunk.
        val fileInputStream = FileInputStream(File(backupDir, fileName))
        val bf = BufferedReader(InputStreamReader(fileInputStream))
        val sb = StringBuilder()
        var line: String?
        while ((bf.readLine().also { line = it }) != null) {
            sb.append(line)
            sb.append("\n")
        }
        bf.close()
        val fileToString = sb.toString()
        val secretKey = BitmapTextures.getKeyBytes()
        // Pairs of hex digits become bytes. For "0a1b\n" (length 5) the chunks are "0a", "1b" and
        // "\n", and take(5/2 = 2) keeps only the first two, giving bytes 0x0a and 0x1b.
        val encryptedData = fileToString.chunked(2)
            .take(fileToString.length / 2)
            .map { it.toInt(16).toByte() }
            .toByteArray()
        val keySpec = SecretKeySpec(secretKey, "AES")
        // The key comes from BitmapTextures.getKeyBytes(). A wrong key or damaged data makes
        // doFinal throw, and the exception reaches the caller since this method catches nothing.
        val cipher = Cipher.getInstance("AES").apply {
            init(Cipher.DECRYPT_MODE, keySpec)
        }
        val decryptedData = cipher.doFinal(encryptedData)
        val decrypt = String(decryptedData)
        val gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
        // The result is untyped, so callers cast it to the list type that matches the TypeToken
        // they passed. An empty JSON document yields null, which the callers handle.
        return gson.fromJson<Any>(decrypt, type)
    }

    @SuppressLint("StaticFieldLeak")
    fun collectPrivateMediaPaths(exists: HashSet<String>) {
        PrivateVideoStorage(appContext)
        var mediaList: List<Medium>? = ArrayList()
        try {
            // A database failure is ignored and treated as an empty table, so no paths are added.
            mediaList = mediaDatabase(App.getAppContext()).getAllMedia()
        } catch (e: Exception) {
            // ignored
        }
        if (mediaList == null) {
            mediaList = ArrayList()
        }
        // Only paths are collected, and paths already in the set are not duplicated because it is
        // a HashSet.
        exists.addAll(mediaList.map { it.path })
    }

    /**
     * 判断文件类型
     */
    fun detectFileExtension(inputStream: FileInputStream): Pair<String, Int> {
        var path = ""

        // use closes the stream on every path, including after the metadata fallback.
        inputStream.use { inputStream ->

            val extension = FileSignatures.detect(inputStream)
            // detect returns an index into FileSignatures.EXTENSIONS, or -1 when no signature
            // matches.
            if (extension != -1) {
                path = FileSignatures.EXTENSIONS[extension]
            } else {
                // check video extensions manually
                val retriever = MediaMetadataRetriever()
                try {
                    // The descriptor is read from its start, so the bytes detect consumed do not
                    // hide the header. It must be used before use closes the stream.
                    retriever.setDataSource(inputStream.fd)
                    val mimeType =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                    if (mimeType != null) {
                        if (mimeType.startsWith("video/")) {
                            // Only the listed video subtypes map to an extension. Any other video
                            // type keeps the empty string.
                            path = when (mimeType.replace("video/", "")) {
                                "x-matroska" -> ".mkv"
                                "avi" -> ".avi"
                                "mp4" -> ".mp4"
                                "3gpp" -> ".3gp"
                                "webm" -> ".webm"
                                "x-m4v" -> ".m4v"
                                "quicktime" -> ".mov"
                                "msvideo" -> ".avi"
                                else -> path
                            }
                        } else if (mimeType == "image/heif") {
                            path = ".heif"
                        } else if (mimeType == "image/heic") {
                            path = ".heic"
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        retriever.release()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }

                }
            }
        }
        // The first element is the detected extension with its dot, or "" when nothing matched.
        // The second element is always 0.
        return Pair(path, 0)
    }

    fun addMediaToFolder(privateMedias: ArrayList<Medium>) {
        val context = appContext
        val privateVideoStorage = PrivateVideoStorage(context)
        val folderName = context.getString(R.string.recovery_title)
        // Batches go to a single folder found by the localised recovery title, so a change of app
        // language leads to a different folder.
        var folder = folderDatabase(App.getAppContext()).getFolderByName(folderName)
        // A missing folder is created with id -1 through PrivateVideoStorage.addFolder and then
        // looked up again by name to get the id the database assigned.
        if (folder == null) {
            val newFolder = FolderEntity()
            newFolder.id = -1
            newFolder.createdTime = System.currentTimeMillis()
            newFolder.name = context.getString(R.string.recovery_title)
            PrivateVideoStorage.addFolder(newFolder)
            folder = folderDatabase(App.getAppContext()).getFolderByName(context.getString(R.string.recovery_title))
        }
        // When the folder still cannot be found, the batch is not inserted. The caller clears its
        // list either way.
        if (folder != null) {
            val folderId = folder.id
            // apply changes each Medium in place, so the caller's objects also carry the new
            // folderId before they are inserted.
            val currentList = privateMedias.map { it.apply { this.folderId = folderId } }
            if (currentList.isNotEmpty()) {
                mediaDatabase(App.getAppContext()).insertAll(currentList)
            }
        }
    }
}
