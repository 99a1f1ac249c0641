package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.flow.FlowCollector
import app.gallery.model.FolderList

/**
 * Flow数据收集装饰器
 * @param collector 下游数据收集器
 * @param activity 关联的CleanSelectActivity实例
 */
class HandleDataFlowCollector(
    private val collector: FlowCollector<Unit>,
    private val activity: CleanSelectActivity
    ) : FlowCollector<ArrayList<FolderList>> {
    override suspend fun emit(value: ArrayList<FolderList>) {
        // As handleData's map: the list only triggers the reload (contentFragment.loadData(true)); downstream then gets Unit.
        activity.contentFragment?.loadData(true)
        collector.emit(Unit)
    }
}
