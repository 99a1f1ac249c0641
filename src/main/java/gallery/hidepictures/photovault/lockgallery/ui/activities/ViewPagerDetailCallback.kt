/*
 * Dispatches two detail-page callbacks by type. Type 0 handles a lock click: it records usage and
 * analytics, then shows the lock dialog in a coroutine. The other type receives a Boolean showAll;
 * when it is true, it either shows a splash ad through SplashFullAdHelper (file-click entry on
 * non-private media) or initializes the pager and menu directly. In select mode it then prepares
 * the select bar, window flags and status bar, merges cached selections into selectedPaths and
 * syncs the select button with the current item. A false showAll does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import analytics.UsageTracker
import app.util5.hide
import app.util5.show
import app.actions.ScreenClickListener
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import gallery.hidepictures.photovault.lockgallery.screens.activities.StatusBarInsetListener
import kotlinx.coroutines.launch

class ViewPagerDetailCallback(
    private val activity: ViewPagerActivity,
    private val type: Int,
) : (Any) -> Unit {
    override fun invoke(param1: Any) {
        when (type) {
            0 -> {
                // The cast only enforces the argument type; the layout is not used.
                val llLock = param1 as LinearLayout
                UsageTracker.trackDailyUsage()
                activity.logVideoDetailEvent("video_detail_lock")
                activity.viewModel.trackPhotoLockClick(
                    activity.getCurrentFragment(),
                    activity.isPrivate,
                    activity.isRecycleBinMode()
                )
                activity.lifecycleScope.launch {
                    activity.showLockDialog()
                }

            }

            else -> {
                val showAll = param1 as Boolean
                if (showAll) {
                    // The ad path hands the follow-up to AdTypeChangeHandler instead of calling
                    // initViewPager here.
                    if (activity.isFromFileClick && !activity.isPrivate) {
                        SplashFullAdHelper.showSplashAd(
                            activity,
                            AdShowType.DETAIL,
                            AdTypeChangeHandler(
                                activity, false
                            )
                        )
                    } else {
                        activity.initViewPager(false)
                        // Rebuilds the options menu once the pager is initialized.
                        activity.invalidateOptionsMenu()
                    }

                    if (activity.isSelectMode) {
                        activity.window.apply {
                            // Clearing and then adding the same flag leaves
                            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and reapplies it.
                            clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            // Lays content out behind the status bar with stable insets.
                            // StatusBarInsetListener then handles the select bar's insets.
                            decorView.systemUiVisibility =
                                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                        }
                        activity.binding.selectBar.root.show()
                        activity.supportActionBar?.hide()
                        activity.binding.selectBar.root.setOnApplyWindowInsetsListener(
                            StatusBarInsetListener(activity)
                        )
                        val bottomMask = activity.binding.selectBar.viewMask
                        bottomMask.setOnClickListener(ScreenClickListener(activity, 4))
                    } else {
                        activity.binding.selectBar.root.hide()
                    }

                    if (activity.isSelectMode) {
                        // as? yields null when the entry is missing or is not an ArrayList. The
                        // element type is not checked at runtime.
                        val cached =
                            ObjectCache.getInstance().cache["select_item_detail"] as? ArrayList<String>
                        val selectedSet = activity.selectedPaths
                        cached?.let { selectedSet.addAll(it) }

                        val list = activity.getActiveList()
                        // Runs only for a non-empty list with the position below its size. A
                        // negative position falls back to activity.currentPath: with 4 items,
                        // position -1 uses currentPath, while position 4 skips the block.
                        if (activity.currentPosition < list.size && list.isNotEmpty()) {
                            val currentPath = if (activity.currentPosition < 0) {
                                activity.currentPath
                            } else activity.getActiveList()[activity.currentPosition].path
                            activity.updateStoryAddVisibility()
                            val btnSelect = activity.binding.selectBar.ivSelect
                            val isSelected = selectedSet.contains(currentPath)
                            btnSelect.isSelected = isSelected
                            // The listener reads isSelected at click time and passes the opposite
                            // value, so each tap toggles the selection.
                            btnSelect.setOnClickListener {
                                activity.onSelectClick(!btnSelect.isSelected)

                            }

                            DebugLog.logError("${activity.tag} from:" + if (activity.isFromClean) "fromClean" else "fromSelectMode")
                            activity.binding.topBar.visibility = View.GONE
                            // The top bar is hidden and the status bar is painted brand_black to
                            // match the select bar.
                            activity.window.statusBarColor =
                                activity.resources.getColor(R.color.brand_black)
                            // Counts are refreshed before the select button so the button reflects
                            // the merged selection.
                            activity.updateOrganizeCounts()
                            activity.updateSelectButton()
                        }
                    }
                }
            }
        }
    }
}
