/*
 * Keeps the vault's private folders and their media in step with the record database. Folders are
 * loaded from PrivateFolderStore and merged with folders seen only in the media table. The
 * callback is told twice: once with a plain list (index -1), then once per folder after its media
 * are loaded. Files move into and out of the private recycle bin, and a map from media id to
 * folder name records where each file came from; that map is shared, locked with synchronized and
 * saved through CacheSaver. Also covered are the folder-name dialog and path handling for unlocked
 * files. Background work runs on PrivateFolderStore.executor and results are posted back to the
 * main thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import gallery.hidepictures.photovault.lockgallery.backup.content.CacheSaver
import gallery.hidepictures.photovault.lockgallery.backup.content.CacheLoader
import android.app.Activity
import android.os.Environment
import android.text.TextUtils
import android.util.LongSparseArray
import android.util.Pair
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.dispatch7.AppDatabases
import app.gallery.model.PrivateFolder as PrivateFolderEntity
import com.google.android.gms.common.util.CollectionUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setDialogWidth
import app.intent.PathUtils
import crash.CrashReporter
import ui.dimens.DimensionUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice
import gallery.hidepictures.photovault.lockgallery.backup.content.LabelProvider
import gallery.hidepictures.photovault.lockgallery.backup.content.MediaPathResolver
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker as FileNameUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import app.intent.FileMoveUtils
import com.google.gson.reflect.TypeToken
import prefs.PinnedFolders
import storage.FileWriter
import androidx.appcompat.view.ContextThemeWrapper as ThemedContext
import android.os.Handler
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper
import java.util.concurrent.atomic.AtomicBoolean
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.HashSet

/**
 * Stateless apart from the store and recycleFile fields, which are built once when the object is
 * first touched.
 */
object PrivateFolderManager {

