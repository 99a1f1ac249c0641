/*
 * Holds two ways of removing confirmed media from the clean list. HandleCancelSelectFlow routes
 * each upstream list through a HandleCancelSelectFlowCollector. handleCancelSelectFlow updates the
 * activity's running totals and strips the selected media from a copy of the fragment's items and
 * from each section. It then drops sections that are left too small, renumbers the remaining
 * sections in the launchCounter mode, and emits the copy. It emits null when the fragment's items
 * are not an ArrayList.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.pending.ItemRegistry
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

internal class HandleCancelSelectFlow(
    private val upstream: Flow<ArrayList<Any?>?>,
    private val activity: CleanSelectActivity,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(HandleCancelSelectFlowCollector(collector, activity))
    }
}


/**
 * 处理取消选择的Flow操作
 * 
 * @param collector 数据收集器
 * @param activity CleanSelectActivity实例
 * @param selectedMediums 当前选中的媒体列表
 * @param needRemoveData 需要移除的数据集合
 */
internal suspend fun handleCancelSelectFlow(
    collector: FlowCollector<ArrayList<Any>?>,
    activity: CleanSelectActivity,
    selectedMediums: List<Medium>,
    needRemoveData: HashSet<Any>
) {
    // 初始化基础统计
    ItemRegistry.getInstance().tags.addAll(selectedMediums.map { medium -> medium.path })
    // Counts and sizes accumulate with +=, so repeated calls add to the earlier totals.
    activity.cleanNumber += selectedMediums.size
    activity.cleanDeleteSize += selectedMediums.sumOf { medium -> medium.size }

    // 创建用于匹配移除的列表项
    val targetItems = selectedMediums.map { MediaItem(it, true) }

    // 获取当前Fragment数据的副本
    val currentData = activity.contentFragment?.currentItems()
        ?.let { data ->
            @Suppress("UNCHECKED_CAST")
            if (data is ArrayList<*>) data.clone() as? ArrayList<Any> else null
        }

    // 从主集合中移除选中项
    currentData?.removeAll(targetItems)

    // 处理主集合下的分组
    currentData?.forEach { item ->
        if (item is NewThumbnailSection) {
            // The copy is shallow, so this edits the same section objects the fragment holds;
            // matching relies on equals between the existing items and the freshly built MediaItem
            // objects.
            item.childes.removeAll(targetItems)
        }
    }

    // 初始化标记变量
    val isDefaultClean = activity.cleanType == App.launchCounter
    var emptySectionSeen = false
    var sectionNumber = 0

    // 核心清理逻辑
    currentData?.forEachIndexed { _, item ->
        when (item) {
            is NewThumbnailSection -> {
                // In the launchCounter mode, a section with a single remaining child is also
                // dropped; otherwise only empty sections are dropped.
                if (item.childes.size <= (if (isDefaultClean) 1 else 0)) {
                    needRemoveData.add(item)
                    emptySectionSeen = true
                } else {
                    emptySectionSeen = false
                    // 更新分组标题
                    if (activity.cleanType == App.launchCounter) {
                        // Surviving sections are renumbered from 1 in list order.
                        item.title =
                            activity.getString(R.string.clean_list_tips, (++sectionNumber).toString())
                    }
                }
            }

            else -> {
                // Only the first non-section entry after a dropped section is queued, and the flag
                // resets so later entries stay.
                if (emptySectionSeen&&activity.cleanType == App.launchCounter) {
                    needRemoveData.add(item)
                    emptySectionSeen = false
                }
            }
        }
    }

    // 最终清理空分组
    if (needRemoveData.isNotEmpty()) {
        // Removed headers and entries, plus anything the caller already put in needRemoveData, are
        // also added to cleanNumber.
        activity.cleanNumber += needRemoveData.size
        currentData?.removeAll(needRemoveData)
    }

    // 发射最终结果
    collector.emit(currentData)
}
