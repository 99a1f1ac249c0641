/*
 * Listens for fragment resume and destroy events. Both callbacks only touch the DebugTouchTracker
 * object, so the first call initializes it.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class DebugFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        DebugTouchTracker
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        DebugTouchTracker
    }
}
