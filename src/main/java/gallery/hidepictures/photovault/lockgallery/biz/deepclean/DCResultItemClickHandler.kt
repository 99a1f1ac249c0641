/*
 * Click and progress callback for DCResultActivity's result list, with behaviour chosen by mode.
 * In mode 0 the value is a CleanItem. Four title ids send an analytics event first. The item then
 * either opens or re-shows a cached CleanScanFragment, asks the clean model to fetch data, opens
 * CleanNotRubbishActivity when its size is zero, or fills the shared ItemRegistry and starts
 * CleanSelectActivity for a result. Any other mode treats the value as an Int progress, the same
 * way the other DCResult handlers do.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dispatch.MultiTaskCallback
import app.feedback.CleanItem
import app.player.PlayerBundleHelper
import app.codec.DebugPrefs
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanScanFragment
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import kotlinx.coroutines.launch
import app.pending.ItemRegistry

class DCResultItemClickHandler(val activity: DCResultActivity, val mode: Int) :
    Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // Mode 0 must receive a CleanItem; any other value fails this cast with a
                // ClassCastException.
                val cleanItem = value as CleanItem
                // The entry's type is its title id (CleanItem.type holds the model's section kind).
                val cleanItemType = cleanItem.titleResId
                run {
                    // Only these four title ids send an event. Any other id falls through without
                    // logging.
                    when (cleanItemType) {
                        2131886466 -> PlayerBundleHelper.logAndSend(
                            "deep_clean",
                            "action",
                            "deep_bin_click"
                        )

                        2131887218 -> PlayerBundleHelper.logAndSend(
                            "deep_clean",
                            "action",
                            "deep_bigvideo_click"
                        )

                        2131887309 -> PlayerBundleHelper.logAndSend(
                            "deep_clean",
                            "action",
                            "deep_screenshot_click"
                        )

                        2131886671 -> PlayerBundleHelper.logAndSend(
                            "deep_clean",
                            "action",
                            "deep_similar_click"
                        )
                    }
                }

                // Non-clickable items go down the scan or fetch paths. Clickable items open a
                // result screen.
                if (!cleanItem.clickable) {
                    // The three ids read from App go straight to the model's fetchData. Every
                    // other id is handled by CleanScanFragment.
                    if (cleanItemType != App.lastElapsedMillis && cleanItemType != App.pendingCount && cleanItemType != App.restartCount) {
                        // The fragment is created once and cached on the activity. Later clicks
                        // only show it again, so its titleResId argument stays the one from the
                        // first click.
                        if (activity.cleanScanFragment == null) {
                            val bundle = Bundle()
                            val fragment = CleanScanFragment()
                            bundle.putInt("titleResId", cleanItemType)
                            fragment.setArguments(bundle)
                            activity.cleanScanFragment = fragment
                            val supportFragmentManager = activity.supportFragmentManager
                            val fragmentManager = DebugPrefs.beginTransaction(
                                supportFragmentManager,
                                supportFragmentManager
                            )
                            fragmentManager.add(
                                2131362360,
                                activity.cleanScanFragment!!,
                                "CleanScanFragment"
                            )
                            // commitAllowingStateLoss lets the add go through even after the
                            // activity has saved its state, where plain commit() would throw. The
                            // show branch below uses commit().
                            fragmentManager.commitAllowingStateLoss()
                        } else {
                            val supportFragmentManager = activity.supportFragmentManager
                            val fragmentManager = DebugPrefs.beginTransaction(
                                supportFragmentManager,
                                supportFragmentManager
                            )
                            fragmentManager.show(activity.cleanScanFragment!!)
                            fragmentManager.commit()
                        }
                    } else {
                        activity.getCleanModel().fetchData(
                            cleanItemType,
                            MultiTaskCallback(5, activity, cleanItem)::invoke
                        )
                    }
                } else {
                    // A zero size opens CleanNotRubbishActivity instead of the selection screen.
                    if (cleanItem.size == 0L) {
                        activity.startActivity(
                            Intent(
                                activity,
                                CleanNotRubbishActivity::class.java
                            )
                        )
                    } else {
                        // ItemRegistry is a shared singleton. Its list is cleared and then
                        // refilled with this item's groups before CleanSelectActivity starts, so
                        // that screen sees only these groups.
                        val itemRegistry = ItemRegistry.getInstance()
                        val queuedItems = itemRegistry.items
                        queuedItems.clear()
                        queuedItems.addAll(cleanItem.groups)
                        val intent = Intent(activity, CleanSelectActivity::class.java)
                        intent.putExtra("clean_type", cleanItemType)
                        intent.putExtra("PARAM_FROM_NOTIFICATION", false)
                        intent.putExtra("clean_select_activity_from_deep_clean", true)
                        // DCResultRecommendHandler uses the same request code 8888, so both flows
                        // come back with one result code.
                        activity.startActivityForResult(intent, 8888)
                    }
                    // This runs after either branch of a clickable item. It is launched in the
                    // activity's lifecycleScope, so it is cancelled when the activity is
                    // destroyed.
                    activity.lifecycleScope.launch(
                        block = DCResultActivityInitRcmdItemsClosure1x1(activity)
                    )
                }
            }

            else -> {
                val intValue = value as Int
                activity.progress = intValue
                // Same progress display as the other handlers: 600 shows "60".
                activity.getBinding().progressText.text = (intValue / 10).toString()
            }
        }
    }
}
