/*
 * Wraps an upstream flow in one of two modes, fixed by which constructor is used. With an
 * activity, collection goes through DeleteResultCollector. With a predicate, each value runs
 * through that action before it is re-emitted. The predicate's return value is discarded.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow : Flow<Any?> {
    private val upstream: Flow<Any?>
    private val activity: CleanSelectActivity?
    private val cancelPredicate: (suspend (Any?) -> Any?)?

    constructor(upstream: Flow<Any?>, activity: CleanSelectActivity) {
        this.upstream = upstream
        this.activity = activity
        this.cancelPredicate = null
    }

    constructor(predicate: suspend (Any?) -> Any?, upstream: Flow<Any?>) {
        this.upstream = upstream
        this.activity = null
        this.cancelPredicate = predicate
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A null cancelPredicate means the activity constructor was used, so activity is non-null
        // here.
        if (this.cancelPredicate == null) {
            upstream.collect(DeleteResultCollector(collector, activity!!))
        } else {
            // Runs the action on each value, then passes the value on unchanged
            upstream.collect { value ->
                cancelPredicate.invoke(value)
                // Emission waits until the action finishes, so an action that throws stops the
                // value from going out.
                collector.emit(value)
            }
        }
    }
}
