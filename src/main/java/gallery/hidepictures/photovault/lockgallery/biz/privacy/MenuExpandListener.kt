/*
 * Reacts to the search action view opening and closing on the recycle screen. On expand it records
 * the expanded state in the shared reference, hides two menu items and turns on the activity's
 * empty-view and loading states. On collapse it turns both states off, rebuilds the options menu
 * and reloads the recycle data.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import android.view.MenuItem
import java.util.concurrent.atomic.AtomicReference

class MenuExpandListener(
    private val isExpanded: AtomicReference<Boolean?>,
    private val menuItem1: MenuItem,
    private val menuItem2: MenuItem,
    private val activity: PrivateRecycleNewActivity
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        activity.contentFragment?.showEmptyView(false)
        activity.setLoadingState(false)
        activity.invalidateOptionsMenu()
        activity.loadRecycleData(true)
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        isExpanded.set(true)
        menuItem1.isVisible = false
        menuItem2.isVisible = false
        activity.contentFragment?.showEmptyView(true)
        activity.setLoadingState(true)

        return true
    }

}
