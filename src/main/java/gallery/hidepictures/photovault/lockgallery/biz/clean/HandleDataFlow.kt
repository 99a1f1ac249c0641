package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.gallery.model.FolderList

/**
 * 数据处理Flow装饰器
 * @param source 原始数据Flow
 * @param activity 关联的CleanSelectActivity实例
 */
class HandleDataFlow(
    private val source: Flow<ArrayList<FolderList>>,
    private val activity: CleanSelectActivity
) : Flow<Unit> {
    /**
     * Each source list triggers contentFragment.loadData(true) before downstream gets Unit;
     * nothing else is emitted.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) = source.collect(
        HandleDataFlowCollector(collector, activity)
    )
}
