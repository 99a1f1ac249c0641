/*
 * Switches the media list screen into and out of search mode by changing state held on the
 * activity: the expanded flag, the content fragment's search mode, pull-to-refresh, the saved
 * fragment state, the search query and three menu items. b sets that state and logs which kind of
 * folder the search started in. a undoes it, unless selection or an open popup must be handled by
 * back first, and returns whether the collapse may go ahead.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import android.view.MenuItem
import androidx.core.view.n_2
import androidx.lifecycle.lifecycleScope
import app.callbacks.SwitchingCallback
import logging.Logger2
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class DeleteFilesTask(
    val searchExpandedFlag: Ref.BooleanRef,
    val activity: MediaListActivity,
    val firstMenuItem: MenuItem?,
    val secondMenuItem: MenuItem?,
    val thirdMenuItem: MenuItem?
) : n_2 {
    // Search opened: hide the other menu items and log the search click for the current folder type.
    override fun b() {
        // The ref is shared with the code that built this task, so anyone holding it sees the
        // expanded state too.
        searchExpandedFlag.element = true
        activity.searchExpanded = true
        activity.contentFragment?.setSearchMode(true)
        // Pull-to-refresh stays off during search; a turns it back on.
        activity.viewBinding.swipeRefreshLayout.isEnabled = false
        // Stays null when no content fragment is attached.
        activity.savedState = activity.contentFragment?.takeCurrentState()
        firstMenuItem?.isVisible = false
        secondMenuItem?.isVisible = false
        thirdMenuItem?.isVisible = false
        val viewModel = activity.viewModel
        val params = activity.state
        // Without list state, nothing is logged.
        if (params != null) {
            val directory = params.directory
            val isRecycle = Logger2.isRecycleBinPath(directory)
            val isRecent = Logger2.isAnyRecentPath(directory)
            val isRestored = Logger2.isRestorePath(directory)
            // Recycle bin is checked first, so a path that also matches restore logs as trash;
            // recent paths log nothing.
            if (isRecycle) {
                SwitchingCallback.reportError("trash", "action", "trash_search_click")
            } else if (isRestored) {
                SwitchingCallback.reportError("restore", "action", "restore_search_click")
            } else if (!isRecent && viewModel.isFileSearchEnabled()) {
                SwitchingCallback.reportError("file", "action", "file_search_click")
            }
        }
    }

    // Search closing: refused while selecting or while a popup is showing (back is pressed instead).
    override fun a(): Boolean {
        // Returning false refuses the collapse.
        if (activity.isBackLocked) return false
        val fragment = activity.contentFragment
        if (fragment != null) {
            // A null adapter counts as not selecting.
            if (fragment.adapter?.selectMode == true) {
                activity.onBackPressed()
                return false
            }
            val dialog = fragment.moreMenuPopup
            if (dialog != null && dialog.popupWindow?.isShowing == true) {
                activity.onBackPressed()
                return false
            }
        }

        // When search was not expanded, nothing is reset, but the collapse is still allowed.
        if (activity.searchExpanded) {
            activity.searchExpanded = false
            activity.contentFragment?.setSearchMode(false)
            activity.searchQuery = ""
            activity.viewBinding.swipeRefreshLayout.isEnabled = true

            // The collapse work runs in a coroutine tied to the activity's lifecycle.
            activity.lifecycleScope.launch {
                onMenuItemActionCollapse(activity)
            }
            // Makes the activity rebuild its options menu.
            activity.invalidateOptionsMenu()
        }
        return true
    }
}