    /**
     * Runs on the calling thread and may call back several times. The first call carries every
     * snapshot with index -1. Unless unlockOption is 1 or 2, a further call follows for each index
     * once that snapshot has its sorted media. An empty result gets a single call with an empty
     * list and -1.
     */
    @JvmStatic
    fun loadPrivateFolders(unlockOption: Int, callback: FolderLoadCallback) {
        // Copied into a mutable list so merged folders can be appended and later rewritten by
        // saveRecords.
        val storedFolders = ArrayList(PrivateFolderStore.loadFolders())

        if (unlockOption != 1 && unlockOption != 2) {
            // Adds folders that only appear in the media table
            runCatching {
                val folderCounts = AppDatabases.getRecordDao(App.AppContextHolder.getAppContext()).getFolderMediaCounts()
                val media = folderCounts.map { it.medium }
                // Each folder id in the media counts that is not already stored becomes a new
                // entry. A null id from a count row without a medium is skipped and never added.
                val missingIds = media.map { it?.folderId }.toMutableList()
                // Leaves only the media folder ids with no stored folder. Duplicates are kept, so
                // the log's count can exceed the number of new folders.
                missingIds.removeAll(storedFolders.map { it.id })
                for (id in missingIds) {
                    if (id == null) continue
                    val newFolder = PrivateFolderEntity()
                    newFolder.id = id
                    // Name, modification time and cover of a merged folder come from the first
                    // count row of that id. A missing parent path gives an empty name.
                    val parentPath = media.firstOrNull { it?.folderId == id }?.parentPath
                    newFolder.name = parentPath?.let { PathUtils.getFilenameFromPath(it) } ?: ""
                    newFolder.modified = media.firstOrNull { it?.folderId == id }?.modified ?: 0L
                    newFolder.tmb = media.firstOrNull { it?.folderId == id }?.path ?: ""
                    newFolder.mediaCnt = folderCounts.firstOrNull { it.medium?.folderId == id }?.count ?: 0
                    storedFolders.add(newFolder)
                }
                LogUtils.info(
                    App.AppContextHolder.getAppContext(),
                    "merge private folder, privateList.size=${missingIds.size}, " + if (missingIds.size == 0) "not merge" else ""
                )
            }
        }
        if (storedFolders.isEmpty()) {
            callback.onFolderLoaded(Pair(ArrayList<LockSnapshot>(), -1))
            return
        }

        // Pinned with the merged list before any snapshot is built, so pinned folders include
        // those just merged.
        AppDatabases.pinPrivateDirectories(App.AppContextHolder.getAppContext(), storedFolders)
        val folders = ArrayList<LockSnapshot>(storedFolders.size)
        for (i in storedFolders.indices) {
            val stored = storedFolders[i]
            // A stored folder without an id gets no snapshot.
            if (stored.id != null) {
                val folder = LockSnapshot(stored.id!!, stored.name)
                folder.timestamp = stored.modified
                folder.coverPath = stored.tmb
                folder.mediaCount = stored.mediaCnt
                folders.add(folder)
            }
        }

        callback.onFolderLoaded(Pair(ArrayList(folders), -1))

        if (unlockOption != 1 && unlockOption != 2) {
            val database = AppDatabases.getDirectoryDao(App.AppContextHolder.getAppContext())
            val savedFolders = database.getAll()
            val allPrivate = AppDatabases.getRecordDao(App.AppContextHolder.getAppContext()).getPrivateMedia()
            val ids = HashSet<Long?>()
            for (saved in savedFolders) {
                if (saved.id != null) {
                    ids.add(saved.id)
                }
            }
            for (medium in allPrivate) {
                if (medium.folderId != null) {
                    ids.add(medium.folderId)
                }
            }
            val mediaCache = LongSparseArray<List<Medium>>()
            // One query per distinct folder id, taken from saved directories and from private
            // media rows alike. The result lists are kept in mediaCache for the cover, the count
            // and the snapshot media below.
            for (folderId in ids) {
                val lf = folderId!!.toLong()
                val sortingKey = "private_$lf"
                val sortMask = AppDatabases.getPreferences(App.AppContextHolder.getAppContext()).getSortOrderForFolder(sortingKey)
                val mdb = AppDatabases.getRecordDao(App.AppContextHolder.getAppContext())
                var sql = "SELECT * FROM media  WHERE full_path is not null AND is_private != 0 AND deleted_ts = 0 AND folder_id=" + lf
                // Bit 1024 only flips the direction of the chosen column; it has no effect on the
                // random orders.
                val isDescending = sortMask and 1024 != 0

                // The first matching bit wins, in this order: 16384 random, 1 filename, 32 path, 4
                // size, 2 modified, 8 taken, and random when none is set. For example, mask 2|1024
                // gives "ORDER BY last_modified COLLATE NOCASE DESC".
                sql = when {
                    sortMask and 16384 != 0 -> sql + " ORDER BY random() COLLATE NOCASE"
                    sortMask and 1 != 0 -> sql + if (isDescending) " ORDER BY filename COLLATE NOCASE DESC" else " ORDER BY filename COLLATE NOCASE ASC"
                    sortMask and 32 != 0 -> sql + if (isDescending) " ORDER BY full_path COLLATE NOCASE DESC" else " ORDER BY full_path COLLATE NOCASE ASC"
                    sortMask and 4 != 0 -> sql + if (isDescending) " ORDER BY size COLLATE NOCASE DESC" else " ORDER BY size COLLATE NOCASE ASC"
                    sortMask and 2 != 0 -> sql + if (isDescending) " ORDER BY last_modified COLLATE NOCASE DESC" else " ORDER BY last_modified COLLATE NOCASE ASC"
                    sortMask and 8 != 0 -> sql + if (isDescending) " ORDER BY date_taken COLLATE NOCASE DESC" else " ORDER BY date_taken COLLATE NOCASE ASC"
                    else -> sql + " ORDER BY random() COLLATE NOCASE"
                }

                val list = mdb.queryMediaBySql(sql)
                mediaCache.put(lf, list)
            }

            for (folder in storedFolders) {
                val list2 = mediaCache[folder.id!!]
                // The cover is the first medium in the folder's own sort order, and the count is
                // the length of the list.
                if (!CollectionUtils.isEmpty(list2)) {
                    folder.tmb = list2!![0].path
                    folder.mediaCnt = list2.size
                } else {
                    folder.tmb = ""
                    folder.mediaCnt = 0
                }

                val sortMask2 = AppDatabases.getPreferences(App.AppContextHolder.getAppContext()).getInt(1026, "private_directory_sort_order")
                var totalSize = 0L
                // The total size is summed only when the directory order uses bit 4, since only
                // that case reads it.
                if (sortMask2 and 4 != 0) {
                    totalSize = list2!!.map { it.size }.sum()
                }

                App.AppContextHolder.getAppContext()
                val media = list2!!
                val folderName = folder.name

                // The folder's sort value follows the private directory sort order
                val sortValue = when {
                    sortMask2 and 1 == 0 -> if (sortMask2 and 32 != 0) ""
                    else if (sortMask2 and 4 != 0) totalSize.toString()
                    else if (sortMask2 and 2 != 0) {
                        val targetMedium = if (sortMask2 and 1024 != 0) media.lastOrNull() else media.firstOrNull()
                        targetMedium?.modified?.toString() ?: "0"
                    } else if (sortMask2 and 8 != 0) {
                        val targetMedium2 = if (sortMask2 and 1024 != 0) media.lastOrNull() else media.firstOrNull()
                        targetMedium2?.taken?.toString() ?: "0"
                    } else "0"
                    else -> folderName
                }
                folder.sortValue = sortValue
            }

            val database2 = AppDatabases.getDirectoryDao(App.AppContextHolder.getAppContext())
            // Saved before the reload, so the store returns the folders with the covers, counts
            // and sort values just computed.
            database2.saveRecords(storedFolders)
            val freshFolders = ArrayList(PrivateFolderStore.loadFolders())
            AppDatabases.pinPrivateDirectories(App.AppContextHolder.getAppContext(), freshFolders)

            // Snapshots and reloaded folders are paired by position. This relies on the store
            // returning the folders in the same order and number as the snapshots.
            for (idx in 0 until folders.size) {
                val folder = folders[idx]
                val stored = freshFolders[idx]
                folder.folderId = stored.id!!
                folder.path = stored.name
                folder.timestamp = stored.modified
                folder.coverPath = stored.tmb
                folder.mediaCount = stored.mediaCnt

                val cachedMedia = mediaCache[folder.folderId]

                val privateMediaList = ArrayList<MediumParcel>()
                if (!CollectionUtils.isEmpty(cachedMedia)) {
                    for (medium in cachedMedia!!) {
                        privateMediaList.add(MediumParcel(medium))
                    }
                }

                folder.mediaItems = privateMediaList
                // A fresh copy of the whole list goes out with each index, so the receiver sees
                // every snapshot filled so far.
                callback.onFolderLoaded(Pair(ArrayList(folders), idx))
            }
        }
    }

