/*
 * A suspend block that sends a flow's values into the given collector only while the fragment's
 * view lifecycle is at least minActiveState.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowExObserveWithLifecycleClosure<T>(
    private val flow: Flow<T>,
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val collector: FlowCollector<T>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // viewLifecycleOwner throws if the fragment has no view, so this must run between view
        // creation and view destruction.
        flow.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, minActiveState).collect(collector)
    }
}
