/*
 * Keeps a count of records flagged abnormal in the record database and drives the private list's
 * highlight from it. The mark and clear methods update the DAO and, when rows change, call
 * refresh, which recounts on a background scope and publishes into the state flow. The clear
 * methods also post a FolderRefreshEvent. observeBadgeState collects that flow, combines it with a
 * stored acknowledgement flag and the flagged ids, and pushes the result into the listener's
 * fragment.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch7.AppDatabases
import app.favorite.FolderRefreshEvent
import logging.DebugLog
import app.helpers.ListSplitter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateRecoveryNoticeListener
import org.greenrobot.eventbus.EventBus
import storage.FileWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PrivateRecoveryNotice {
    /**
     * The SupervisorJob keeps one failed launch from cancelling the others, and the scope is never
     * cancelled.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val _badgeCount = MutableStateFlow(0)
    /**
     * Only refresh writes the count, and this read-only view is what observers collect.
     */
    val badgeCountFlow: StateFlow<Int> = _badgeCount.asStateFlow()

    @Volatile
    var refreshPending: Boolean = false

    /**
     * Whether the private list highlights the folders that hold recovered items (the default
     * folder tip applies); opening such a folder clears it.
     */
    @Volatile
    var showHighlight: Boolean = false

    fun refresh() {
        scope.launch {
            // A failing DAO call publishes 0, which observeBadgeState treats as no tip and no
            // highlighted ids.
            val abnormalCount = runCatching {
                AppDatabases.getRecordDao(App.getAppContext()).countAbnormal()
            }.getOrDefault(0)
            _badgeCount.value = abnormalCount
        }
    }

    fun clearAbnormalByPath(context: Context, path: String) {
        if (path.isEmpty()) return
        scope.launch {
            val affected = runCatching {
                AppDatabases.getRecordDao(context).clearAbnormalByPath(path)
            }.getOrDefault(0)
            // refresh launches its own coroutine, so the new count arrives after this one
            // finishes.
            if (affected > 0) {
                refresh()
                EventBus.getDefault().post(FolderRefreshEvent(null))
            }
        }
    }

    fun clearAbnormalByFolderId(context: Context, folderId: Long) {
        // Ids of zero or below return before any query runs.
        if (folderId <= 0L) return
        scope.launch {
            val affected = runCatching {
                AppDatabases.getRecordDao(context).clearAbnormalByFolderId(folderId)
            }.getOrDefault(0)
            if (affected > 0) {
                refresh()
                EventBus.getDefault().post(FolderRefreshEvent(null))
            }
        }
    }

    /**
     * Unlike the clear methods, this one runs the DAO calls on the calling thread and returns only
     * after every batch finishes.
     */
    fun markPathsAbnormal(context: Context, paths: ArrayList<String>): Int {
        if (paths.isEmpty()) return 0
        var totalAffected = 0
        // A failing batch is logged and counts as 0 while the rest continue: batches changing 50,
        // failing and 40 return 90.
        for (batch in ListSplitter.chunk(paths)) {
            val affected = runCatching {
                AppDatabases.getRecordDao(context).markAbnormal(batch)
            }.getOrElse { e ->
                DebugLog.logWarning("PrivateRecoveryNotice markPathsAbnormal fail (chunk=${batch.size}): $e")
                0
            }
            totalAffected += affected
        }
        if (totalAffected > 0) {
            refresh()
        }
        return totalAffected
    }

    /**
     * Observe recovery notice badge state (count + whether default folder should show tip).
     * Lifecycle-safe wrapper: repeatOnLifecycle(STARTED).
     */
    fun observeBadgeState(lifecycleOwner: LifecycleOwner, listener: PrivateRecoveryNoticeListener) {
        lifecycleOwner.lifecycleScope.launch {
            // Each time the owner reaches STARTED, the count is recomputed and collection
            // restarts; it stops when the owner drops below STARTED.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                refresh()
                // StateFlow skips values equal to the last one, so a refresh that yields the same
                // count does not rerun this block.
                badgeCountFlow.collect { badgeCount ->
                    val defaultAcked =
                        FileWriter.getBoolean("config_private_recovery_default_acked", false)
                    // With no stored acknowledgement and a count of 3 the tip shows; once
                    // acknowledged it stays hidden at any count.
                    val showDefaultFolderTip = !defaultAcked && badgeCount > 0
                    showHighlight = showDefaultFolderTip
                    // The id query is skipped when nothing is flagged.
                    val abnormalIds: Set<Long> = if (badgeCount <= 0) {
                        emptySet()
                    } else {
                        withContext(Dispatchers.IO) {
                            runCatching {
                                AppDatabases.getRecordDao(App.getAppContext()).ids().toSet()
                            }.getOrDefault(emptySet())
                        }
                    }
                    val prevShow = listener.fragment.highlightEnabled
                    val prevIds = listener.fragment.highlightIds
                    listener.fragment.highlightEnabled = showDefaultFolderTip
                    listener.fragment.highlightIds = abnormalIds
                    // Set equality compares contents, so reloading the same ids causes no redraw,
                    // and the adapter is only redrawn once the fragment reports it ready.
                    if (prevShow != showDefaultFolderTip || prevIds != abnormalIds) {
                        val adapter = listener.fragment.adapter
                        if (adapter != null && listener.fragment.adapterReady) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    interface BadgeStateListener
}
