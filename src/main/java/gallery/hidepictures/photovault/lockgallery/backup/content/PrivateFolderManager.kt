/*
 * Manages the hidden media folders: it updates a medium's state after export, picks a free name
 * before a locked file is restored, writes path updates to the database in batches, runs the
 * create/rename folder dialog and loads the folder list for display. Folder records come from
 * `executor` and the media DAOs. `loadPrivateFolders` first hands the listener the stored list,
 * then recomputes covers, counts and sort values, saves them, and reports each refreshed entry.
 * Database writes run on `ExecutorHolder.EXECUTOR`, and results go back to callers through
 * `App.getMainThread()`. The rename dialog collects a name, `validateAndSaveFolder` checks it, and
 * the save then runs in the background.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content

import android.app.Activity
import android.os.Environment
import android.text.TextUtils
import android.util.LongSparseArray
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import crash.CrashReporter
import app.deferred.MediaDatabase
import app.gallery.model.PrivateFolder
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.FileUtils2
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils
import helpers.DialogUtils
import app.intent.PathUtils
import json.JsonTypeToken
import logging.Logger2
import prefs.PreferenceStore
import theme.ThemedContextWrapper
import utils.DensityUtils
import utils.ListUtils
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import np.NPFog

object PrivateFolderManager {
    private var privateMediaCount = AtomicInteger(0)
    private var publicMediaCount = AtomicInteger(0)
    private var privateMediaPaths = ArrayList<String>(0)
    private var publicMediaPaths = ArrayList<String>(0)

    /**
     * Computed once, when the object is first initialized, from the external storage root at that
     * moment.
     */
    val recycleFile = File(File(Environment.getExternalStorageDirectory().absolutePath + "/.xgvideohider", ".private"), "recycle.json")

    /**
     * This instance reads the stored folder records. It is bound to the application context so
     * that it does not hold an activity. Background jobs in this object use the static
     * `ExecutorHolder.EXECUTOR` instead.
     */
    val executor = ExecutorHolder().apply {
        context = App.getAppContext().applicationContext
    }

    /**
     * Records the full generic type `HashMap<Long, String>`, so a JSON reader can rebuild the map
     * even though generics are erased at runtime.
     */
    internal class MapTypeToken : JsonTypeToken<HashMap<Long, String>>()

    /**
     * 导出文件后更新锁定文件状态
     *
     * @param medium 锁定文件
     * @param indexPath 锁定文件信息
     * @param destPath 导出文件的目标路径
     * @param option 解锁选项
     * @param originalSize 解锁时间
     * @param setDefaultFolder 是否从隐私空间解锁
     */
    fun markMediumUnlocked(
        medium: Medium, indexPath: LockedMedium,
        destPath: String, option: UnlockOption,
        originalSize: Long, setDefaultFolder: Boolean
    ) {
        /**
         * The current path, the parent and the original path all move to the export destination,
         * so later lookups by the old hidden path no longer match this medium.
         */
        medium.path = destPath
        medium.parentPath = PathUtils.getParentPath(destPath)
        medium.originalPath = destPath
        medium.isPrivate = false
        /**
         * The value passed as `originalSize` is stored unchanged as the unlock time.
         */
        medium.unlockTime = originalSize
        medium.isViewedAfterUnlock = false
        medium.unlockedFromPrivate = setDefaultFolder
        medium.recoveryAbnormal = false
        //标记有导出过数据
        if (option == UnlockOption.UNLOCKED_FOLDER) {
            PreferenceStore.putBoolean(true, "config_show_unlocked_new")
        }
        //标记隐私文件夹有导出过数据
        if (option == UnlockOption.ORIGINAL_FOLDER) {
            val parentKey = indexPath.parentKey
            if (!TextUtils.isEmpty(parentKey)) {
                // The key is lowercased with the default locale, so differently cased parent keys
                // share one preference. The write happens only when the flag is not already set.
                if (!PreferenceStore.getBoolean(parentKey.lowercase(Locale.getDefault()), false)) {
                    PreferenceStore.putBoolean(true, parentKey.lowercase(Locale.getDefault()))
                }
            }
        }
    }

    /**
     * 移动文件
     *
     * @param oldFile 原始文件
     * @param newFile 目标文件
     * @return 是否移动成功
     */
    fun moveFile(oldFile: File, newFile: File): Boolean {
        Logger2.log("videohider unlock file=" + oldFile.absolutePath + " to dstFile=" + newFile.absolutePath)
        // `renameTo` reports failure by returning false rather than throwing. No copy is tried
        // here, so callers must check the result.
        return oldFile.renameTo(newFile)
    }

    /**
     * 生成文件名
     *
     * @param lockedMedium 锁定文件
     * @param resolver 路径解析器
     */
    fun resolveUnlockedPath(
        lockedMedium: LockedMedium,
        resolver: LabelProvider
    ) {
        try {
            // A `MediaPathResolver` always restores to the recorded original path. Other resolvers
            // may supply a different target through `getSubtitle`, and a null result falls back to
            // the original path.
            val file = when (resolver) {
                is MediaPathResolver -> File(lockedMedium.originalPath)
                else -> {
                    val subtitle = resolver.getSubtitle(lockedMedium)
                    if (subtitle == null) {
                        File(lockedMedium.originalPath)
                    } else {
                        File(subtitle)
                    }
                }
            }
            // The medium is renamed only when the target already exists. For example, if the
            // target file is present, `nextAvailableFile` returns an unused sibling, and both
            // `originalPath` and `name` take that sibling's values.
            if (file.exists()) {
                val nextAvailableFile = StorageUtils.nextAvailableFile(file)
                AppUtils.logEventWithAd("unlock rename file ", true)
                lockedMedium.originalPath = nextAvailableFile.absolutePath
                lockedMedium.name = nextAvailableFile.name
            }
        } catch (e: Exception) {
            // Any failure is swallowed, so `lockedMedium` keeps the path it had before the call.
            e.printStackTrace()
        }
    }

    /**
     * 删除导出的记录
     *
     * @param recoveryPaths 恢复的文件路径
     * @param medium 恢复的文件对象
     */
    fun removeMatchingRecords(recoveryPaths: ArrayList<String>, medium: Medium) {
        // Only entries equal to `medium.path` delete a record. A path listed twice triggers two
        // deletes for the same path. The work runs on the calling thread.
        for (path in recoveryPaths) {
            if (path == medium.path) {
                // 删除数据库记录
                MediaDatabase.getMediaDao(App.getAppContext()).deleteMediumPath(path)
            }
        }
    }

    /**
     * 批量更新，每批最多500条，全部完成后在主线程执行runnable
     */
    fun runInBatches(listIds: List<String>?, runnable: Runnable?) {
        // A null or empty list returns at once, and `runnable` is never scheduled in that case.
        if (listIds == null || listIds.isEmpty()) {
            return
        }
        val num = listIds.size
        val eachSaveMaxNumber = 500
        // Splits the list into the fewest batches of at most 500, sized as evenly as possible. For
        // example, 1234 ids give 3 batches, `eachNum` 411 and `lastNum` 1, so the batches are
        // [0,412), [412,823) and [823,1234).
        var loopSize = if (num <= eachSaveMaxNumber) 1 else if (num % eachSaveMaxNumber == 0) num / eachSaveMaxNumber else num / eachSaveMaxNumber + 1
        var lastNum = listIds.size % loopSize
        val eachNum = listIds.size / loopSize
        val lstResults = ArrayList<List<String>>()
        var overflowIndex = 0
        for (i in 0 until loopSize) {
            var toIndex: Int
            // Each of the first `lastNum` batches takes one extra element. `overflowIndex` shifts
            // the start of every later batch by the extras already used. An extra can only occur
            // when `eachNum` is below 500, so no batch goes over 500.
            if (lastNum > 0) {
                toIndex = (i + 1) * eachNum + overflowIndex + 1
                if (toIndex > listIds.size) toIndex = listIds.size
                // `subList` returns views of `listIds`, so the caller must not change that list
                // structurally before the background task has read every batch.
                val res = listIds.subList(i * eachNum + overflowIndex, toIndex)
                lastNum--
                overflowIndex++
                lstResults.add(res)
            } else {
                toIndex = (i + 1) * eachNum + overflowIndex
                if (toIndex > listIds.size) toIndex = listIds.size
                val res = listIds.subList(i * eachNum + overflowIndex, toIndex)
                lstResults.add(res)
            }
        }
        // All batches run one after another on a single background task. `runnable` is posted to
        // the main thread only after the last batch.
        ExecutorHolder.EXECUTOR.execute(Runnable {
            for (i in lstResults.indices) {
                val batch = lstResults[i]
                if (batch.isNotEmpty()) {
                    MediaDatabase.getMediaDao(App.getAppContext()).updateByPaths(batch)
                    // The media-updated flag is set after each non-empty batch, so it is already
                    // true if a later batch throws.
                    MediaDatabase.getConfig(App.getAppContext()).setMediaUpdated(true)
                }
            }
            App.getMainThread().runOnMainThread(runnable)
        })
    }

    fun showRenameDialogSafely(
        activity: FragmentActivity,
        oldItem: LockedItem?,
        stringId: Int,
        showTip: Boolean,
        allFolders: List<LockedItem>?,
        callback: PrivateFolderActions.FolderOpenListener?
    ) {
        // Any exception while building or showing the dialog goes to the crash reporter and is
        // swallowed, so the user sees no dialog.
        try {
            showRenameDialog(activity, oldItem, stringId, showTip, allFolders, callback)
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
    }

    fun showRenameDialog(
        activity: FragmentActivity,
        oldItem: LockedItem?,
        stringId: Int,
        showCreateTip: Boolean,
        allFolders: List<LockedItem>?,
        callback: PrivateFolderActions.FolderOpenListener?
    ) {
        val thisDialogContext = ThemedContextWrapper(
            activity,
            2131952004
        )
        val dialogView = LayoutInflater.from(thisDialogContext)
            .inflate(NPFog.d(2124732850), null)
        // `showCreateTip` selects the title text for creating a folder or for renaming one.
        if (showCreateTip) { //新建文件夹
            dialogView.findViewById<TypeFaceTextView>(2131361927).setText(2131887245)
        } else { //重命名
            dialogView.findViewById<TypeFaceTextView>(2131361927).setText(2131886355)
        }
        val editText =
            dialogView.findViewById<EditText>(NPFog.d(2124667696))
        editText.setTextColor(activity.resources.getColor(NPFog.d(2125454572)))
        val dialogHint = ""
        if (!TextUtils.isEmpty(dialogHint)) {
            editText.setText(dialogHint)
        }
        val dialog = AlertDialog.Builder(activity, 2131952004)
            .setView(dialogView)
            .create()
        dialog.setOnShowListener(EditTextFocusOnShowListener(editText))
        // The dialog is shown before the buttons, width, text and listeners below are set, so
        // those steps act on a dialog that is already visible.
        dialog.show()
        val titleStorageCreate = dialogView.findViewById<Button>(NPFog.d(2124667184))
        val titlePicturesCreate =
            dialogView.findViewById<Button>(NPFog.d(2124667208))
        val tagTip = dialogView.findViewById<TextView>(NPFog.d(2124667593))
        titleStorageCreate.setText(2131886242)
        titlePicturesCreate.setText(stringId)
        // The negative button only dismisses the dialog, and nothing is saved.
        titleStorageCreate.setOnClickListener(DialogDismissClickListener(dialog))
        if (activity is Activity) {
            val resources = activity.getResources()
            // The dialog fills the screen width less 20 dp. For example, on a 1080 px wide screen
            // at density 3, the width is 1080 − 60 = 1020 px.
            val width = activity.getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(resources, 20.0f)
            DialogUtils.setDialogWidth(dialog, width)
        }
        if (oldItem != null) {
            // When renaming, the edit field starts with the item's `path`, which holds the
            // folder's display name. When creating, it starts with a default name from resources.
            editText.setText(oldItem.path)
        } else {
            editText.setText(activity.resources.getString(NPFog.d(2126240689)))
        }
        titlePicturesCreate.setEnabled(true)
        editText.addTextChangedListener(HideOnTextChangeWatcher(tagTip))
        editText.onFocusChangeListener = SoftInputFocusListener(dialog)
        editText.requestFocus()
        // Selecting all of the prefilled text lets the first keystroke replace it.
        editText.selectAll()
        dialog.setOnShowListener(EditTextFocusOnShowListener2(editText))
        dialog.setOnDismissListener(HideSoftInputOnDismissListener(editText))
        val titlePicturesCreate1 = titlePicturesCreate
        // The confirm button and the keyboard action listener get the same editor, tip view,
        // dialog, item, callback and folder list.
        titlePicturesCreate1.setOnClickListener(
            RenameFolderClickListener(
                editText,
                tagTip,
                dialog,
                oldItem,
                callback,
                allFolders
            )
        )
        editText.setOnEditorActionListener(FolderNameEditorActionListener(editText, tagTip, dialog, oldItem, callback, allFolders))
    }

    fun getPrivateFilePath(fileName: String?): String? {
        // A null name yields null, and no directory is created in that case.
        if (fileName == null) {
            return null
        }
        val nomediaFile = getPrivateDir()
        // The name is hashed before it is joined to the directory, so the stored file does not
        // carry its readable name. Calling `getPrivateDir` creates the directory if it is missing.
        return File(nomediaFile, FileUtils2.hashFileName(fileName)).absolutePath
    }


    fun getPrivateDir(): File {
        val nomediaFile = File(StoragePaths.getHiddenVideoDir(), ".private")
        // The `.nomedia` marker tells the Android media scanner to skip the folder. It is made
        // only when the directory itself is new, so it is not recreated if it is deleted later.
        if (!nomediaFile.exists()) {
            nomediaFile.mkdirs()
            val nomediaMarker = File(nomediaFile, ".nomedia")
            try {
                nomediaMarker.createNewFile()
            } catch (e: IOException) {
                // If `mkdirs` fails, `createNewFile` throws here. The error is only printed, and
                // the directory is still returned.
                e.printStackTrace()
            }
        }
        return nomediaFile
    }

    // 加载隐私文件夹列表，先回调数据库中的列表，再逐个回调更新后的内容
    fun loadPrivateFolders(indexChange: Int, listener: Listener) {
        val databasePlayList = getDatabasePlayList(indexChange)
        // With no folders, the listener gets exactly one callback, with an empty list and -1, and
        // nothing is refreshed.
        if (databasePlayList.isEmpty()) {
            listener.onLoaded(Pair(ArrayList<LockedItem>(), -1))
            return
        }
        val context = App.getAppContext()
        MediaDatabase.sortPrivateFolders(context, databasePlayList)
        val fileToList = ArrayList<LockedItem>(databasePlayList.size)
        for (i in databasePlayList.indices) {
            val result = databasePlayList[i]
            val folderId = result.folderId ?: continue
            // `LockedItem.name` receives the cover path and `type` receives the media count.
            // Records with a null folder id are left out.
            fileToList.add(LockedItem(folderId, result.name).apply {
                this.updatedAt = result.timestamp
                this.name = result.coverPath
                this.type = result.mediaCount
            })
        }
        // Index -1 marks this callback as the whole list. Each callback gets a new list, so the
        // listener can keep it while later updates arrive.
        listener.onLoaded(Pair(ArrayList<LockedItem>(fileToList), -1))
        // When `indexChange` is 1 or 2, only the stored list is delivered. Any other value
        // recounts every folder from the media table.
        if (indexChange != 1 && indexChange != 2) {
            // 1、查询私密相册
            val privateFiles = MediaDatabase.getPrivateFolderDao(context).getAll()
            val captionDetails = MediaDatabase.getMediaDao(context).getPrivateMedia()
            // The set joins folder ids from the folder table with ids found on private media rows,
            // so a folder that has media but no record is still counted.
            val fileToIds = HashSet<Long>().apply {
                for (i in privateFiles) {
                    (i.folderId ?: continue).let { add(it) }
                }
                for (i in captionDetails) {
                    (i.folderId ?: continue).let { add(it) }
                }
            }
            val fileToMedium = LongSparseArray<ArrayList<Medium>>()
            for (i in fileToIds) {
                val fileToMap = "private_" + i
                val fileToIntValue = MediaDatabase.getConfig(context).getFolderSorting(fileToMap)
                val fileToString = MediaDatabase.getMediaDao(context)
                    .getMediaByQuery(fileToIntValue.let {
                        // Bit 0x400 makes the order descending. The bits are checked in a fixed
                        // order: 0x4000 random, then 1 filename, 0x20 full path, 4 size, 2 last
                        // modified. If bit 8 is clear the order is random, and otherwise it is
                        // date taken. For example, 0x402 gives `ORDER BY last_modified ... DESC`,
                        // and 0 gives random order.
                        val descending = (it and 0x400) != 0

                        var sql = "SELECT * FROM media  WHERE full_path is not null AND is_private != 0 AND deleted_ts = 0 AND folder_id=" + i
                        sql = when {
                            (it and 0x4000) != 0 -> sql + " ORDER BY random() COLLATE NOCASE"
                            (it and 1) != 0 -> sql + if (descending) " ORDER BY filename COLLATE NOCASE DESC" else " ORDER BY filename COLLATE NOCASE ASC"
                            (it and 0x20) != 0 -> sql + if (descending) " ORDER BY full_path COLLATE NOCASE DESC" else " ORDER BY full_path COLLATE NOCASE ASC"
                            (it and 4) != 0 -> sql + if (descending) " ORDER BY size COLLATE NOCASE DESC" else " ORDER BY size COLLATE NOCASE ASC"
                            (it and 2) != 0 -> sql + if (descending) " ORDER BY last_modified COLLATE NOCASE DESC" else " ORDER BY last_modified COLLATE NOCASE ASC"
                            (it and 8) == 0 -> sql + " ORDER BY random() COLLATE NOCASE"
                            else -> sql + if (descending) " ORDER BY date_taken COLLATE NOCASE DESC" else " ORDER BY date_taken COLLATE NOCASE ASC"
                        }
                        sql
                    })
                fileToMedium.put(i, fileToString)
            }

            // 2、更新文件夹的封面、数量和排序值
            for (result in databasePlayList) {
                // Folders with a null id are skipped here, as they were when fileToList was built.
                val fileToMedia = fileToMedium.get(result.folderId ?: continue)
                if (!ListUtils.isEmpty(fileToMedia)) {
                    // The cover is the first medium in that folder's own sort order. A folder with
                    // no rows gets an empty cover and a count of 0.
                    result.coverPath = fileToMedia[0].path
                    result.mediaCount = fileToMedia.size
                } else {
                    result.coverPath = ""
                    result.mediaCount = 0
                }
                // The directory sort setting uses the same bit layout. When bit 1 is set, the
                // folder name is the sort value. Otherwise, for example, a setting of 4 with two
                // media of 100 and 250 bytes gives "350".
                val siblingPath = MediaDatabase.getConfig(context).getDirectorySorting()
                val sortBySize = siblingPath and 4
                val capacity = if (sortBySize != 0) {
                    fileToMedia.sumOf { it.size }
                } else {
                    0L
                }
                var sortValue = result.name
                if ((siblingPath and 1) == 0) {
                    sortValue = when {
                        (siblingPath and 0x20) != 0 -> ""
                        sortBySize != 0 -> capacity.toString()
                        (siblingPath and 2) != 0 -> if ((siblingPath and 0x400) == 0) (fileToMedia.firstOrNull()?.modified?.toString() ?: "0") else (fileToMedia.lastOrNull()?.modified?.toString() ?: "0")
                        (siblingPath and 8) == 0 -> "0"
                        else -> if ((siblingPath and 0x400) == 0) (fileToMedia.firstOrNull()?.taken?.toString() ?: "0") else (fileToMedia.lastOrNull()?.taken?.toString() ?: "0")
                    }
                }
                result.sortValue = sortValue
            }
            // The recomputed cover, count and sort value are written back, so the re-read below
            // sees them.
            MediaDatabase.getPrivateFolderDao(context).insertAll(databasePlayList)

            // 3、重新读取私密相册
            val allPrimaryAlbums = executor.getPrivateFolders() as ArrayList<PrivateFolder>
            MediaDatabase.sortPrivateFolders(context, allPrimaryAlbums)

            // 4、更新一级目录的内容
            for (i in fileToList.indices) {
                val result = fileToList[i]
                // Entries are paired by position with the re-sorted records. This needs at least
                // `fileToList.size` records, or the index throws. Each item takes over the folder
                // id and fields of the record at its position.
                val fileToIntValue = allPrimaryAlbums[i]
                result.folderId = fileToIntValue.folderId
                result.path = fileToIntValue.name
                result.updatedAt = fileToIntValue.timestamp
                result.name = fileToIntValue.coverPath
                result.type = fileToIntValue.mediaCount

                val fileToMedia = fileToMedium.get(result.folderId!!)
                val albumFiles: ArrayList<LockedMedium> = arrayListOf<LockedMedium>().apply {
                    if (!ListUtils.isEmpty(fileToMedia)) {
                        for (item in fileToMedia) {
                            add(LockedMedium(item))
                        }
                    }
                }
                result.subItems = albumFiles

                // The listener gets one further callback per folder, carrying the index of the
                // entry just filled. With n folders, that makes n + 1 callbacks in total.
                listener.onLoaded(Pair(ArrayList<LockedItem>(fileToList), i))
            }
        }
    }

    // 读取隐私文件夹，并把媒体库中有而列表中没有的文件夹合并进来
    private fun getDatabasePlayList(index: Int): ArrayList<PrivateFolder> {
        val original = executor.getPrivateFolders() as ArrayList<PrivateFolder>
        // Folders are merged from the media table only when `index` is not 1 or 2, which matches
        // the refresh rule in `loadPrivateFolders`.
        if (index != 1 && index != 2) {
            try {
                val mediaList = MediaDatabase.getMediaDao(PrivateFolderMerger.context).getFolderMediaCounts()
                val slapDetails = mediaList.map { it.medium to it.count }
                val toPlayUris = slapDetails.map { it.first }
                val contentDetail = toPlayUris.map { it?.folderId }
                val missingIds = contentDetail.toMutableList()
                // This removes every folder id that is already stored, leaving only ids that media
                // rows refer to but that have no folder record. A null id is skipped, never added.
                missingIds.removeAll(original.map { it.folderId })
                for (folderId in missingIds) {
                    if (folderId == null) continue
                    val item = PrivateFolder()
                    item.folderId = folderId
                    val detailId = toPlayUris.firstOrNull { it?.folderId == folderId }
                    // A merged folder is named after the last segment of its first medium's parent
                    // path. For example, a medium with folder id 7 under ".../Trips" creates
                    // folder 7 named "Trips", with that medium as its cover.
                    item.name = detailId?.parentPath?.let { PathUtils.getFilenameFromPath(it) } ?: ""
                    val detailUri = toPlayUris.firstOrNull { it?.folderId == folderId }
                    item.timestamp = detailUri?.modified ?: 0L
                    val detailPath = toPlayUris.firstOrNull { it?.folderId == folderId }
                    item.coverPath = detailPath?.path ?: ""
                    val uriCounts = mediaList.firstOrNull { it.medium?.folderId == folderId }
                    // The count comes from the first count row for that folder id, and is 0 if
                    // there is none.
                    item.mediaCount = uriCounts?.count ?: 0
                    original.add(item)
                }
                // The logged size is the number of ids that media rows reference but the stored
                // list lacks, including any null entry.
                Logger2.log(App.getAppContext(), "merge private folder, privateList.size=" + (missingIds.size) + ", " + (if ((missingIds.size == 0)) "not merge" else ""))
            } catch (e: Throwable) {
            }
        }
        return original
    }

    fun saveRecordsAsync(map: HashMap<Long, String>) {
        // The map is passed on without a copy, and the write runs on the background executor.
        ExecutorHolder.EXECUTOR.execute(CacheSaver(map))
    }

    fun notifyFolderResult(listener: PrivateFolderActions.ResultListener?, result: Int, folderId: Int, isRefreshList: Boolean) {
        // Only a positive result that does not come from a list refresh marks the folder list as
        // changed. That flag is set on the calling thread.
        if ((result > 0)) {
            if (!isRefreshList) {
                //更新隐私文件夹列表的标志
                MediaDatabase.getConfig(App.getAppContext()).setPrivateFolderChanged(true)
            }
        }
        if (listener != null) {
            // The listener always runs on the main thread, whatever the result, as long as it is
            // not null.
            App.getMainThread().runOnMainThread(Runnable {
                listener.onResult(result, folderId)
            })
        }
    }

    fun validateAndSaveFolder(
        dialog: AlertDialog,
        oldItem: LockedItem?,
        text: String,
        allFolders: List<LockedItem>?,
        titleStorageCreateTip: TextView,
        callback: PrivateFolderActions.FolderOpenListener?
    ): Boolean {
        //文件夹名称为空
        if (TextUtils.isEmpty(text)) {
            // The checks run in this order: empty name, duplicate name, invalid filename. Each
            // failure shows its message, keeps the dialog open and returns false.
            titleStorageCreateTip.visibility = View.VISIBLE
            titleStorageCreateTip.setText(2131886479)
            return false
        }

        //文件夹名称重复
        allFolders?.forEach {
            // Names are compared by exact, case-sensitive equality with every folder's `path`.
            // When `allFolders` includes the item being renamed, keeping its current name counts
            // as a duplicate.
            if (it.path == text) {
                titleStorageCreateTip.visibility = View.VISIBLE
                titleStorageCreateTip.setText(2131886152)
                return false
            }
        }

        //文件夹名称不合法
        if (!PathUtils.isValidFilename(text)) {
            titleStorageCreateTip.visibility = View.VISIBLE
            titleStorageCreateTip.setText(2131887008)
            return false
        }

        var secretItem = oldItem
        if (secretItem != null) {
            // A rename changes the existing item in place and clears the abnormal-recovery notice
            // for its folder.
            secretItem.path = text
            PrivateRecoveryNotice.clearAbnormalByFolderId(App.getAppContext(), secretItem.folderId)
        } else {
            // A new folder gets the id -1, state 1 and the current time, before the background
            // task saves it.
            secretItem = LockedItem(-1L, text)
            secretItem.state = 1
            secretItem.updatedAt = System.currentTimeMillis()
        }
        // The dialog closes before the save is queued. Any outcome is reported through `callback`
        // by `UpdateFolderTask`, not through this return value.
        dialog.dismiss()
        ExecutorHolder.EXECUTOR.execute(UpdateFolderTask(secretItem, callback))
        return true
    }
}
