/*
 * Wraps an upstream flow so that collecting it sends each value through an intermediate collector
 * chosen by kind, which then feeds the downstream collector.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerPropertiesDialogMapCollector
import gallery.hidepictures.photovault.lockgallery.zl.views.SelectNumView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the upstream flow through the collector picked by [kind]. */
class MappedFlowCollector(
    val upstream: Flow<Any?>,
    val target: Any?,
    val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind 0 needs a SelectNumView target and other kinds cast it differently, so a mismatched
        // target fails on collect.
        when (kind) {
            0 -> upstream.collect(SelectNumFlowCollector(collector, target as SelectNumView))
            else -> upstream.collect(StoryPlayerPropertiesDialogMapCollector(collector, target as bf.e_2))
        }
    }
}
