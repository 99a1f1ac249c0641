/*
 * Reacts to the search action view opening and closing on MainActivity: b() handles expansion and
 * a() handles collapse, both through the n_2 interface. b() puts the activity into search mode,
 * disables pull-to-refresh, hides both menu items, sorts searchList, backs it up and appends
 * DefaultViewHolder before submitting it to the search adapter. a() undoes those flags and reloads
 * the data on activity.dispatcher. Within this class, expandedFlag is only ever set to true, in
 * b().
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import ads.loader.AdHelper
import android.util.Log
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import callbacks.StartStoryTaskUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import logging.AppUtils
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DefaultViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.StoryItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.stats.AppSession
import app.util3.DensityUtil

class SearchMenuActionListener(
    private val expandedFlag: Ref.BooleanRef,
    private val activity: MainActivity,
    private val searchItem: MenuItem?,
    private val clearItem: MenuItem?
) : androidx.core.view.n_2 {

    // 搜索框收起
    override fun a(): Boolean {
        // Returns false before touching any state.
        if (activity.preventSearchCollapse) return false
        // While the email dialog shows or items are selected, back handling takes over and false
        // is returned.
        if (activity.emailDialog?.isShowing == true ||
            activity.adapter?.selectionMode == true
        ) {
            activity.onBackPressed() // 交给返回键处理
            return false
        }

        activity.searchActive = false
        activity.requireViewBinding().placeholderView.animate().alpha(1.0f).start()
        // Only the reset below depends on searchMode, so a() still returns true when search mode
        // is already off.
        if (activity.searchMode) {
            activity.searchMode = false
            activity.searchKeyword = ""
            activity.requireViewBinding().refreshLayout.isEnabled = true

            activity.adapter?.run {
                isSearchMode = false
                notifyItemRangeChanged(0, itemCount)
            }
            activity.searchState().mode = 1

            activity.lifecycleScope.launch(activity.dispatcher) {
                try {
                    // After a short pause, searchList is set to null, so lazyLoadData always
                    // receives null here. Any exception is only logged.
                    delay(10)
                    activity.searchList = null
                    activity.lazyLoadData(activity.searchList)
                } catch (e: Exception) {
                    Log.e("SearchLoadData", "Async error: ${e.message}")
                }
            }
            activity.invalidateOptionsMenu()
        }
        return true
    }

    // 搜索框展开
    override fun b() {
        expandedFlag.element = true
        activity.searchActive = true
        AppSession.getInstance()
        AdHelper.logSimpleEvent(AppSession.getInstance(), "home", "action", "home_search_click")
        AppUtils.logMessage("SendGA: home -> home_search_click")
        DensityUtil.reset()

        activity.requireViewBinding().placeholderView.animate().alpha(0.0f).start()

        activity.searchMode = true
        activity.searchKeyword = ""

        // A refresh in progress is finished before the layout is disabled.
        if (activity.requireViewBinding().refreshLayout.state == RefreshState.Refreshing) {
            activity.requireViewBinding().refreshLayout.finishRefresh(0, true, false)
        }
        activity.requireViewBinding().refreshLayout.isEnabled = false
        searchItem?.isVisible = false
        clearItem?.isVisible = false

        // ---------- 1. 保存 header ----------
        activity.headerItem = activity.searchList?.firstOrNull { it is StoryItem } as? StoryItem

        // ---------- 2. 排序 ----------
        activity.searchList?.sortWith(StartStoryTaskUtils(5))

        // ---------- 3. 如果 list 空，先 loadData ----------
        if (activity.searchList.isNullOrEmpty()) {
            // backupList is cloned from whatever searchList holds right after this call, and it
            // becomes null if searchList is still null.
            activity.refreshData()
        }

        // ---------- 4. 再备份完整列表 ----------
        activity.backupList = activity.searchList?.clone() as? ArrayList<Any>

        // ---------- 5. 最后加 Default ----------
        activity.searchList?.add(DefaultViewHolder)

        // ---------- 6. 主线程更新 UI ----------
        activity.lifecycleScope.launch {
            // lifecycleScope runs this on the main thread, and the same list instance that was
            // just modified is submitted.
            activity.searchAdapter()?.submitList(activity.searchList)
        }

    }

}
