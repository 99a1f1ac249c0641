package phone.cleaner.cache.junk.common

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that ignores emitted strings (used when only side effects are needed).
 */
object NoOpStringCollector : FlowCollector<String> {
    /**
     * Values are dropped because only the flow's side effects matter.
     */
    override suspend fun emit(value: String) {
        // no-op
    }
}
