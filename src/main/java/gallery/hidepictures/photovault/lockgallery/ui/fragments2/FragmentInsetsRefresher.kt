/*
 * Acts as both a window-insets listener and a swipe-to-refresh listener for a fragment. On insets,
 * it sets the view's bottom padding to the bottom inset and keeps the other three sides, but skips
 * this while a loading dialog is showing. On refresh, it reloads the private file list. The insets
 * path casts to `PasswordFragment` and the refresh path casts to `PrivateListFileFragment`, so
 * each instance can only serve the role that matches its fragment.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.intent.InsetsHelper

class FragmentInsetsRefresher(val fragment: Fragment) : androidx.core.view.OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val fragment = fragment as PasswordFragment
        // While the loading dialog is visible, padding is left as it is and the insets pass
        // through unchanged.
        if (fragment.loadingDialog != null) {
            if (fragment.loadingDialog!!.isShowing) return insets
        }
        // When the fragment has no activity, the bottom padding becomes 0.
        var mBottom = 0
        val activity: FragmentActivity? = fragment.activity
        if (activity != null) {
            mBottom = InsetsHelper.getBottomInset(insets, activity)
        }
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, mBottom)
        // The same insets object is returned, so the insets are not consumed here.
        return insets
    }

    override fun onRefresh() {
        (fragment as PrivateListFileFragment).refreshList()
    }
}
