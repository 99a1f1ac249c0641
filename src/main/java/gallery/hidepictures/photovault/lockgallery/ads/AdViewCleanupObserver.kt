/*
 * Empties an ad container when its lifecycle owner is destroyed, drops cacheKey from
 * AdShowHelper.shownLayoutIds and unregisters itself, so the cleanup runs only once.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AdViewCleanupObserver(
    val container: LinearLayout,
    val cacheKey: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            container.removeAllViews()
            AdShowHelper.shownLayoutIds.remove(cacheKey)
            source.lifecycle.removeObserver(this)
        }
    }
}
