package gallery.hidepictures.photovault.lockgallery.biz

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] in the owner's lifecycle scope; it runs while the lifecycle is at least [state]
 * (suspended below it) and is cancelled when the owner is destroyed.
 */
fun LifecycleOwner.launchWhenState(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { lifecycle.whenStateAtLeast(state, block) }
