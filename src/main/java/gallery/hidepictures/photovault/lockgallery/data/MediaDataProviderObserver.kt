/*
 * Reacts to a lifecycle owner's destruction by setting the shared MediaDataProvider.ownerDestroyed
 * flag, and every other callback only calls super.
 */
package gallery.hidepictures.photovault.lockgallery.data

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MediaDataProviderObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Nothing in this class sets the flag back to false.
        MediaDataProvider.ownerDestroyed = true
        super.onDestroy(owner)
    }
}
