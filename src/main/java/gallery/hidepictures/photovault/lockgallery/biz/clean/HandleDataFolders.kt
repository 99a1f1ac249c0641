/*
 * Gathers folder statistics for the activity and emits their item list once downstream.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.flow.FlowCollector
import app.gallery.model.FolderList
import app.util4.FolderGroupStats

/**
 * 处理所有文件夹数据的Flow收集器
 * @param collector 下游收集器
 */
internal suspend fun handleDataFolders(
    collector: FlowCollector<ArrayList<FolderList>>,
    activity: CleanSelectActivity
) {
    // A fresh FolderGroupStats is built on every call.
    val items = FolderGroupStats(activity).getFolderStats().items
    // 将处理后的结果传递给下游
    collector.emit(items)
}
