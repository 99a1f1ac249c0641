package gallery.hidepictures.photovault.lockgallery.biz.select

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.ads.SplashAdTimeoutCollector
import gallery.hidepictures.photovault.lockgallery.zl.views.SelectNumView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps an upstream flow and maps its values depending on [mode]:
 * 0 updates a [SelectNumView], 1 hands values to the splash ad helper,
 * any other value applies a suspend transform.
 */
class SelectFlowAdapter private constructor(
    val mode: Int,
    val upstream: Flow<Any?>,
    val target: Any,
) : Flow<Any?> {

    /**
     * This form always selects mode 2, so target is the suspend transform.
     */
    constructor(transform: Function2<Any?, Any?, Any?>, upstream: Flow<Any?>) : this(2, upstream, transform)

    /**
     * Mode comes from the caller; target must match it: a SelectNumView for 0, a FragmentActivity
     * for 1, a two-argument function otherwise.
     */
    constructor(upstream: Flow<Any?>, callback: KeyEvent.Callback, mode: Int) : this(mode, upstream, callback)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val mode = this.mode
        val upstream = this.upstream
        // The cast of target is checked only here at collect time, so a mismatched mode and target
        // fails with ClassCastException when collected, not when built.
        if (mode != 0) {
            if (mode != 1) {
                // flatMapMerge's map step: each value goes through the suspend transform.
                val transform = this.target as suspend (Any?) -> Any?
                upstream.collect { value -> collector.emit(transform(value)) }
            } else {
                upstream.collect(
                    SplashAdTimeoutCollector(
                        collector as FlowCollector<Unit>,
                        this.target as FragmentActivity,
                    ) as FlowCollector<Any?>,
                )
            }
        } else {
            upstream.collect(
                SelectFlowCollector<Any?>(
                    collector,
                    this.target as SelectNumView,
                ),
            )
        }
    }
}
