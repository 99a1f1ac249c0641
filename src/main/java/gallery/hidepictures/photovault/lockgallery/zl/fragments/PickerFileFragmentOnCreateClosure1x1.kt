/*
 * Flow body that emits the one captured triple of lists to its collector and then finishes, giving
 * a single-value flow.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class PickerFileFragmentOnCreateClosure1x1(
    private val triple: Triple<List<Any>, List<Any>, List<Any>>
) : suspend (FlowCollector<Triple<List<Any>, List<Any>, List<Any>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Triple<List<Any>, List<Any>, List<Any>>>) {
        collector.emit(triple)
    }
}
