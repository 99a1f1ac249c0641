/*
 * Serves the gallery's bottom action bar. It builds the action menu for a selection of media or
 * folders, and it starts the rename, properties, edit, delete, move/copy and lock flows for that
 * selection. Most entry points check their input first: an empty list, a delete already in
 * progress, or a restricted path. They then hand the work to a callback object that runs after the
 * photo/video permission launch, a path-access request, a background runner or the UI thread. Two
 * helpers keep stored settings in step after a folder path changes, by rewriting pinned-folder
 * prefixes and moving the matching album cover.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import permission.PermissionUtil.launchPhotoVideo
import cleanup.overview.ActionMenuItem
import app.tracker.reportError
import app.dialogs.ModifyFailedDialog
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.callbacks3.NoMediaChecker
import com.bramerel.edit.PageType
import app.settings.MmkvPreferences
import helpers.isOreoOrLater
import app.tasks.runInBackground
import app.settings.ErrorReporter.whatsAppHiddenFolders
import app.dispatch7.DeferredTask
import app.dispatch7.AppDatabases.Companion.getPreferences
import app.settings.PinnedFolders.Companion.getStringSet as readStringSet
import extensions.getRootFolderPath
import app.dispatch7.openWithOriginalPath
import app.factory.DispatchTask
import models.FileDirItem
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.biz.organize.DeleteArrangeAction
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.DeviceAbiChecker
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditEntryDialog
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditEntryNewHelper
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditRedDotHelper
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditTrack
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorLauncher
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.screens.activities.PhotoRenameResultHandler
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.gallery.model.AlbumCover
import app.gallery.model.FolderItem
import app.media.query.MediaActionLambda
import app.intent.PathUtils
import util.getConfig
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig
import util.getFilenameFromPath
import gallery.hidepictures.photovault.lockgallery.commons.core.extensions.isPathRestricted
import util.needsPathAccess
import util.showBottomToast
import java.io.File

/**
 * Has no fields of its own. Everything it reads or writes lives in preferences, in
 * DeleteHelper.isDeleting or in the objects it hands work to.
 */
object BottomActionHelper {

    /**
     * Suspends while it runs on the IO dispatcher. Its result reaches callers only through y_ and
     * c_.
     */
    suspend fun renameFile(
        a_: BaseSimpleActivity,
        s: String,
        y_: PhotoRenameResultHandler?,
        c_: MediaActionLambda
    ) {

        withContext(Dispatchers.IO) {
            // An empty path returns before the closure is built, so neither y_ nor c_ is called.
            if (s.isEmpty()) return@withContext

            // The rename body (BottomActionHelperRenameFileClosure2): the stored medium is looked up, write
            // access to its path is asked for, then the rename dialog shows in the viewer's dark style
            // (the first commit's `true`). Its save/cancel answer goes to y_, and the new path to c_, which
            // moves the pager's medium to it.
            BottomActionHelperRenameFileClosure2(s, a_, true, { saved -> y_?.invoke(saved) }, { newPath -> c_.invoke(newPath) })
                .invoke(this)
        }
    }