    /**
     * Loads the media of [snapshot]'s private folder on the folder pool, in the folder's own sort
     * order ("private_<folderId>", the rules of [loadPrivateFolders]), and hands the refreshed
     * snapshot to [handler] as message 295 (the private file list's "load finished"). [loading] is
     * cleared once the load is over; a null snapshot loads nothing.
     */
    @JvmStatic
    fun loadPrivateMedia(snapshot: LockSnapshot?, loading: AtomicBoolean, handler: Handler) {
        if (snapshot == null) {
            loading.set(false)
            return
        }
        // Everything below runs on the folder pool, so the handler message is the only way the
        // result returns to the UI.
        PrivateFolderStore.executor.execute {
            try {
                val context = App.AppContextHolder.getAppContext()
                val media = AppDatabases.getRecordDao(context).getPrivateFolderMedia(snapshot.folderId)
                val sortMask = AppDatabases.getPreferences(context).getSortOrderForFolder("private_${snapshot.folderId}")
                val sorted = sortPrivateMedia(media, sortMask)
                snapshot.mediaItems = ArrayList(sorted.map { MediumParcel(it) })
                snapshot.mediaCount = sorted.size
                snapshot.coverPath = sorted.firstOrNull()?.path ?: ""
                handler.obtainMessage(295, snapshot).sendToTarget()
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
            } finally {
                // The flag is cleared both after a load and after an exception that was only
                // recorded.
                loading.set(false)
            }
        }
    }

