@file:JvmName("UnlockTimeMarker")

package gallery.hidepictures.photovault.lockgallery.common.utils

import androidx.lifecycle.LifecycleCoroutineScope
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * If [medium] has an unlock time set (`unlockTime > 0`), launches an I/O
 * coroutine on [scope] that marks it as viewed. No-op otherwise.
 */
fun markMediumAsViewed(medium: Medium, scope: LifecycleCoroutineScope) {
    // Zero or a negative unlock time means nothing to mark, so no coroutine is launched.
    if (medium.unlockTime <= 0L) return
    // Marking runs on the I/O dispatcher and is cancelled with the lifecycle scope.
    scope.launch(Dispatchers.IO, block = UnlockTimeMarkerMarkMediumAsViewedClosure(medium))
}
