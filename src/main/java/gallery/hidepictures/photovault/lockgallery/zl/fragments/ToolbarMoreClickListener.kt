/*
 * Serves a PrivateListFileFragment's toolbar as a one-argument function with two roles chosen by
 * kind. Kind 0 receives a menu item id from the "more" popup, records an event for it and runs the
 * matching action: select mode, sort, rename, slideshow, pin, unpin or unlock. Any other kind
 * receives a ResultData and leaves select mode after one specific successful result. Both paths
 * return Unit.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import androidx.lifecycle.lifecycleScope
import app.callbacks.SwitchingCallback
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListFileFragmentShowToolbarMoreClosure1x1
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.holder.AppHolder
import kotlinx.coroutines.launch
import tracking.EventTracker as AnalyticsTracker
import app.util.MiscUtils

class ToolbarMoreClickListener(
    private val fragment: PrivateListFileFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Ids are compared against fixed values, so a null or unknown id runs no action.
                val itemId = value as Int?
                if (itemId == 2131887416) {
                    // Select and unlock report through SwitchingCallback, while sort, rename,
                    // slide and both pin items log through AnalyticsTracker with the app instance.
                    SwitchingCallback.reportError(
                        "private_file_more",
                        "action",
                        "pvtfile_more_select_click"
                    )
                    val cf = fragment.contentFragment
                    // With no content fragment, the select tap only reports.
                    cf?.enterSelectMode()
                } else if (itemId == 2131887494) {
                    AppHolder.app
                    AnalyticsTracker.logAnalyticsParam(
                        AppHolder.app,
                        "private_file_more",
                        "action",
                        "pvtfile_more_sort_click"
                    )
                    AppHolder.app
                    fragment.showSortDialog()
                } else if (itemId == 2131887326) {
                    AppHolder.app
                    AnalyticsTracker.logAnalyticsParam(
                        AppHolder.app,
                        "private_file_more",
                        "action",
                        "pvtfile_more_rename_click"
                    )
                    AppHolder.app
                    // Opens the rename dialog for the current snapshot together with the shared
                    // snapshot list, and the outcome goes to FileActionCallback with kind 1.
                    PrivateFolderManager.showRenameDialogSafely(
                        fragment.activity!!,
                        fragment.lockSnapshot,
                        R.string.dialog_rename_title,
                        true,
                        MiscUtils.sharedList as List<LockSnapshot>?,
                        FileActionCallback(1, fragment)
                    )
                } else if (itemId == 2131887479) {
                    AppHolder.app
                    AnalyticsTracker.logAnalyticsParam(
                        AppHolder.app,
                        "private_file_more",
                        "action",
                        "pvtfile_more_slide_click"
                    )
                    AppHolder.app
                    // The slideshow starts only while the fragment is alive and the snapshot holds
                    // at least one item; otherwise the tap only logs.
                    if (fragment.isAlive()) {
                        val lockedData = fragment.lockSnapshot
                        val files = lockedData?.mediaItems
                        if (files != null && files.isNotEmpty()) {
                            val folder = fragment.lockSnapshot
                            if (folder != null) {
                                val folderFiles = folder.mediaItems
                                if (folderFiles != null) {
                                    // Every item is converted to Medium for the viewer, while the
                                    // starting path is the first item's: a folder of 5 items opens
                                    // at the first item with all 5 loaded.
                                    val data = folderFiles.map { it.toMedium() }
                                    val activity = fragment.requireActivity()
                                    val path = fragment.lockSnapshot!!.mediaItems[0].path
                                    // Folder id and label are read from the same snapshot as the
                                    // items and passed along with them.
                                    val folderId = fragment.lockSnapshot!!.folderId
                                    val name = fragment.lockSnapshot!!.label
                                    ViewPagerActivity.start(
                                        activity,
                                        path,
                                        false,
                                        folderId,
                                        name,
                                        0,
                                        true,
                                        emptyList(),
                                        data
                                    )
                                }
                            }
                        }
                    }
                } else if (itemId == 2131887214) {
                    AppHolder.app
                    AnalyticsTracker.logAnalyticsParam(
                        AppHolder.app,
                        "private_file_more",
                        "action",
                        "pvtfile_more_pin_click_1"
                    )
                    AppHolder.app
                    // The two pin ids differ only in the flag passed to togglePinnedFolder, true
                    // here and false in the next branch.
                    fragment.togglePinnedFolder(true)
                } else if (itemId == 2131887755) {
                    AppHolder.app
                    AnalyticsTracker.logAnalyticsParam(
                        AppHolder.app,
                        "private_file_more",
                        "action",
                        "pvtfile_more_pin_click_2"
                    )
                    AppHolder.app
                    fragment.togglePinnedFolder(false)
                } else if (itemId == 2131887747) {
                    SwitchingCallback.reportError(
                        "private_file_more",
                        "action",
                        "pvtfile_more_unlock_click"
                    )
                    LogUtils.info(
                        App.AppUtils.getAppContext(),
                        fragment.logTag + "-->Unlock folder\u70b9\u51fb"
                    )
                    // Unlock runs in the fragment's lifecycleScope, so it is cancelled when the
                    // fragment's lifecycle is destroyed (the "more" menu's unlock closure).
                    fragment.lifecycleScope.launch(block = PrivateListFileFragmentShowToolbarMoreClosure1x1(fragment))
                }
                // The popup whose item this was is dropped after every kind 0 call, whether or not
                // the id matched a branch.
                fragment.menuPopup = null
                Unit
            }

            else -> {
                val result = value as ResultData?
                if (result != null && result.resultCode == -1 && result.requestCode == 2002) {
                    val content = fragment.contentFragment
                    content?.setSelectMode(false)
                }
                Unit
            }
        }
    }
}
