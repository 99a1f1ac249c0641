/*
 * Marks an unlocked medium as viewed on an IO coroutine tied to the caller's lifecycle; media with
 * unlockTime zero or below are skipped.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import androidx.lifecycle.LifecycleCoroutineScope
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MediumViewTracker {
    fun markMediumIfUnlocked(medium: Medium, scope: LifecycleCoroutineScope) {
        if (medium.unlockTime <= 0L) return
        scope.launch(Dispatchers.IO) {
            UnlockTimeMarker.markMediumAsViewed(medium)
        }
    }
}
