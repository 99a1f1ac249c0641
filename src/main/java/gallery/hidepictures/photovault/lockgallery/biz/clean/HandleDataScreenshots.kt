package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.flow.FlowCollector
import app.gallery.model.FolderList
import app.util4.ScreenshotStats

/**
 * 处理截图数据的Flow收集器
 * @param collector 下游收集器
 */
internal suspend fun handleDataScreenshots(
    collector: FlowCollector<ArrayList<FolderList>>,
    activity: CleanSelectActivity
    ) {
    // 收集并处理截图数据
    val stats = ScreenshotStats(activity).getAllMediaStats()
    // 将处理后的结果传递给下游
    collector.emit(stats.items)
}
