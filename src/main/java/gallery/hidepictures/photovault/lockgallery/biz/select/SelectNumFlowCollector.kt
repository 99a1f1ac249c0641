package gallery.hidepictures.photovault.lockgallery.biz.select

import gallery.hidepictures.photovault.lockgallery.zl.views.SelectNumView
import kotlinx.coroutines.flow.FlowCollector

/** Shows each emitted count on the view and passes Unit downstream. */
class SelectNumFlowCollector(
    val collector: FlowCollector<Any?>,
    val view: SelectNumView,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-number value throws here, and a fractional value is cut down by toInt.
        val count = (value as Number).toInt()
        view.setNumber(count)
        // Downstream receives only Unit and never the count.
        collector.emit(Unit)
    }
}
