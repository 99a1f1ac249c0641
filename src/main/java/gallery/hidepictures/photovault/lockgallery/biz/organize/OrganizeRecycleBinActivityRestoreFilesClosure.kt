/*
 * Suspending restore action for the organize recycle bin. It takes the selected paths from the
 * content fragment and stops on null or empty. It deletes their arranged rows from the cache
 * database chunk by chunk. Then, on the main thread, it drops the restored items from the shown
 * list, records the paths on the activity, posts a refresh event and shows a toast. It finishes
 * the activity when the bin is left empty and logs that items remain otherwise.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import analytics.AnalyticsEvents
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util3.ListChunker
import app.dispatch3.AppUtils
import np.NPFog
import screen.ScreenUtils
import app.stats.AppSession
import app.intent.ToastUtils
import app.player.PlayerBundleHelper

class OrganizeRecycleBinActivityRestoreFilesClosure(
    private val activity: OrganizeRecycleBinActivity
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: OrganizeRecycleBinActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        val f = activity.contentFragment ?: return
        val restorePaths = f.getSelectedFilesPath() ?: return
        if (restorePaths.isEmpty()) return
        for (chunk in ListChunker.partitionInHundreds(restorePaths)) {
            // Restoring takes the paths out of the organize bin's arrange_delete rows.
            AppDatabases.getCacheDao(activity).deleteArranged(chunk)
        }
        // The database deletes above run on the caller's dispatcher; everything after this touches
        // views and the activity, so it runs on Main.
        withContext(Dispatchers.Main) {
            // If the fragment or its items are gone, the whole UI block is skipped, though the
            // database rows were already deleted.
            val list = activity.contentFragment?.currentItems() as? List<*> ?: return@withContext
            // Items that were not restored stay in the bin
            val filtered = ArrayList<Any>()
            for (item in list) {
                if (!restorePaths.contains((item as MediaItem).media.path)) {
                    filtered.add(item)
                }
            }
            activity.restoredPaths.addAll(restorePaths)
            LiveEventBus.get().with("event_refresh_organize").post(true)
            activity.contentFragment?.setModels(filtered)
            val message = activity.getString(NPFog.d(2126240902))
            // The last argument is dp_48 in pixels minus the navigation bar height when the bar
            // shows, e.g. 144 − 126 = 18, or 144 when it is hidden.
            ToastUtils.showToast(
                activity, message, 0, true, true, false, 0, false,
                activity.resources.getDimensionPixelSize(R.dimen.dp_48) -
                    (if (!ScreenUtils.isNavigationBarHidden(activity)) ToastUtils.getNavigationBarHeight(activity) else 0)
            )
            activity.hasTrackedShow = true
            if (filtered.isEmpty()) {
                AppSession.getInstance()
                AnalyticsEvents.send(AppSession.getInstance(), "organize_bin", "action", "bin_restore_ok_Y")
                AppUtils.logMessage("SendGA: organize_bin -> bin_restore_ok_Y")
                activity.finish()
            } else {
                PlayerBundleHelper.logEvent("organize_bin", "action", "bin_restore_ok_N", "SendGA: organize_bin -> bin_restore_ok_N")
            }
        }
    }
}
