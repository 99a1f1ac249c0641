/*
 * Flow block that finds the MediaModel whose media path equals the given path in the collage
 * detail list, then emits that item's count.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import kotlinx.coroutines.flow.FlowCollector

internal class CollageDetailHelperShowCollageUIClosure(private val path: String) :
    suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        val collageDetailList = CollageDetailHelper.getCollageDetailList()
        // 判断当前路径是否在详情列表中
        val m = collageDetailList.filterIsInstance<MediaModel>().find {
            it.media.path == path
        }
        // If no entry matches, this emits 0, so each invocation emits one value.
        collector.emit(m?.count ?: 0)
    }
}
