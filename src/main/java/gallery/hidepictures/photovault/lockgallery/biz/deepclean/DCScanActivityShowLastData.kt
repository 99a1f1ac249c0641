/*
 * Finishes the deep-scan screen once scanning ends. It resets the progress channel, swaps the scan
 * animation for the finish and result animations, and logs how long the scan felt to the user. It
 * then marks, selects, sorts and reorders the junk categories, and shows either the result list or
 * an empty state with its own toolbar, depending on findSize. After one full adapter refresh and a
 * short pause, each collapsed group that has items is expanded through row-level adapter
 * notifications, and the clean button is refreshed last.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import tracking.EventTracker
import appcontext.AppContextHolder
import expandable.ExpandableGroup
import expandable.ExpandableItem
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.sizeselect.JunkCategory
import app.dispatch6.MultiClickListener
import logging.DebugLog
import app.dispatch7.AppDatabases
import utils.DensityUtils

import kotlinx.coroutines.delay

/**
 * Suspends twice through delay and touches views, so it must be called from a coroutine running on
 * the main thread.
 */
internal suspend fun DCScanActivity.showLastData() {
    progressChannel.g()
    progressChannel.b(null)
    delay(500L)
    hasScanResult = true
    binding.scanAnimView.hide()
    binding.scanAnimView.d()
    binding.finishAnimView.show()
    binding.finishAnimView.i()
    binding.resultAnimView.show()
    binding.resultAnimView.i()

    binding.statusText.text = getString(R.string.clean_cards_view_photos)
    binding.cleanText.text = getString(R.string.clean)

    binding.cleanButton.c()
    binding.actionLayout.setEnabled(true)

    AppContextHolder.get()
    EventTracker.sendEvent(AppContextHolder.get(), "deep_clean", "action", "deep_scan_finish_show")
    DebugLog.log("SendGA: deep_clean -> deep_scan_finish_show")

    val lastScanMillis = System.currentTimeMillis()
    // cost is wall-clock milliseconds since scanStartTime; for example, 4250 ms is logged as 4.25
    // seconds.
    val cost = lastScanMillis - scanStartTime
    LogUtils.log("197DeepClean: 扫描页面-用户感知的耗时，当前时间：$lastScanMillis, 扫描耗时：$cost ms, (即${cost / 1000f} 秒)")

    mAdapter.expanded = true
    // Every group is cast to ExpandableGroup here and to JunkCategory next, so any other group
    // type throws ClassCastException.
    mAdapter.expandableList.mGroups.forEach { (it as ExpandableGroup).resultShown = true }
    mAdapter.expandableList.mGroups.forEach {
        it as JunkCategory
        // Enabled categories are forced to selectState 1, and disabled ones recompute their own
        // state through updateState.
        if (it.enabled) {
            it.selectState = 1
        } else {
            it.updateState()
        }
    }

    if (mAdapter.expandableList.mGroups.size > 1) {
        mAdapter.expandableList.mGroups.sortWith(ShowLastDataComparator())
    }

    // 第一个分类满足条件时，移动到第二个位置
    val max = mAdapter.expandableList.mGroups.first() as JunkCategory
    // first() throws on an empty group list. With sorted groups [A (enabled), B, C], A is removed
    // and reinserted at index 1, giving [B, A, C]; if A is disabled, the order stays as sorted.
    if (max.enabled && mAdapter.expandableList.mGroups.size > 1) {
        val category = mAdapter.expandableList.mGroups.removeAt(0)
        mAdapter.expandableList.mGroups.add(1, category as JunkCategory)
    }

    binding.resultLayout.show()
    binding.actionLayout.setEnabled(true)
    binding.cleanButton.setEnabled(true)
    // A findSize of zero or less swaps contentLayout for the empty layout, but the adapter is
    // still refreshed and expanded below.
    if (findSize <= 0L) {
        // 扫描完毕，没有发现可清理的项目
        binding.contentLayout.hide()
        binding.emptyLayout.show()
        if (AppDatabases.getPreferences(this).isNightMode) {
            binding.emptyImage.setImageResource(R.drawable.night_no_rubbish)
        } else {
            binding.emptyImage.setImageResource(R.drawable.no_rubbish)
        }
        // The top padding is set to the status bar height so the toolbar starts below the status
        // bar.
        binding.statusBarSpace.setPadding(
            binding.statusBarSpace.paddingLeft,
            DensityUtils.getStatusBarHeight(this),
            binding.statusBarSpace.paddingRight,
            binding.statusBarSpace.paddingBottom
        )
        setSupportActionBar(binding.toolbar)
        // supportActionBar is read again before each call and skipped if null; together the calls
        // give an up arrow with no title.
        var actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
        }
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle("")
        }
        binding.toolbar.setNavigationOnClickListener(MultiClickListener(this, 10))
    }
    // The full refresh runs first, so the positions the expansion loop computes refer to the
    // sorted, reordered list.
    mAdapter.notifyDataSetChanged()
    delay(50L)

    // 展开所有未展开且有内容的分类
    val expandableList = mAdapter.expandableList
    val groups = expandableList.mGroups
    for (i in groups.indices) {
        // Only groups that are collapsed and have at least one item are touched.
        if (!(groups[i] as JunkCategory).isExpanded()
            && (groups[i] as JunkCategory).items.size > 0
        ) {
            val group = expandableList.getGroup(i)
            val expanded = group.isExpanded()
            // 该分类标题在列表中的位置
            var groupPosition = 0
            // groupPosition is the flat adapter row of group i. Each earlier group counts 1 for
            // its header, plus its child count if expanded; for example, an expanded group with 3
            // children followed by a collapsed one puts group 2 at row 4 + 1 = 5.
            for (j in 0 until i) {
                val previous = expandableList.mGroups[j] as ExpandableItem
                groupPosition += if (previous.isExpanded()) previous.getChildCount() + 1 else 1
            }
            val children = group.items
            if (expanded) {
                // Bit 1 of flags marks the group as expanded. Clearing it collapses the group, and
                // the children right after the header are reported as removed.
                group.flags = group.flags and 1.inv()
                val firstChildPosition = groupPosition + 1
                val childCount = children.size
                mAdapter.notifyItemChanged(groupPosition)
                if (childCount > 0) {
                    mAdapter.notifyItemRangeRemoved(firstChildPosition, childCount)
                }
            } else {
                // Setting bit 1 expands the group. The header row is refreshed and its children
                // are reported as inserted just below it; a header at row 5 with 2 children
                // inserts rows 6 and 7.
                group.flags = group.flags or 1
                val firstChildPosition = groupPosition + 1
                val childCount = children.size
                mAdapter.notifyItemChanged(groupPosition)
                if (childCount > 0) {
                    mAdapter.notifyItemRangeInserted(firstChildPosition, childCount)
                }
            }
        }
    }
    // Called last, after every group has been selected, sorted and expanded.
    updateCleanButton()
}
