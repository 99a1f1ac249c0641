/*
 * Detects whether a media folder changed while its list screen was in the background, and triggers
 * a reload. onStop saves the folder's entry count and a hash of the activity's media list. onStart
 * compares a fresh count against the saved one and, if it changed, sets loading and reloads the
 * provider. finishLoading then receives the reloaded list and clears loading once its hash differs
 * from the saved one.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dispatch.ActionTask
import app.dispatch.TaskRunner
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import gallery.hidepictures.photovault.lockgallery.biz.main.CompareData
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import java.io.File

class ListCompareHelper(
    private val mediaListStarterModel: MediaListParams,
    private val activityHolder: ActionTask,
    val binding: ActivityMediaListBinding
) : DefaultLifecycleObserver {

    /**
     * Hash of the activity's media list taken in onStop, or 0 when that list was null.
     */
    private var listHash = 0
    /**
     * Directory entry count from the last onStop. It stays 0 before any stop, which skips the
     * change check in onStart.
     */
    private var fileCount = 0
    private var refreshing: Boolean = true
    private val refreshTask = TaskRunner(this, 10)
    /**
     * Set by onStart when the count changed. finishLoading clears it only when the new list's hash
     * differs.
     */
    var loading: Boolean = false

    fun finishLoading(mediaList: ArrayList<*>?, manual: Boolean) {
        refreshing = manual
        val swipe = binding.swipeRefreshLayout
        if (loading) {
            // A null list gives a null hash, which counts as changed and ends loading.
            val newHash = mediaList?.let { it.toList().hashCode() }
            if (newHash == null || listHash != newHash) {
                if (manual) {
                    swipe.isRefreshing = false
                }
                loading = false
                AppUtils.logEvent("ListCompareHelper, finishLoading dataChange")
            }

            // Removing the pending task first keeps only one refreshTask queued. It is posted
            // again while loading, even if the hash matched.
            swipe.removeCallbacks(refreshTask)
            swipe.postDelayed(refreshTask, 15000L)

        } else {
            if (manual) {
                swipe.isRefreshing = false
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            MediaDataProvider.compareChannel.send(
                CompareData(true, mediaListStarterModel.directory)
            )
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (!Logger2.isExcludedPath(mediaListStarterModel.directory) && App.startedActivityCount == 1) {

                    // list() returns null for a missing or unreadable directory, which is counted
                    // as 0 entries.
                    val newCount = File(mediaListStarterModel.directory).list()?.size ?: 0

                    // The folder content changed while the screen was in the background
                    if (fileCount != newCount && fileCount != 0) {
                        loading = true
                        fileCount = newCount
                        MediaDataProvider.reload(App.getAppContext())
                        AppUtils.logEvent("ListCompareHelper, folder = ${mediaListStarterModel.directory},file_count_change = $fileCount")
                        return@launch
                    }
                }

                // Reached when the counts match, the path is excluded, or nothing was saved yet.
                // It reloads only while exactly one activity is started.
                if (App.startedActivityCount == 1) {
                    MediaDataProvider.reload(App.getAppContext())
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (!Logger2.isExcludedPath(mediaListStarterModel.directory)) {
                    fileCount = File(mediaListStarterModel.directory).list()?.size ?: 0
                    // The cast expects the task target to be a MediaListActivity. A failed cast is
                    // caught and logged below.
                    listHash = (activityHolder.target as MediaListActivity).mediaList
                        ?.let { it.toList().hashCode() } ?: 0
                }
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }
    }
}
