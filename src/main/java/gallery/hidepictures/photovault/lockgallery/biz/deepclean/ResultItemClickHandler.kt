/*
 * Handles clicks on deep-clean result rows (kind 0) and progress updates (any other kind) for
 * DCResultActivity. A click sends an analytics event keyed by the row's title resource. A selected
 * row then opens the selection screen or the no-rubbish screen. Any other title opens a scan
 * fragment, while the three App clean types ask cleanModel to load their data. Items reach
 * CleanSelectActivity through the shared ItemRegistry, not the intent, so the registry is filled
 * before the activity starts.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import analytics.GaEvents
import callbacks.ResultUpdater
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanScanFragment
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import app.pending.ItemRegistry
import cleanup.overview.CleanOverviewItem

import kotlinx.coroutines.launch

/**
 * kind picks the branch, and p1 must match it: a CleanOverviewItem for 0 and an Int for anything
 * else, or the cast throws ClassCastException.
 */
class ResultItemClickHandler(val activity: DCResultActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val activity = activity
        when (kind) {
            0 -> {
                val value = p1 as CleanOverviewItem
                val titleResId = value.titleResId
                // Titles other than these four send no event.
                if (titleResId == R.string.group_name_similar_photo) {
                    GaEvents.send("deep_clean", "action", "deep_similar_click")
                } else if (titleResId == R.string.clean_screenshots) {
                    GaEvents.send("deep_clean", "action", "deep_screenshot_click")
                } else if (titleResId == R.string.group_name_video) {
                    GaEvents.send("deep_clean", "action", "deep_bigvideo_click")
                } else if (titleResId == R.string.clean_trash) {
                    GaEvents.send("deep_clean", "action", "deep_bin_click")
                }
                // For a selected row, a totalPhotosSize of exactly 0 opens the no-rubbish screen.
                // Otherwise, the registry list is cleared and refilled with the row's items, so
                // items from an earlier launch are not carried over.
                if (value.selected) {
                    if (value.totalPhotosSize == 0L) {
                        activity.startActivity(Intent(activity, CleanNotRubbishActivity::class.java))
                    } else {
                        val holder = ItemRegistry.getInstance()
                        val items = value.items
                        val mediaList = holder.items
                        mediaList.clear()
                        mediaList.addAll(items)
                        val intent = Intent(activity, CleanSelectActivity::class.java)
                        intent.putExtra("clean_type", titleResId)
                        intent.putExtra("PARAM_FROM_NOTIFICATION", false)
                        intent.putExtra("clean_select_activity_from_deep_clean", true)
                        // 8888 is the request code that comes back with the activity result.
                        activity.startActivityForResult(intent, 8888)
                    }
                    // Launched after either start call, whichever screen was opened.
                    activity.lifecycleScope.launch(block = InitRcmdItemsTask(activity, null))
                } else if (titleResId != App.junkCleanType && titleResId != App.trashCleanType && titleResId != App.videoCleanType) {
                    // The fragment is created and cached on the first click; later clicks only
                    // show the cached fragment and pass no new arguments.
                    if (activity.cleanScanFragment == null) {
                        val bundle = Bundle()
                        val fragment = CleanScanFragment()
                        bundle.putInt("titleResId", titleResId)
                        fragment.arguments = bundle
                        activity.cleanScanFragment = fragment
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        val scanFragment = activity.cleanScanFragment!!
                        transaction.add(2131362444, scanFragment, "CleanScanFragment")
                        // The add goes through even after the state has been saved, because of
                        // commitAllowingStateLoss; the show path uses commit, which throws if the
                        // state is already saved.
                        transaction.commitAllowingStateLoss()
                    } else {
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        val scanFragment = activity.cleanScanFragment!!
                        transaction.show(scanFragment)
                        transaction.commit()
                    }
                } else {
                    activity.cleanModel.loadData(titleResId, ResultUpdater(7, activity, value))
                }
                return Unit
            }
            else -> {
                // Progress arrives scaled by 10. For example, 734 is stored as is and shown as 73,
                // because integer division drops the remainder.
                val value = p1 as Int
                activity.progress = value
                activity.getBinding().progressTextView.text = (value / 10).toString()
                return Unit
            }
        }
    }
}
