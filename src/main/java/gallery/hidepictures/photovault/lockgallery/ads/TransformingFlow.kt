/*
 * Wraps a source flow and chooses how values are collected by mode. Mode 0 treats argument as a
 * FragmentActivity and routes values through TimeoutCollector. Any other mode treats argument as a
 * suspend action.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow(
    val source: Flow<Any?>,
    val argument: Any?,
    val mode: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            // Downstream receives Unit for each value, not the value itself; an argument that is
            // not a FragmentActivity makes the cast throw.
            0 -> source.collect(TimeoutCollector(collector, argument as FragmentActivity))
            else -> {
                // Runs the action on each value before passing it on unchanged
                @Suppress("UNCHECKED_CAST")
                val action = argument as suspend (Any?) -> Unit
                source.collect(object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        action(value)
                        collector.emit(value)
                    }
                })
            }
        }
    }
}