    /**
     * The flag picks how every element is cast: MediaItem when it is true, DirectoryItem when it
     * is false. A list that does not match the flag throws at the cast. A null list gives an empty
     * menu, and the order of the add calls is the order of the menu.
     */
    fun buildActionMenuItems(
        context: Context,
        list: List<*>?,
        isMediaItem: Boolean
    ): ArrayList<ActionMenuItem> {

        if (isMediaItem) {
            val list = list ?: return arrayListOf()
            val list1 = arrayListOf<ActionMenuItem>()

            val mediaList = list.map { (it as MediaItem).media }
            list1.add(ActionMenuItem(R.drawable.ic_select_file_24, false, R.string.select, false, 60))
            list1.add(ActionMenuItem(R.drawable.ic_open_album, false, R.string._show_in, false, 60))
            // Rename is offered only when exactly one item is selected.
            if (list.size == 1) {
                list1.add(ActionMenuItem(R.drawable.ic_btn_detail, false, R.string._rename, false, 60))
            }

            if (mediaList.size == 1) {
                val medium = mediaList[0] as? Medium

                if (medium != null && medium.enableSetWallpaper()) {
                    list1.add(
                        ActionMenuItem(
                            R.drawable.ic_wallpaper,
                            false,
                            R.string.set_as_wallpaper,
                            false,
                            60
                        )
                    )
                }
            }
            // All three cases keep the delete_forever label; only the icon changes. For example,
            // two media with one favourite and none in the recycle bin make both any and all
            // false, so ic_to_fav is used. An empty selection takes the ic_unfavor branch.
            if (mediaList.isEmpty()
                || mediaList.any { (it as Medium).getIsInRecycleBin() }
                || mediaList.all { (it as Medium).isFavorite }
            ) {
                list1.add(ActionMenuItem(R.drawable.ic_unfavor, false, R.string.delete_forever, false, 60))
            } else {
                list1.add(ActionMenuItem(R.drawable.ic_to_fav, false, R.string.delete_forever, false, 60))
            }
            // This value is used only as the second argument of the collage entry below; every
            // other entry passes false.
            val enabled =
                getPreferences(context).isShowListMoreCollage() && AdConfig(context).isNewFeature() // the new-tag switch, as ImgSelectTabAdapter
            // The collage entry needs at least two selected items. Its last argument is 52, where
            // the other entries use 60.
            if (list.size > 1) {
                list1.add(ActionMenuItem(R.drawable.ic_more_vert, enabled, R.string.multi_item_collage, false, 52))
            }
            list1.add(ActionMenuItem(R.drawable.ic_more_hide, false, R.string.properties, false, 60))
            // The PDF entry shows if either the config check or the debug preference
            // "debugPdfShow" is true. The folder branch looks only at the config check.
            if (AppConfigUtils.isConvertToPdfAdEnabled(context) || MmkvPreferences(
                    context.getSharedPreferences(
                        "debug_prefs",
                        Context.MODE_PRIVATE
                    ), "debug_prefs"
                ).getBoolean("debugPdfShow", false)
            ) {
                list1.add(ActionMenuItem(R.drawable.ic_more_gallery, false, R.string.convert_to_pdf, false, 60))
            }

            return list1

        } else {
            val list = list ?: return arrayListOf()
            val list1 = arrayListOf<ActionMenuItem>()

            // Every folder entry uses -1 as its icon. pathCount totals the media across all
            // selected folders. For example, folders with 0 and 3 items give 3, so Select is still
            // shown.
            val directoryItem = list.map { (it as DirectoryItem).directory }
            val pathList = directoryItem.map { it.path }
            val pathCount = directoryItem.sumOf { it.mediaCnt }
            val isCountOne = pathList.size == 1
            val showStartupFolder = pathCount > 0
            // Only the recycle bin is excluded here, so a single "favorites" folder still gets the
            // copy-folder entry.
            val showAddedFolder = isCountOne && !pathList.contains("recycle_bin")

            if (showStartupFolder) {
                list1.add(ActionMenuItem(-1, false, R.string.select, false, 60))
            }

            // Rename needs exactly one folder that is neither of the two special names.
            if (isCountOne && !pathList.contains("favorites") && !pathList.contains("recycle_bin")) {
                val path = pathList.getOrNull(0)
                // No rename entry for folders under one of the listed hidden folders
                val isIn = whatsAppHiddenFolders.any { path?.startsWith(it) == true }
                if (!isIn) {
                    list1.add(ActionMenuItem(-1, false, R.string._rename, false, 60))
                }
            }

            list1.add(ActionMenuItem(-1, false, R.string.properties, false, 60))
            if (showAddedFolder) {
                list1.add(ActionMenuItem(-1, false, R.string.copy_folder, false, 60))
            }
            // Lock needs Oreo or later and exactly one selected folder.
            if (isOreoOrLater() && isCountOne) {
                list1.add(ActionMenuItem(-1, false, R.string.lock, false, 60))
            }

            if (AppConfigUtils.isConvertToPdfAdEnabled(context)) {
                list1.add(ActionMenuItem(-1, false, R.string.convert_to_pdf, false, 60))
            }

            return list1
        }
    }

