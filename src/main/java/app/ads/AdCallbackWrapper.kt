/*
 * AdCallbackWrapper stores a kind code and two untyped values, target and arg, and implements
 * several callback interfaces. Each method casts target and arg to the types it needs, so the
 * values passed at construction must match the callback that will actually be invoked, or a
 * ClassCastException is thrown. Only then() reads kind. The secondary constructor builds the
 * player-event form that invoke() forwards to a PlayerListener.
 */
package app.ads

import android.content.Context
import app.callbacks4.PlayerListener
import app.components.DependencyContainer
import app.components.InstanceFactory
import app.dispatch2.PaidAdValue
import app.dispatch2.PaidEventListener
import app.gallery.model.FolderItem
import app.intent.PathUtils
import app.listeners.ActionHolder
import app.media.HiddenListener
import app.picker.PickerHelper
import app.requests.PendingRequestTracker
import app.tasks.PendingTask
import app.tasks.TaskContinuation
import app.upgrade.UpgradeCallback
import app.util5.TaskResult
import app.utils.DialogAction
import app.versions.VersionComponent
import app.versions.VersionEntry
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.zaldadex.upgradelib.helper.UpgradeHelper.UpgradeListener
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.obrobex.admob.AdmobHelper
import gallery.hidepictures.photovault.lockgallery.dialog.NewFolderDialogBuilder
import gallery.hidepictures.photovault.lockgallery.screens.activities.UnlockFileHandler
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import np.NPFog
import java.util.ArrayList
import java.util.HashMap

// kind selects the branch taken in then()
class AdCallbackWrapper(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : PaidEventListener,
    ActionHolder.ActionCallback,
    TaskContinuation,
    InstanceFactory,
    UpgradeListener,
    DialogAction {


    /**
     * Fixes kind at 1, so a then() call on this instance takes the else branch rather than the
     * tracker branch.
     */
    constructor(
        eventInfo: PlayerListener.EventInfo?,
        format: com.google.android.exoplayer2.D_2?,
        mUnlocked: HiddenListener?
    ) : this(
        kind = 1,
        target = eventInfo,
        arg = format
    )

    /**
     * Stores the result and clears the loading flag before notifying the callback, so the callback
     * sees a settled helper; it receives true only when result is non-null.
     */
    override fun deliverResult(result: TaskResult?) {
        val h = target as UpgradeHelper
        h.result = result
        h.loading = false
        (arg as UpgradeCallback).onUpgradeChecked(result != null)
    }

    /**
     * Expects target to be a Medium and arg a ViewPagerActivity whose pickerHelper and
     * optionItems are non-null, or the !! throws.
     */
    override fun showPathDialog() {
        val i = ViewPagerActivity.DEFAULT_INDEX
        val folderName = PathUtils.getFolderName((target as Medium).parentPath)
        val activity = arg as ViewPagerActivity
        val pickerHelper: PickerHelper = activity.pickerHelper!!
        // When one or more items are selected, the title is a string resource; with zero selected
        // it is the folder name taken from the medium's parent path.
        val title: String = if (pickerHelper.selectedCount > 0) {
            activity.getString(NPFog.d(2126240689))
        } else {
            folderName
        }
        val folders: ArrayList<FolderItem> = activity.optionItems!!
        val handler = UnlockFileHandler(activity, 1)
        NewFolderDialogBuilder(activity, folders, title, true, handler)
    }

    /**
     * Resolves a Context from the container, passes it to the VersionReader held in arg, and pairs
     * the version it reads with the String in target.
     */
    override fun create(container: DependencyContainer): Any? {
        val context = container.get(Context::class.java)
        val version = (arg as VersionComponent.VersionReader).read(context)
        return VersionEntry(target as String, version)
    }

    /**
     * Unit id, ad name and type come from the LookupPanelCallback in arg, while target must be a
     * Context. The adapter name is null when either appOpenAd or its responseInfo is null.
     */
    override fun logAdEvent(adValue: PaidAdValue?) {
        val loader = arg as LookupPanelCallback
        val adUnitId = loader.unitId
        val ad = loader.appOpenAd
        val adapterName = ad?.responseInfo?.mediationAdapterClassName
        val adFormat = loader.adName
        val tag = loader.adType
        AdmobHelper.logPaidEvent(target as Context, adValue, adUnitId, adapterName, tag, adFormat)
    }

    /**
     * Both stored values are cast as nullable, so nulls are forwarded unchanged, but listener
     * itself must be a non-null PlayerListener.
     */
    override fun invoke(listener: Any?) {
        listener as PlayerListener
        listener.onPlaybackEvent(
            target as PlayerListener.EventInfo?,
            arg as com.google.android.exoplayer2.D_2?
        )
    }

    /**
     * For kind 2 the same task is returned unchanged once the uid has been removed; every other
     * kind passes the task, 0 and the optional map in arg to the handler in target and returns its
     * result.
     */
    override fun then(task: PendingTask?): Any? {
        when (kind) {
            2 -> {
                target as PendingRequestTracker
                val uid = arg as String
                // Holds the tracker's monitor during the removal, so it cannot run alongside any
                // other block synchronized on the same tracker.
                synchronized(target) {
                    target.pendingRequests.remove(uid)
                    return task
                }
            }

            else -> {
                val fetchTime = arg as HashMap<String, String>?
                return (target as ConfigFetchHandler).b(task, 0, fetchTime)
            }
        }
    }
}
