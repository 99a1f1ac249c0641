/*
 * Refreshes the debug page-info text whenever a fragment in the watched FragmentManager is resumed
 * or destroyed, so the fragment chain updates without waiting for the overlay's next timed
 * refresh.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class PageInfoLifecycleCallback(
    private val activity: Activity,
    private val layout: LinearLayout,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(
        fm: FragmentManager,
        f: Fragment
    ) {
        DebugPageInfoOverlay.updatePageInfo(activity, layout)
    }

    override fun onFragmentDestroyed(
        fm: FragmentManager,
        f: Fragment
    ) {
        DebugPageInfoOverlay.updatePageInfo(activity, layout)
    }
}