    /**
     * On a restricted path, the method shows the failure dialog and returns without calling a_ or
     * l_. Otherwise ProcessFileCallback carries both callbacks through the path-access request.
     */
    fun renameDir(
        activity: BaseSimpleActivity,
        selectedDirectory: FolderItem,
        a_: (() -> Unit)?,
        l_: (Boolean) -> Unit
    ) {
        var b1 = selectedDirectory.path
        val file = File(b1)
        val absolutePath = file.absolutePath
        if (isPathRestricted(activity, absolutePath)) {
            // The dialog's first button needs no work beyond closing it (as MultiTaskRunnable kind 4).
            ModifyFailedDialog(activity) {}.show()
            return
        }
        App.appContext.log("renameDir,path = $b1")

        // The list holds only b1, so the access check below looks at that one path.
        val iterable = listOf(b1)

        // LoadListAction takes the result and the follow-up as app.callback types.
        val k_ = ProcessFileCallback(activity, selectedDirectory, file, b1,
            object : app.callback.FilterPredicate { override fun invoke(done: Boolean) = l_(done) },
            object : app.callback.Callback { override fun invoke(): Any? = a_?.invoke() })

        // When b1 needs no path access, an empty string is passed instead.
        val s = iterable.firstOrNull { activity.needsPathAccess(it) } ?: ""

        activity.requestPathAccess(s, NoMediaChecker(k_, 6))
    }

    /**
     * Does nothing for an empty list. One medium uses the single-path dialog with a size of 0;
     * several pass the path list with the caller's totalSize.
     */
    fun showMediaProperties(context: BaseSimpleActivity, list: List<Medium>, totalSize: Int) {
        if (list.isEmpty()) return
        if (list.size == 1) {
            PropertiesDialog(
                context, list[0].path, getPreferences(context).temporarilyShowHidden, 0, false
            )
        } else {
            val pathList = ArrayList(list.map { it.path })
            PropertiesDialog(context, pathList, getPreferences(context).temporarilyShowHidden, totalSize, false)
        }
    }

    /**
     * With canCopy set, the dialog gets the fixed value 2 instead of the stored filter.
     */
    fun showFolderProperties(
        activity: BaseSimpleActivity,
        list: ArrayList<FolderItem>,
        canCopy: Boolean = false
    ) {
        if (list.isEmpty()) return

        val preferences = getPreferences(activity)
        val roundness = if (canCopy) {
            2
        } else {
            preferences.getFilterMedia() // GUESS: the stored media filter, whose video bit is the 2 above
        }

        // With a single "favorites" or "recycle_bin" folder, no dialog opens.
        if (list.size == 1) {
            val b1 = list[0].path
            if (b1 != "favorites" && b1 != "recycle_bin") {
                val mediaCnt = list.sumOf { it.mediaCnt }
                PropertiesDialog(
                    activity, b1, preferences.temporarilyShowHidden, mediaCnt,
                    false, roundness
                )
            }
        } else {
            // Special folders are dropped before counting. For example, "favorites" (5), "/a" (3)
            // and "/b" (2) give the paths [/a, /b] and a count of 5.
            val list1 = list.filter { it.path != "favorites" && it.path != "recycle_bin" }

            val pathList = list1.map { it.path }
            val mediaCnt = list1.sumOf { it.mediaCnt }

            PropertiesDialog(activity, ArrayList(pathList), preferences.temporarilyShowHidden, mediaCnt, true, duration = roundness)
        }
    }

