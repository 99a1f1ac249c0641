/*
 * An object that serves several callback interfaces, with `first` and `second` cast to whatever
 * the called method needs, so a mismatch surfaces only as a ClassCastException when that method
 * runs. Update results are turned into a readable log line before being handed on to the update
 * callback. Task continuations drop one request key under the pending object's lock and pass the
 * task through unchanged.
 */
package app.callbacks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import com.zaldadex.upgradelib.helper.UpdateHelper
import app.actions.ActionCallback
import app.callbacks4.PlayerListener
import app.playerutil.ListenerSet
import app.support2.ConfigGate
import app.intent.PathUtils
import app.dispatch5.PendingRequests
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerMenuAction
import gallery.hidepictures.photovault.lockgallery.dialog.CreateFolderDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class UpdateCallback(val first: Any?, val second: Any?) : ListenerSet.Event<Any?>,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    ActionCallback {
    /**
     * The Long argument is ignored; only the event time and the second value are kept.
     */
    constructor(element: PlayerListener.EventTime?, cameraActionNavigationData: Any?, l: Long):this(element,cameraActionNavigationData)

    override fun openSortDialog() {
        val index = ViewPagerActivity.pageIndex
        val albumPath = PathUtils.getFilenameFromPath((first as Medium).parentPath)
        val activity = second as ViewPagerActivity
        // Both `!!` reads throw if the activity has no pager state or pending items yet.
        val state = activity.pagerState!!
        val sortTitle =
            if (state.selectedCount > 0) activity.getString(R.string.folder_already_blocked) else albumPath
        val items = activity.pendingDeleteItems!!
        val listener = ViewPagerMenuAction(
            activity,
            1
        )
        CreateFolderDialog(
            activity,
            items,
            sortTitle,
            true,
            listener
        )
    }

    override fun invoke(p0: Any?) {
        (p0 as PlayerListener).onOutputEvent(first as PlayerListener.EventTime, second)
    }

    override fun onSuccess(p0: Any?) {
        val info = p0 as ConfigGate
        // This bare cast only checks the type, failing before anything is logged.
        first as UpdateHelper
        // Codes outside the listed ones, such as 0, read as "UNKNOWN", as in the install-status
        // mapping below.
        val statusDesc: String = when (info.updateAvailability) {
            1 -> "NOT_AVAILABLE"
            2 -> "AVAILABLE"
            3 -> "TRIGGERED_IN_PROGRESS"
            else -> "UNKNOWN"
        }
        val installStatusDesc: String = when (info.installStatus) {
            11 -> "DOWNLOADED"
            5 -> "FAILED"
            2 -> "DOWNLOADING"
            1 -> "PENDING"
            4 -> "INSTALLED"
            3 -> "INSTALLING"
            6 -> "CANCELED"
            10 -> "REQUIRES_UI_INTENT"
            else -> "UNKNOWN"
        }
        val sb = StringBuilder()
        sb.append("availableStatus = ").append(statusDesc)
            .append(" availableVersionCode = ").append(info.availableVersionCode)
            .append("\nupdatePriority = ").append(info.updatePriority)
            .append("\nisImmediateAllowed = ").append(info.isUpdateTypeAllowed(1))
            .append(" isFlexibleAllowed = ").append(info.isUpdateTypeAllowed(0))
            .append("\nStatus = ").append(installStatusDesc).append("\nDownload = ")
            .append(info.bytesDownloaded).append("/").append(info.totalBytesToDownload)
        // Logging comes first, so the summary is written even if the callback cast below fails.
        UpdateHelper.log(sb.toString())
        (second as UpdateHelper.UpdateInfoCallback).onUpdateInfo(info)
    }

    override fun then(p0: Task<Any?>): Any? {
        val pending = first as PendingRequests
        val appUpdateManager = second as String?
        synchronized(pending) {
            pending.requests.remove(appUpdateManager)
            return p0
        }
    }

}
