/*
 * Applies results to the clean result screen. Kind 0 takes a rescan flag and starts a new fetch
 * through the activity's cleanModel. Every other kind takes the scanned category list. It posts a
 * FavoriteChangeEvent, sums the list's total sizes, and writes that sum to the stored last result
 * only if an earlier positive value differs. It then recomputes scannedSize from the adapter and
 * saves the clean time.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import app.feedback.CleanItem
import bus.EventHub
import events.FavoriteChangeEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import prefs.getPreferences

class CleanResultHandler(private val activity: CleanResultActivity, private val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val needRescan = value as Boolean
                if (needRescan) {
                    val scanFragment = activity.scanFragment
                    // A rescan runs only when a scan fragment exists and is added (as CleanHomeCallback kind 0).
                    val attached = scanFragment != null && scanFragment.isAdded
                    if (attached) {
                        // The value of App.launchCounter is passed on as the clean type.
                        val cleanType = App.launchCounter
                        // The launcher is built with false, so its result does not cancel a
                        // pending cleanAction.
                        activity.cleanModel.fetchData(cleanType, CleanSelectLauncher(false, activity, cleanType))
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as ArrayList<CleanItem>?
                if (items != null) {
                    EventHub.instance().post(FavoriteChangeEvent())
                    // For example, totals 100 and 250 give 350; an empty list gives 0.
                    val totalSize = if (items.isNotEmpty()) items.map { cleanOverviewItem ->
                        cleanOverviewItem.totalSize
                    }.sum() else 0L
                    val preferences = getPreferences(App.getAppContext())
                    val previous = preferences.getLong("last_check_clean_result")
                    // A stored 0 is never replaced here. With previous 500 and a new total of 300,
                    // 300 is written; with previous 300, nothing is written.
                    if (previous > 0 && previous != totalSize) {
                        AppSettings.setLastCheckCleanResult(totalSize)
                    }
                    if (activity.adapter.items.size > 0) {
                        // scannedSize sums the adapter rows' size field, not the incoming list's
                        // totalSize values.
                        activity.scannedSize = activity.adapter.items.map { cleanOverviewItem2 ->
                            cleanOverviewItem2.size
                        }.sum()
                        activity.saveCleanTime()
                    }
                }
            }
        }
    }
}
