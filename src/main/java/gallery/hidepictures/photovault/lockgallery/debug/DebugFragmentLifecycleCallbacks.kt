package gallery.hidepictures.photovault.lockgallery.debug

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Both callbacks only touch DebugTouchTracker, which loads that object on first use.
 */
class DebugFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun a(fm: FragmentManager, f: Fragment) {
        DebugTouchTracker
    }

    override fun b(fm: FragmentManager, f: Fragment) {
        DebugTouchTracker
    }
}
