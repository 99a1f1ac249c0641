/*
 * Dispatches clicks by `type`. Type 0 toggles the folder popup of a `StoryFolderFragment`. If the
 * popup is open it is dismissed. If not, any cached folder data is shown at once through
 * `StoryFolderDataHandler` type 1, and the view model then fetches folders with that same handler.
 * Other types log a reorder click and launch work in a `StoryManagerActivity`'s lifecycle scope.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.holder.AppHolder
import app.util3.AppHelpers
import kotlinx.coroutines.launch

class StoryManagerClickListener(val sf: Any, val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                AppHolder.app
                AppHelpers.logAnalyticsParam(
                    AppHolder.app,
                    "home_edit",
                    "action",
                    "folder_select_click"
                )
                val fragment = sf as StoryFolderFragment
                // A second click while the popup is open closes it instead of rebuilding it.
                if (fragment.selectionListener?.isShowing() == true) {
                    fragment.selectionListener?.popupWindow?.dismiss()
                } else {
                    val onUpdate = StoryFolderDataHandler(fragment, 1)
                    val viewModel = fragment.viewModel
                    val data = viewModel.folderData

                    // The handler can run twice here: once on the cached data and again when the
                    // fetch finishes. The second run finds the popup showing and only replaces its
                    // items.
                    if (data != null) {
                        onUpdate(data)
                    }

                    // Runs in `viewModelScope`, so the fetch is cancelled when the `ViewModel` is
                    // cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.getFolderData(onUpdate)
                    }
                }
            }

            else -> {
                AppHolder.app
                AppHelpers.logAnalyticsParam(
                    AppHolder.app,
                    "story_manage",
                    "action",
                    "reorder_click"
                )
                val activity = sf as StoryManagerActivity
                activity.lifecycleScope.launch(block = StoryManagerActivityInitViewClosure2x1(activity))
            }
        }

        return Unit
    }

}
