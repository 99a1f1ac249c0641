/*
 * Clears a banner container when its lifecycle owner is destroyed. It removes the container's
 * child views and its entry under key in BannerHelper.registeredLayouts.
 */
package gallery.hidepictures.photovault.lockgallery.zl.ads

import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import gallery.hidepictures.photovault.lockgallery.ads.BannerHelper

class BannerDetachObserver(
    private val banner: LinearLayout,
    private val key: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            banner.removeAllViews()
            BannerHelper.registeredLayouts.remove(key)
            // Removing itself afterwards means the cleanup runs once and the lifecycle no longer
            // holds the observer.
            source.lifecycle.removeObserver(this)
        }
    }
}