    /**
     * Videos on a device whose ARM ABI check passes go to the video editor. Everything else runs
     * callback first and then opens either the image editor or the original path.
     */
    fun editFile(
        activity: BaseSimpleActivity,
        medium: Medium,
        type: PageType,
        showKeepSizeAd: Boolean = false,
        callback: (() -> Unit)? = null,
        showLoading: Boolean = true,
        requestCode: Int = 1003,
        pageType: Int = 0
    ) {
        val path = medium.path
        if (medium.isVideo() && DeviceAbiChecker.isArmAbiSupported()) {
            // PageType.PRIVATE counts as a detail page only when pageType is not 0. For example,
            // PRIVATE with 0 gives LIST sources, and PRIVATE with 1 gives DETAIL.
            val isDetailPage = type == PageType.DETAIL || (type == PageType.PRIVATE && pageType != 0)
            val source = if (isDetailPage) VideoEditRedDotHelper.Source.DETAIL else VideoEditRedDotHelper.Source.LIST

            val trackSource = if (isDetailPage) VideoEditTrack.Source.DETAIL else VideoEditTrack.Source.LIST

            val onDismiss = type == PageType.PRIVATE
            // While an entry dialog is already showing, the call does nothing, and callback is not
            // run either.
            if(!VideoEditEntryDialog.isEntryDialogShowing){
                val newSource =
                    if (isDetailPage) VideoEditEntryNewHelper.Source.DETAIL else VideoEditEntryNewHelper.Source.LIST

                // precheck receives this task as its force-upgrade handler, wrapping the same
                // callback.
                val onForceUpgrade = DispatchTask(callback, 16)

                val g_1 = DeferredTask(
                    isDetailPage,
                    onDismiss,
                    activity,
                    newSource,
                    trackSource,
                    callback?.let { cb -> of.Callback { cb() } },
                    medium,
                    source
                )
                // The checked file is not needed: the entry dialog (DeferredTask mode 1) opens for the medium.
                VideoEditorLauncher.precheck(activity, medium, onForceUpgrade) { g_1.invoke() }
            }
        } else {
            // In this branch, callback runs before any editor or viewer opens. In the video
            // branch, it reaches DeferredTask instead.
            callback?.invoke()
            if (medium.isImage() || medium.isGIF() || medium.isRaw()) {
                // A path already marked broken goes to markBrokenFile, and the editor is not
                // opened.
                if (BrokenFileHelper.isMarkedBroken(path)) {
                    with(BrokenFileHelper) { path.markBrokenFile() }
                } else {
                    // Because the editor call runs in lifecycleScope, it is cancelled if the
                    // activity's lifecycle is destroyed.
                    activity.lifecycleScope.launch {
                        // EditFileAction.kt's editFile (same parameters): a broken file stops, else the editor opens.
                        gallery.hidepictures.photovault.lockgallery.biz.editFile(
                            path, activity, type, medium, showLoading,
                            requestCode, showKeepSizeAd
                        )
                    }
                }

            } else {
                // This branch is reached for any medium that is not an image, GIF or raw file and
                // did not take the video branch. That includes videos on devices that fail the ABI
                // check.
                activity.openWithOriginalPath(medium.path, medium.originalPath)
            }

        }
    }

    /**
     * While a delete is running, or when the list is empty, the method returns silently and a_ is
     * never called. The progress dialog is created before the permission step and is handed to
     * ProcessSelectionCallback, which does the work once launchPhotoVideo calls it.
     */
    fun deleteFiles(
        activity: BaseSimpleActivity,
        list: List<*>,
        c_: DeleteBean,
        g_: DeleteArrangeAction?,
        a_: () -> Unit
    ) {
        if (DeleteHelper.isDeleting) return

        if (list.isEmpty()) return

        val g_1 = ProgressDialog3(activity, 4)

        App.appContext.log("deleteFile = ${list.size}")
        launchPhotoVideo(activity, ProcessSelectionCallback(c_, g_1, activity, list, g_, a_))
    }

    /**
     * Follows the same guards as deleteFiles. i and z are forwarded unchanged to
     * ResolveFolderCallback.
     */
    fun deleteFolders(
        activity: BaseSimpleActivity,
        list: ArrayList<*>,
        i: Int,
        z: Boolean,
        a_: () -> Unit
    ) {
        if (DeleteHelper.isDeleting) return

        if (list.isEmpty()) return

        val g_1 = ProgressDialog3(activity, 4)
        App.appContext.log("deleteFolders = ${list.size}")

        launchPhotoVideo(activity, ResolveFolderCallback(i, activity, g_1, list, a_, z))
    }

