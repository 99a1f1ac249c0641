package gallery.hidepictures.photovault.lockgallery.biz.clean

import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.`ImgSelectActivity$handlePhoto$$inlined$map$2$2`
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One flow type for three pipelines, chosen by [kind]:
 * 0 maps the clean-select lists, 1 maps the image-select photos,
 * any other value drops values while the stored predicate holds.
 */
class KindedFlowCollector private constructor(
    val kind: Int,
    val upstream: Flow<Any?>,
    val owner: Any,
) : Flow<Any?> {

    constructor(upstream: Flow<Any?>, activity: BaseActivity<*>, kind: Int) : this(kind, upstream, activity)

    constructor(upstream: Flow<Any?>, predicate: suspend (Any?) -> Boolean) : this(2, upstream, predicate)

    /**
     * Kind 0 and 1 cast owner to their activity type, so a mismatched owner throws
     * ClassCastException when the flow is collected, not when it is built.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(CleanSelectEmitter<Any?>(collector, owner as CleanSelectActivity))
            1 -> upstream.collect(
                `ImgSelectActivity$handlePhoto$$inlined$map$2$2`<Any?>(collector, owner as ImgSelectActivity)
            )
            else -> {
                @Suppress("UNCHECKED_CAST")
                val predicate = owner as suspend (Any?) -> Boolean
                // The flag belongs to one collect call, so each new collection starts dropping
                // again from the first value.
                var matched = false
                // Once one value fails the predicate, it and all later values pass and the
                // predicate is not called again. With a predicate of "value < 3", the input 1, 2,
                // 5, 1 emits 5, 1.
                upstream.collect { value ->
                    if (matched) {
                        collector.emit(value)
                    } else if (!predicate(value)) {
                        matched = true
                        collector.emit(value)
                    }
                }
            }
        }
    }

    /** Hands each list to the activity, then signals downstream with Unit. */
    class CleanSelectEmitter<T>(
        val inner: FlowCollector<Unit>,
        val activity: CleanSelectActivity,
    ) : FlowCollector<T> {

        /**
         * As handleData's map, the value only triggers the reload (contentFragment.loadData(true)).
         * Downstream gets Unit only after it returns.
         */
        override suspend fun emit(value: T) {
            activity.contentFragment?.loadData(true)
            inner.emit(Unit)
        }
    }
}
