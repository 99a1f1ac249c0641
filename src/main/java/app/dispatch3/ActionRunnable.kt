/*
 * Runs one of several unrelated actions when invoked, chosen by kind, with target cast to the type
 * that action needs. Callers build an instance with a target and kind and hand it to whatever
 * executes Runnables, and the class keeps no state beyond those two fields. Kind 8 is the only
 * branch with real logic: it compares the count of private files on storage with names gathered
 * from lock snapshots and the recycle bin, logs the outcome, and sends any exception to the crash
 * reporter. The other kinds delegate to calls on the target, and unmatched kinds show a toast.
 */
package app.dispatch3

import app.deferred.MediaDatabase
import app.intent.ToastUtils
import app.items.PlayListView
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.DeleteCompletionHandler
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.task.TaskHelper
import gallery.hidepictures.photovault.lockgallery.screens.activities.RecycleBinDeleteAction
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.media.helpers2.CacheDirHolder
import gallery.hidepictures.photovault.lockgallery.media.helpers2.SixteenCharFilenameFilter
import logging.Logger2
import app.deferred.ListUtils

/**
 * Runnable whose kind selects the action and how target is cast; a mismatched target fails with
 * ClassCastException.
 * Kinds 0 (media3 source o_2) and 2 (androidx.activity ComponentActivity.access$onBackPressed)
 * are left out: nothing passes them.
 */
class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                (target as RecycleBinDeleteAction).invoke(false)
                return
            }
            3 -> {
                val receiver = target as DrawingRenderer
                // The state is set to true while a render is still pending, that is, while the
                // two serials differ.
                receiver.renderingState.value = receiver.renderSerial != receiver.renderedSerial
                return
            }
            4 -> {
                val deleteCompletionHandler = target as DeleteCompletionHandler
                deleteCompletionHandler.invoke(false, true)
                return
            }
            5 -> {
                val mainActivity = target as MainActivity
                TaskHelper.enqueueToast(mainActivity)
                mainActivity.refreshData()
                // Runs after enqueueToast and the instance refreshData, so the toast is queued
                // before either refresh starts.
                MainActivity.refreshData(mainActivity, false, false, 31)
                return
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val lockedItemList = target as List<LockSnapshot>
                // Compares the private files on storage with those known to the database.
                val result = runCatching {
                    val appContext = App.Companion.getAppContext()
                    val privateDir = CacheDirHolder.cacheDir
                    if (!privateDir.exists()) {
                        Logger2.log(appContext,
                                "PrivateLoseHelper-->>>PrivateDir Not Exist")
                        // runCatching is inline, so this return leaves run itself: no counts are
                        // logged and nothing reaches the crash reporter.
                        return
                    }
                    // list is null if the directory cannot be listed. The size log then prints
                    // null, and the comparison falls to the else branch.
                    val list = privateDir.list(SixteenCharFilenameFilter())
                    val arrayList = ArrayList<Any?>()
                    for (lockedItem in lockedItemList) {
                        val media = lockedItem.mediaItems
                        if (media != null) {
                            val iterator = media.iterator()
                            while (iterator.hasNext()) {
                                arrayList.add(iterator.next().fileName)
                            }
                        }
                    }
                    val deletedMedia: List<Medium> = MediaDatabase.getMediaDao(appContext).getDeletedMedia()
                    Logger2.log(appContext,
                            "PrivateLoseHelper-->>>PrivateInSdCard: " + list?.size)
                    Logger2.log(appContext,
                            "PrivateLoseHelper-->>>PrivateInMain: " + arrayList.size)
                    Logger2.log(appContext,
                            "PrivateLoseHelper-->>>PrivateInRecycleBin: " + deletedMedia.size)
                    // These paths are appended after the logging, so the PrivateInMain count
                    // covers only snapshot names. The comparison below uses snapshot names plus
                    // recycle-bin paths.
                    for (medium in deletedMedia) {
                        arrayList.add(medium.path)
                    }
                    // Only counts are compared, not names. For example, 3 snapshot names plus 2
                    // recycle-bin paths match 5 files on disk even if every name differs.
                    if (list != null && list.size == arrayList.size) {
                        Logger2.log(appContext,
                                "PrivateLoseHelper-->>>PrivateInSdCard == PrivateInDB")
                    } else {
                        // Logs the size of what ListUtils.difference returns for the collected
                        // names against the disk names, using an empty list when the listing was
                        // null.
                        Logger2.log(
                                "PrivateLoseHelper-->>>PrivateInSdCard Extra File: " + ListUtils.difference(arrayList,
                                        list?.toList().orEmpty()).size)
                    }
                }
                // Exceptions from the listing, the database query or the logging are recorded here
                // instead of thrown, so run still completes normally.
                val error = result.exceptionOrNull()
                if (error != null) {
                    CrashReporter.getInstance().recordException(error)
                }
                return
            }
            9 -> {
                val playListView = target as PlayListView
                PlayListView.scrollToTop(playListView)
                return
            }
            else -> {
                // Reached by every kind not matched above, including negative numbers, and target
                // must then be a BaseSimpleActivity.
                ToastUtils.showToast(target as BaseSimpleActivity, 2131887246, 0, true, 14)
                return
            }
        }
    }
}
