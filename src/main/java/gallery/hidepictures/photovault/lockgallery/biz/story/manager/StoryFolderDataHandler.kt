/*
 * Handles two kinds of call, chosen by `type`. Type 0 logs a "story_manage" select click and
 * launches work in a `StoryManagerActivity`'s lifecycle scope. Any other type takes a list of
 * `FolderItem`, flags the one whose path equals the fragment's `currentDirPath`, and then does one
 * of two things. If the fragment's popup is showing, it swaps that popup's items. Otherwise it
 * builds a new `PhotoPickerPopup`, whose folder picks go to `StoryFolderSelectListener` with type
 * 0. `sf` must be the host class that the chosen branch casts to, or a `ClassCastException` is
 * thrown.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import androidx.lifecycle.lifecycleScope
import app.factory.ProviderSwitch
import app.holder.AppHolder
import app.util3.AppHelpers
import app.util5.ViewUtils
import app.gallery.model.FolderItem
import app.actions.StartAction
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemPlain
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.biz.select.TabCallback
import kotlinx.coroutines.launch
import app.ui3.PhotoPickerPopup

class StoryFolderDataHandler(val sf: Any, val type: Int) : (Any?) -> Any? {

    /**
     * Returns `Unit` on every path, including the early return when the fragment has no activity.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                AppHolder.app
                AppHelpers.logAnalyticsParam(
                    AppHolder.app,
                    "story_manage",
                    "action",
                    "select_click"
                )
                val activity = sf as StoryManagerActivity
                // Saves the picked photos into the story and closes the screen.
                activity.lifecycleScope.launch(block = StoryManagerActivityInitViewClosure3x1(activity))
            }

            else -> {
                // Builds folder items and refreshes the open popup or creates a new one
                val fragment = sf as StoryFolderFragment
                val adapterData = ArrayList<DirectoryItemPlain>()
                // `p1` must be an `ArrayList` of `FolderItem`. For example, with `currentDirPath`
                // "/a" and items "/a" and "/b", the wrapped flags come out true and false.
                for (element in p1 as ArrayList<*>) {
                    element as FolderItem
                    val a: DirectoryItemPlain
                    if (element.path == fragment.currentDirPath) {
                        a = DirectoryItemPlain(
                            element, true
                        )
                    } else {
                        a = DirectoryItemPlain(
                            element, false
                        )
                    }
                    adapterData.add(a)
                }

                // A refresh only replaces the items of a popup that is already open. If the
                // adapter is null, the new list is dropped.
                if (fragment.selectionListener != null && fragment.selectionListener!!.isShowing()) {
                    if (fragment.selectionListener != null && fragment.selectionListener!!.adapter != null) {
                        fragment.selectionListener!!.adapter!!.setItems(adapterData)
                    }
                } else {
                    // A detached fragment has no activity, so no popup is created.
                    val activity = fragment.activity ?: return Unit
                    // The tab count is handed to the popup, and falls back to 0 when the activity
                    // does not implement `TabCallback`.
                    val a = if (activity is TabCallback) {
                        activity.getTabCount()
                    } else {
                        0
                    }

                    val b1 = fragment.requireViewBinding() as FragmentFolderSelectBinding
                    // The new popup is kept in `selectionListener`. The showing check above and
                    // `StoryManagerClickListener` read that field on later calls.
                    fragment.selectionListener = PhotoPickerPopup(
                        activity,
                        b1.rootView,
                        adapterData as ArrayList<FolderItem>,
                        fragment.tempRect1,
                        fragment.tempRect2,
                        a,
                        StoryFolderSelectListener(fragment, 0) as (FolderItem) -> Unit,
                        ProviderSwitch(fragment, 20) as () -> Unit
                    )

                    // `StartAction` is queued on the `firstImage` view instead of being run here.
                    ViewUtils.postCompat(
                        (fragment.requireViewBinding() as FragmentFolderSelectBinding).firstImage,
                        StartAction(fragment, 13)
                    )
                }
            }
        }
        return Unit
    }
}
