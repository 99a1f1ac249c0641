/*
 * Lets a lifecycle owner act on each MediaDataProvider refresh event while it is at least in the
 * given state, CREATED by default.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import gallery.hidepictures.photovault.lockgallery.biz.main.RefreshDataEvent
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

inline fun LifecycleOwner.collectRefreshFlow(
    state: Lifecycle.State = Lifecycle.State.CREATED,
    crossinline action: suspend (RefreshDataEvent) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            // collectLatest cancels an unfinished action when a newer event arrives.
            MediaDataProvider.flow.collectLatest { action(it) }
        }
    }
}