    /**
     * Moves the vault files [media] of the folder [folderName] to the recycle bin, on the folder
     * pool, as the folder recycle does (PrivateViewModelMoveFolderRecycleClosure): each medium is
     * soft-deleted (deletedTS now) and its id recorded in [folderNames] under [folderName], the map
     * the recycle bin restores folders from, which is then saved. [onDone] runs on the main thread.
     */
    @JvmStatic
    fun recycleFiles(media: List<MediumParcel>, folderNames: HashMap<Long, String>, folderName: String?, total: Int, onDone: () -> Unit) {
        PrivateFolderStore.executor.execute {
            val dao = MediaDatabase.getMediaDao(App.AppContextHolder.getAppContext())
            var moved = 0
            for (item in media) {
                // Ids with no medium row are skipped and left out of the moved count.
                val medium = dao.getMediumByKey(item.mediaId) ?: continue
                medium.deletedTS = System.currentTimeMillis()
                medium.recoveryAbnormal = false
                FolderMediaHelper.saveMedium(medium)
                // Locked on the map itself, as restoreFiles does, because both change it from pool
                // threads.
                synchronized(folderNames) { folderNames[item.mediaId] = folderName ?: "" }
                moved++
            }
            LogUtils.log("private recycle: $moved of $total moved to the recycle bin")
            // The map is queued for saving once, after every file has been marked.
            persistFolderNames(folderNames)
            App.getInstance().runOnMainThread(Runnable { onDone() })
        }
    }

