package gallery.hidepictures.photovault.lockgallery.biz.privacy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The `filter { it }` of [PrivateRecycleBinBadgeBinder.awaitStableFocus]: passes on only the true
 * values of the private screen's state, so `first()` waits until the state is set.
 */
internal class PrivateRecycleBinBadgeBinderAwaitStableFocusInlinedFilterClosure(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            if (value) collector.emit(value)
        }
    }
}
