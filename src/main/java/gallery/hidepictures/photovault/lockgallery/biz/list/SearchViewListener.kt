/*
 * Handles the search view's collapse (a) and expand (b) for MediaListActivity. Expanding disables
 * swipe refresh, saves the current items into pendingData, hides the sort, filter and view items
 * and logs a search-click event. Collapsing restores refresh, clears the query and calls
 * onSearchCollapsed, unless select mode or an open popup turns it into a back press.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import app.player.PlayerBundleHelper
import android.view.MenuItem
import androidx.core.view.n_2
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import logging.Logger2

class SearchViewListener(
    val expanded: Ref.BooleanRef,
    val activity: MediaListActivity,
    val sortItem: MenuItem?,
    val filterItem: MenuItem?,
    val viewItem: MenuItem?
) : n_2 {

    override fun a(): Boolean {
        // While paused, returns false and changes nothing.
        if (activity.isPaused) return false

        // Handle search close behavior during selection mode
        val fragment = activity.contentFragment
        if (fragment != null) {
            val adapter = fragment.mediaAdapter
            // Select mode turns the collapse into a back press returning false, leaving search
            // state as it is.
            if (adapter != null && adapter.selectionMode) {
                activity.onBackPressed()
                return false
            }
            val backHandler = fragment.backPressHandler
            if (backHandler != null) {
                val popupWindow = backHandler.popupWindow
                if (popupWindow != null && popupWindow.isShowing()) {
                    activity.onBackPressed()
                    return false
                }
            }
        }

        if (activity.isEmptyAllowed) {
            activity.isEmptyAllowed = false
            activity.contentFragment?.showEmptyView(false)
            activity.searchQuery = ""
            // Re-enable swipe refresh after search collapse
            activity.requireViewBinding().swipeRefreshLayout.setEnabled(true)

            // Launched on lifecycleScope, so invalidateOptionsMenu below doesn't wait for
            // onSearchCollapsed.
            activity.lifecycleScope.launch {
                activity.onSearchCollapsed()
            }
            activity.invalidateOptionsMenu()
        }
        return true
    }

    override fun b() {
        // expanded is a shared Ref, so whoever created this listener sees the flag.
        expanded.element = true
        activity.isEmptyAllowed = true
        activity.contentFragment?.showEmptyView(true)
        // Disable swipe refresh when search is expanded
        activity.requireViewBinding().swipeRefreshLayout.setEnabled(false)

        activity.pendingData = activity.contentFragment?.currentItems()

        sortItem?.setVisible(false)
        filterItem?.setVisible(false)
        viewItem?.setVisible(false)

        val listPage = activity.getListViewModel()
        val params = activity.state
        if (params != null) {
            // Trash wins over restore; the file event needs a non-vault path on a regular list
            // page, and anything else logs nothing.
            val isTrashDir = Logger2.isRecycleBinPath(params.directory)
            val isPrivateDir = Logger2.isVaultPath(params.directory)
            val isRestoreDir = Logger2.isRestorePath(params.directory)
            when {
                isTrashDir -> PlayerBundleHelper.logAndSend("trash", "action", "trash_search_click")
                isRestoreDir -> PlayerBundleHelper.logAndSend("restore", "action", "restore_search_click")
                !isPrivateDir && listPage.isRegularListPage() ->
                    PlayerBundleHelper.logAndSend("file", "action", "file_search_click")
            }
        }
    }
}
