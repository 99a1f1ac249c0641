/*
 * Shows each upstream value, which must be a Number, as an Int count on the SelectNumView, then
 * emits Unit downstream to signal the update.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import gallery.hidepictures.photovault.lockgallery.zl.views.SelectNumView
import kotlinx.coroutines.flow.FlowCollector

class SelectFlowCollector<T>(
    val mDownStream: FlowCollector<Any?>,
    val mSnv: SelectNumView,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val size = (value as Number).toInt()
        mSnv.setNumber(size)
        mDownStream.emit(Unit)
    }
}