    /**
     * Orders [media] by [sortMask] as the folder query does: random (16384 or no known bit), else
     * name (1), path (32), size (4), modified (2) or taken (8); 1024 makes it descending.
     */
    private fun sortPrivateMedia(media: List<Medium>, sortMask: Int): List<Medium> {
        val comparator: Comparator<Medium> = when {
            // This return leaves the function with a shuffled copy, so bit 1024 never applies to
            // random order.
            sortMask and 16384 != 0 -> return media.shuffled()
            sortMask and 1 != 0 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
            sortMask and 32 != 0 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.path }
            sortMask and 4 != 0 -> compareBy { it.size }
            sortMask and 2 != 0 -> compareBy { it.modified }
            sortMask and 8 != 0 -> compareBy { it.taken }
            else -> return media.shuffled()
        }
        // Example: mask 1|1024 orders the names "b", "A", "c" as "c", "b", "A".
        return media.sortedWith(if (sortMask and 1024 != 0) comparator.reversed() else comparator)
    }

    /**
     * Queues a CacheSaver for the map on the folder pool and returns at once.
     */
    @JvmStatic
    fun persistFolderNames(map: HashMap<Long, String>) {
        PrivateFolderStore.executor.execute(CacheSaver(map))
    }

    /** Reads back, in the background, the folder-name map that [persistFolderNames] writes. */
    @JvmStatic
    fun loadFolderNames(map: HashMap<Long, String>) {
        PrivateFolderStore.executor.execute(CacheLoader(map))
    }

    /**
     * Deletes the rows for the given paths in batches on the folder pool, then posts onDone to the
     * main handler. A null or empty list returns at once, and onDone is then never run.
     */
    @JvmStatic
    fun runInBatches(list: List<String>?, onDone: Runnable) {
        list ?: return
        if (list.isEmpty()) return
        // Splits the paths into chunks of at most 500, spreading the remainder over the first chunks
        val batchSize = 500
        // Example: 1001 paths give 3 batches, since 1001 / 500 is 2 with a remainder.
        val totalBatches = if (list.size <= batchSize) 1 else
            if (list.size % batchSize == 0) list.size / batchSize else list.size / batchSize + 1
        val batches = ArrayList<List<String>>()
        // With 1001 paths, per is 333 and extra is 2. The first two slices take one more path
        // each, giving 334, 334 and 333. offset shifts the later start indexes by the paths
        // already handed out.
        var extra = list.size % totalBatches
        val per = list.size / totalBatches
        var offset = 0
        for (i in 0 until totalBatches) {
            val slice = if (extra > 0) {
                var end = (i + 1) * per + offset + 1
                if (end > list.size) end = list.size
                val s = list.subList(i * per + offset, end)
                extra--
                offset++
                s
            } else {
                var end = (i + 1) * per + offset
                if (end > list.size) end = list.size
                list.subList(i * per + offset, end)
            }
            batches.add(slice)
        }
        PrivateFolderStore.executor.execute(Runnable {
            // The change flag is set again after each batch, so it is set as soon as any rows are
            // gone.
            for (batch in batches) {
                if (batch.isEmpty()) continue
                AppDatabases.getRecordDao(App.AppContextHolder.getAppContext()).deleteByPaths(batch)
                AppDatabases.getPreferences(App.AppContextHolder.getAppContext())
                AppSettings.setPrivateMediasChanged(true)
            }
            App.AppContextHolder.getMainHandler().post(onDone)
        })
    }

    /**
     * Deletes the row at medium.path once for each matching entry in the list. A path listed twice
     * is deleted twice, and no match deletes nothing.
     */
    @JvmStatic
    fun removeMatchingMedia(list: ArrayList<String>, medium: Medium) {
        for (id in list) {
            if (id == medium.path) {
                AppDatabases.getRecordDao(App.AppContextHolder.getAppContext()).deleteByPath(id)
            }
        }
    }

    /**
     * Any exception while building the dialog is recorded rather than thrown, so the caller
     * carries on with no dialog shown.
     */
    @JvmStatic
    fun showRenameDialogSafely(activity: FragmentActivity, folder: LockSnapshot?, titleRes: Int, isNew: Boolean, list: List<LockSnapshot>?, callback: LockController.LockResultHandler?) {
        try {
            showRenameDialog(activity, folder, titleRes, isNew, list, callback)
        } catch (t: Exception) {
            CrashReporter.getInstance().recordException(t)
        }
    }

    /**
     * Builds and shows the folder-name dialog. The OK button and the keyboard action get listeners
     * that carry the same field, error view, dialog, folder, list and callback.
     */
    @JvmStatic
    fun showRenameDialog(activity: FragmentActivity, folder: LockSnapshot?, titleRes: Int, isNew: Boolean, list: List<LockSnapshot>?, callback: LockController.LockResultHandler?) {
        val themed = ThemedContext(activity, R.style.Theme_Photora)
        val view = LayoutInflater.from(themed).inflate(R.layout.rename_item, null)

        if (isNew) {
            view.findViewById<TypeFaceTextView>(R.id.rename_item_description)!!.setText(R.string.add_folder)
        } else {
            view.findViewById<TypeFaceTextView>(R.id.rename_item_description)!!.setText(R.string.due_folder_name)
        }

        val editText: EditText = view.findViewById<EditText>(R.id.rename_item_name)!!
        editText.setTextColor(activity.resources.getColor(R.color.pure_white))

        val existing = ""
        if (!TextUtils.isEmpty(existing)) {
            editText.setText(existing)
        }

        val dialog = AlertDialog.Builder(activity, R.style.Theme_Photora).setView(view).create()
        dialog.setOnShowListener(FocusSelectOnShowListener(editText))
        dialog.show()

        val cancelBtn: Button = view.findViewById<Button>(R.id.rename_cancel)!!
        val primaryBtn: Button = view.findViewById<Button>(R.id.rename_ok)!!
        val errorText: TextView = view.findViewById<TextView>(R.id.rename_item_extension)!!
        cancelBtn.setText(R.string.notice_dialog_confirm_text)
        primaryBtn.setText(titleRes)

        cancelBtn.setOnClickListener(DismissOnClickListener(dialog))

        if (activity is Activity) {
            // The dialog is made 20 dp narrower than the screen width.
            setDialogWidth(dialog, activity.resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(activity.resources, 20.0f))
        }

        // An existing folder starts with its current name. A new one starts with the unnamed
        // placeholder, which is selected so typing replaces it.
        if (folder != null) {
            editText.setText(folder.path)
        } else {
            editText.setText(activity.resources.getString(R.string.unnamed_item))
        }

        primaryBtn.isEnabled = true

        editText.addTextChangedListener(HideOnTextChangeWatcher(errorText))
        editText.onFocusChangeListener = SoftInputFocusListener(dialog)
        editText.requestFocus()
        editText.selectAll()
        dialog.setOnShowListener(SelectAllOnShowListener(editText))
        dialog.setOnDismissListener(HideKeyboardOnDismissListener(editText))
        primaryBtn.setOnClickListener(EditFolderNameClickListener(editText, errorText, dialog, folder, callback, list))
        editText.setOnEditorActionListener(EditorActionListener(editText, errorText, dialog, folder, callback, list))
    }

    /**
     * Returns false with the error shown and the dialog left open, or true after dismissing it and
     * queuing the save. The checks run in this order: empty name, name already used, invalid file
     * name.
     */
    @JvmStatic
    fun validateAndSaveFolderName(dialog: AlertDialog, folder: LockSnapshot?, name: String?, list: List<LockSnapshot>?, errorText: TextView, callback: LockController.LockResultHandler?): Boolean {
        if (TextUtils.isEmpty(name)) {
            // 0 is View.VISIBLE, so the error line appears under the field.
            errorText.visibility = 0
            errorText.setText(R.string.toast_text_6)
            return false
        }

        if (list != null) {
            for (existing in list) {
                // The comparison is exact and case-sensitive, and it includes the folder being
                // renamed. With a list holding "Trips", "Trips" is refused but "trips" passes.
                if (existing.path == name) {
                    errorText.visibility = 0
                    errorText.setText(R.string.toast_text_5)
                    return false
                }
            }
        }

        if (!PathUtils.isValidFilename(name!!)) {
            errorText.visibility = 0
            errorText.setText(R.string.toast_text_11)
            return false
        }

        // A rename changes the given folder in place. A new folder gets id -1, status 1 and the
        // current time, and SaveFolderRunnable is left to store it.
        val target: LockSnapshot
        if (folder != null) {
            folder.path = name
            target = folder
            val ctx = App.AppContextHolder.getAppContext()
            // A renamed folder is no longer abnormal (backup's copy of this dialog does the same).
            PrivateRecoveryNotice.clearAbnormalByFolderId(ctx, target.folderId)
        } else {
            target = LockSnapshot(-1L, name)
            target.flags = 1
            target.timestamp = System.currentTimeMillis()
        }

        // The dialog closes before the save is queued, so the dialog is already gone when the
        // callback fires.
        dialog.dismiss()

        PrivateFolderStore.executor.execute(SaveFolderRunnable(target, callback))
        return true
    }

    @JvmStatic
    fun dispatchCallbackAsync(callback: LockController.ExtendedLockCallback?, count: Int, total: Int, moved: Boolean) {
        // Sets the "show_private_new" flag only when files were counted and moved is false.
        if (count > 0 && !moved) {
            AppDatabases.getPreferences(App.AppContextHolder.getAppContext())
            PinnedFolders.putBoolean("show_private_new", true)
        }
        if (callback != null) {
            // Progress is posted to the main handler; a null callback gets nothing.
            App.AppContextHolder.getMainHandler().post(Runnable {
                callback.onProgress(count, total)
            })
        }
    }

    /**
     * Queues the same CacheSaver as persistFolderNames.
     */
    @JvmStatic
    fun persistFolderNamesInBackground(map: HashMap<Long, String>) {
        PrivateFolderStore.executor.execute(CacheSaver(map))
    }

    /**
     * Takes the given vault files out of the private recycle bin, on the calling thread: each
     * medium still in the bin goes back into the private folder named for its id in
     * [recycleBeans] (the name recorded when it was moved to the bin), or into the folder named
     * R.string.albums when no name was recorded; a missing folder is created. The medium's
     * deleted time is cleared, its entry leaves [recycleBeans] and the map is stored again.
     * Progress and the end reach [listener] on the main thread: onDealSuccess when at least one
     * file came back, else onDismiss.
     */
    @JvmStatic
    fun restoreFiles(activity: Activity, sources: List<PrivateMedium>, recycleBeans: HashMap<Long, String>, listener: fileops.FileOperationListener) {
        // A local copy, so folders created during this run are found by the name lookup for later
        // files.
        val folderList = ArrayList(PrivateFolderStore.loadFolders())
        val total = sources.size
        val defaultName = activity.getString(R.string.albums)
        val dao = AppDatabases.getRecordDao(App.AppContextHolder.getAppContext())
        LogUtils.log("restore start: total=$total, recycleBeans.size=${recycleBeans.size}, folderList.size=${folderList.size}")
        var restored = 0
        for (source in sources) {
            val id = source.id ?: continue
            // getMediumById throws for an id with no row; such files and files no longer in the
            // bin are skipped and not counted.
            val medium = runCatching { dao.getMediumById(id) }.getOrNull()
            if (medium == null || medium.deletedTS == 0L) continue
            val folderName = synchronized(recycleBeans) { recycleBeans[id] } ?: defaultName
            // Only the first folder whose name matches exactly is used.
            val folder = folderList.firstOrNull { it.name == folderName }
            medium.folderId = if (folder?.id != null) {
                folder.id
            } else {
                val newFolder = PrivateFolderEntity().apply {
                    name = folderName
                    modified = System.currentTimeMillis()
                }
                // insertFolderId also sets the new id on the folder, so later files of the same
                // name reuse it.
                val insertId = PrivateFolderStore.insertFolder(newFolder)
                folderList.add(newFolder)
                insertId
            }
            medium.deletedTS = 0L
            PrivateFolderStore.updateMedium(medium)
            restored++
            synchronized(recycleBeans) { recycleBeans.remove(id) }
            // The map is saved after every restored file, so a run cut short leaves the saved map
            // in step with the files already restored.
            persistFolderNamesInBackground(recycleBeans)
            // Copied into a val so the posted lambda reports the count as it stood for this file.
            val progress = restored
            activity.runOnUiThread { listener.onUpdateProgress(progress, total) }
        }
        LogUtils.log("restore done: restored=$restored/$total, recycleBeans.size(after)=${recycleBeans.size}")
        if (restored == 0) {
            activity.runOnUiThread { listener.onDismiss() }
        } else {
            activity.runOnUiThread { listener.onDealSuccess() }
        }
    }

    /**
     * Gson type tokens that keep the HashMap<Long, String> type arguments, which erasure would
     * otherwise drop when the map is read from JSON.
     */
    internal class FolderNameTokenA : TypeToken<HashMap<Long, String>>()
    internal class FolderNameTokenB : TypeToken<HashMap<Long, String>>()

    @JvmField
    val store: PrivateFolderStore = PrivateFolderStore().apply {
        context = App.AppContextHolder.getAppContext().applicationContext
    }
    @JvmField
    val recycleFile: File = File(
        Environment.getExternalStorageDirectory().absolutePath + "/.xgvideohider",
        ".private"
    ).let { File(it, "recycle.json") }

    /**
     * Changes only the Medium object and flags in FileWriter; nothing is written to the database
     * here. Path, parentPath and originalPath all become the target, and the medium stops being
     * private.
     */
    @JvmStatic
    fun markMediumUnlocked(medium: Medium, privateMedium: PrivateMedium, targetPath: String, unlockOption: UnlockOption, timestamp: Long, createNew: Boolean) {
        medium.path = targetPath
        medium.parentPath = PathUtils.getParentPath(targetPath)
        medium.originalPath = targetPath

        medium.isPrivate = false
        medium.unlockTime = timestamp
        medium.isViewedAfterUnlock = false
        // unlockedFromPrivate takes the createNew argument as given.
        medium.unlockedFromPrivate = createNew
        medium.recoveryAbnormal = false

        if (unlockOption == UnlockOption.UNLOCKED_FOLDER) {
            FileWriter.putBoolean(true, "config_show_unlocked_new")
        }

        // For an unlock back to the original folder, the folder key is stored lowercased with the
        // default locale and set true if not set already. An empty key is skipped.
        if (unlockOption == UnlockOption.ORIGINAL_FOLDER) {
            val key = privateMedium.folderKey
            if (!TextUtils.isEmpty(key)) {
                if (!FileWriter.getBoolean(key.lowercase(java.util.Locale.getDefault()), false)) {
                    val lower = key.lowercase(java.util.Locale.getDefault())
                    FileWriter.putBoolean(true, lower)
                }
            }
        }
    }

    /**
     * Writes the vault record's new target (its originalPath) to its medium row, so that a move
     * cut short afterwards still knows where the file was going; the row's path and parentPath
     * stay on the vault file until the move is done.
     */
    @JvmStatic
    fun updatePrivateMedium(privateMedium: PrivateMedium) {
        val medium = privateMedium.medium
        medium.originalPath = privateMedium.originalPath
        // A medium without an id has no row, so nothing is written for it.
        if (medium.id != null) {
            AppDatabases.getRecordDao(App.AppContextHolder.getAppContext()).updateMedium(medium)
        }
    }

    @JvmStatic
    fun getPrivateFilePath(path: String?): String? {
        // null in gives null out. Otherwise the encoded file name is placed in the private
        // directory, which is created if missing.
        if (path == null) return null
        val privateDir = getPrivateDirectory()
        return File(privateDir, FileNameUtils.encodeName(path)).absolutePath
    }

    @JvmStatic
    fun getPrivateDirectory(): File {
        val dir = File(StoragePaths.getHiddenVideoDir(), ".private")
        // The .nomedia file, which tells the Android media scanner to skip the folder, is created
        // only along with the folder. If it fails, the IOException is printed and the folder is
        // still returned.
        if (!dir.exists()) {
            dir.mkdirs()
            val nomedia = File(dir, ".nomedia")
            try {
                nomedia.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return dir
    }

    @JvmStatic
    fun moveFile(source: File, target: File): Boolean {
        LogUtils.log("videohider unlock file=${source.absolutePath} to dstFile=${target.absolutePath}")
        // File.renameTo does not copy, and returns false when the move cannot happen, for example
        // across file systems.
        return source.renameTo(target)
    }

    @JvmStatic
    fun resolveUnlockedPath(privateMedium: MediumParcel, resolver: LabelProvider) {
        try {
            // A MediaPathResolver always uses the stored originalPath. Any other resolver's
            // subtitle is used as the target path, and a null subtitle falls back to originalPath.
            val oldFile = if (resolver is MediaPathResolver) File(privateMedium.originalPath) else {
                val resolved = resolver.getSubtitle(privateMedium)
                if (resolved == null) File(privateMedium.originalPath) else File(resolved)
            }
            // Only a target that already exists is changed. FileMoveUtils picks a unique file next
            // to it, and originalPath and fileName follow that choice. A free target is left
            // unchanged.
            if (oldFile.exists()) {
                val unique = FileMoveUtils.resolveUniqueFile(App.appContext, oldFile)
                DebugLog.logAndSave("unlock rename file ", true)
                privateMedium.originalPath = unique.absolutePath
                privateMedium.fileName = unique.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
