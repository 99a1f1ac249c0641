/*
 * Collects a Flow inside a Fragment's view lifecycle. The general form takes any minimum lifecycle
 * state, and the Started form fixes it to STARTED. The Job lives in viewLifecycleOwner's
 * lifecycleScope and is cancelled when the fragment's view is destroyed. Call it only while the
 * view exists, because viewLifecycleOwner throws otherwise.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 在 [fragment] 视图生命周期的协程作用域中观察 [Flow] 并交给 [collector]
 * 观察所需的最低生命周期状态为 [minActiveState]
 */
fun <T> Flow<T>.observeWithLifecycle(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    collector: FlowCollector<T>
): Job {
    return fragment.viewLifecycleOwner.lifecycleScope.launch(
        block = FlowExObserveWithLifecycleClosure(this, fragment, minActiveState, collector)
    )
}

/**
 * 观察 [this] 并执行 [collector]
 * 最低生命周期状态为 [Lifecycle.State.STARTED]
 */
fun <T> Flow<T>.observeWithLifecycleStarted(
    fragment: BaseFragment<*>,
    collector: FlowCollector<T>
) {
    // The Job is dropped here, so only the view lifecycle can stop this collection.
    observeWithLifecycle(fragment, Lifecycle.State.STARTED, collector)
}
