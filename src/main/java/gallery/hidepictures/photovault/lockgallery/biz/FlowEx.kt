/*
 * Collects the upstream flow each time the lifecycle reaches minActiveState and cancels it when
 * the state falls below. Values are relayed through a callbackFlow channel.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun <T> Flow<T>.flowWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State
): Flow<T> = callbackFlow {
    lifecycle.repeatOnLifecycle(minActiveState) {
        this@flowWithLifecycle.collect(ChannelEmitter(this@callbackFlow))
    }
    // Runs once repeatOnLifecycle returns, when the lifecycle is destroyed, and ends the
    // downstream flow.
    close()
}
