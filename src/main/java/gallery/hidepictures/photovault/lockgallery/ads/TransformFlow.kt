package gallery.hidepictures.photovault.lockgallery.ads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// kind 0 maps the upstream flow through FullAdEmitter; any other kind combines the given flows
class TransformFlow(val kind: Int, val upstream: Any, val extra: Any) : Flow<Unit> {

    /**
     * Kind 0 expects a flow upstream and the activity type in extra; other kinds expect an array
     * of flows. A mismatched pairing throws ClassCastException when collected.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            (upstream as Flow<Any?>).collect(
                FullAdEmitter(
                    collector,
                    extra as androidx.fragment.app.FragmentActivity
                )
            )

        }
        else {
            // The inlined combine of the flows, each combined array handed to the transform in extra.
            @Suppress("UNCHECKED_CAST")
            val transform = extra as suspend (Array<Any?>) -> Unit
            @Suppress("UNCHECKED_CAST")
            combine(*(upstream as Array<Flow<Any?>>)) { transform(it) }.collect(collector)
        }
    }
}