    fun moveOrCopyFilesTo(
        i: Int,
        activity: BaseSimpleActivity,
        list: ArrayList<String>,
        l_: (Boolean) -> Unit,
        z: Boolean
    ) {
        // The root folder path and z configure SubstringFilter, which decides which paths are
        // kept.
        val s = activity.getRootFolderPath()

        val sequence = list.asSequence()
        val filter = SubstringFilter(z, s)
        val iterable = sequence.filter(filter)

        val list1 = arrayListOf<FileDirItem>()
        iterable.forEach {
            // Each kept path becomes a FileDirItem whose name is the last part of the path.
            list1.add(FileDirItem(path = it, name = it.getFilenameFromPath()))
        }

        // When nothing passes the filter, the method returns without calling l_, unlike
        // runForNonEmptyFolders.
        if (list1.isEmpty()) return

        App.appContext.log("moveOrCopyFilesTo = ${list1.size}")
        // The runnable is posted to the UI thread, so this method returns before the move or copy
        // starts.
        activity.runOnUiThread(LoadMediaRunnable(i, activity, list1, l_, z))
    }

    /**
     * Folders with no media are dropped first. If none remain, the user sees a toast and l_ gets
     * false. Otherwise MediaItemsLoader runs in the background on a copy of the remaining folders.
     */
    fun runForNonEmptyFolders(
        i: Int,
        activity: BaseSimpleActivity,
        list: ArrayList<FolderItem>,
        l_: (Boolean) -> Unit,
        z: Boolean
    ) {

        val filter = list.filter { it.mediaCnt > 0 }
        val list1 = filter.toMutableList()
        if (list1.isNotEmpty()) {

            runInBackground(MediaItemsLoader(i, activity, ArrayList(list1), l_, z))
        } else {
            val string = activity.getString(R.string.no_media_item_found)

            activity.showBottomToast(string)
            l_.invoke(false)
        }
    }

    /**
     * The caller must pass FolderItem elements and a (Boolean, Set<String>) callback. Generic
     * casts are unchecked, so a wrong type fails only where the callback object uses it.
     */
    fun lockFolders(
        activity: BaseSimpleActivity,
        list: ArrayList<*>,
        i: Int,
        lockHelper: LockFilesManager,
        source: FilesLockSource,
        p_: Function2<*, *, *>
    ) {
        if (list.isEmpty()) return
        // Only locks started from an album record the "album_lock_click" event.
        if (source == FilesLockSource.ALBUM) {
            reportError("files_lock", "action", "album_lock_click")
        }
        App.appContext.log("lockFolders: ${list.size}")
        launchPhotoVideo(activity, LockFoldersCallback(lockHelper, list as ArrayList<FolderItem>, i, source, p_ as (Boolean, Set<String>) -> Unit))
    }

    fun replacePinnedFolderPrefix(s: String, s1: String) {
        // Collects every pinned folder, rewritten or unchanged, so the whole set can be stored
        // again.
        val hashSet = HashSet<String>()
        val preferences = getPreferences(App.appContext)
        val pinnedFolders = readStringSet(preferences, "pinned_folders")

        for (dir in pinnedFolders) {
            // The match is on the folder itself or a path under it, and only that leading part is
            // swapped. For example, with s="/old" and s1="/new", "/old/pics" becomes "/new/pics".
            if (dir == s || dir.startsWith("$s/")) {
                hashSet.add(s1 + dir.substring(s.length))
            } else {
                hashSet.add(dir)
            }
        }

        // Every stored entry, read again here, is removed first and the new set is added second.
        // The stored set ends up equal to hashSet.
        with(preferences) {
            removePinnedFolders(readStringSet(preferences, "pinned_folders"))
            addPinnedFolders(hashSet)
        }
    }

    /**
     * Only the first cover whose path equals oldPath is moved. If there is no match, nothing is
     * written.
     */
    fun _updateAlbumCoverPath(oldPath: String, newPath: String) {
        val albumCovers = getPreferences(App.appContext).albumCovers
        val albumCover = albumCovers.firstOrNull { it.path == oldPath } ?: return

        albumCovers.remove(albumCover)

        // The thumbnail keeps its file name but now sits under newPath. For example, a tmb of
        // "/old/a.jpg" with newPath "/new" gives "/new/a.jpg".
        val newFile = File(newPath, albumCover.tmb.getFilenameFromPath())
        albumCovers.add(AlbumCover(newPath, newFile.absolutePath))
        // The list is written back as the JSON that AppSettings.albumCovers reads (a settings write, as
        // PinnedFolders.setPinCode), so the change reaches preferences.
        storage.FileWriter.write(com.google.gson.Gson().toJson(albumCovers), "album_covers")
    }
}
