/*
 * Locks the fragment's current selection. Selected files take priority: their paths, with the
 * folder shown by the main view's list adapter, feed a ListFilesTask run on the UI thread. That
 * task's completion clears the provider cache, ends select mode and reloads. Only when no files
 * are selected are the selected folders locked, after a photo and video permission request that
 * runs LockFoldersCallback and passes its result to ContentLockHandler.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as ContentPager
import gallery.hidepictures.photovault.lockgallery.biz.ListFilesTask
import gallery.hidepictures.photovault.lockgallery.biz.LockFoldersCallback
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import permission.PermissionUtil
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

/**
 * 处理媒体/目录加锁操作
 */
class ContentFragmentHandleLockActionClosure(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.activity as? BaseSimpleActivity ?: return

        // The paths are copied into an ArrayList. A null adapter gives null here, which sends
        // control to the folder branch.
        val selectedFiles = fragment.mediaAdapter?.getSelectedFiles()
            ?.map { it.media.path }
            ?.let { ArrayList(it) }

        if (!selectedFiles.isNullOrEmpty()) {
            // With no main view or directory, the current folder is an empty string.
            val currentDir = fragment.mainView?.getListAdapter()?.directory.orEmpty()
            // This cast throws ClassCastException if the view model is not a LockFilesManager.
            val op = fragment.lazyGroupedOperationViewModel.value as ContentPager
            // As MainActivity.handleLockAction: when the lock ends, select mode ends and the list is
            // read again, past the provider's cached lists that still hold the locked files.
            val n: (Boolean) -> Unit = { MediaDataProvider.clearCache(activity); fragment.exitSelectMode(); fragment.reload() }
            // The task is handed to runOnUiThread, so it runs on the main thread.
            ListFilesTask(
                n,
                op,
                activity,
                currentDir,
                selectedFiles
            ).let(activity::runOnUiThread)
        } else {
            // 加锁目录
            val dirs = fragment.mediaAdapter?.getSelectedDirs()?.map { it.directory }?.let { ArrayList(it) }

            if (!dirs.isNullOrEmpty()) {
                // The video page always uses 2, and every other page uses the configured media
                // filter.
                val m = if (fragment.page is Page.VIDEO) 2 else fragment.config.getMediaFilter()
                val op = fragment.lazyGroupedOperationViewModel.value as ContentPager
                val n = ContentLockHandler(activity, fragment, dirs)

                Logger2.log(App.getAppContext(), "lockFolders: ${dirs.size}")

                // Folder locking waits for photo and video access (PermissionUtil), then runs
                // LockFoldersCallback as an album lock (FilesLockSource.ALBUM, as MainActivity.handleLockAction).
                PermissionUtil.launchPhotoVideo(activity, LockFoldersCallback(op, dirs, m, FilesLockSource.ALBUM) { ok, locked -> n.invoke(ok, locked) })
            }
        }
    }
}
