/*
 * Creates a folder from the organize screen. It shows the create-folder dialog, stores the new
 * path in the thumbnail and deleted-file DAOs on the IO dispatcher, then inserts a matching row
 * into the fragment's directory list and adapter, reports analytics and shows a toast. As a
 * suspend function it must run in a coroutine, and the list and toast work after withContext runs
 * back on the caller's dispatcher. The fragment must be attached, since requireActivity and
 * requireContext throw otherwise.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import analytics.AnalyticsConstants
import android.os.Bundle
import device.ActivityUtils
import extensions.getDeletedFileDao
import extensions.getFolderType
import extensions.getConfig
import extensions.getSortedPath
import extensions.getThumbnailDao
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.showCreateFolderDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.gallery.model.FileRow
import app.gallery.model.FolderItem
import tracking.reportEvent
import utils.getBottomInset
import utils.getFilenameFromPath
import app.intent.ToastUtils.showToastFull

class CreateNewFolderAction(private val fragment: OrganizeFolderFragment) {
    suspend fun createNewFolder() {
        fragment.requireActivity().run {
            // For an activity that is not a BaseSimpleActivity, nothing is created.
            if (this !is BaseSimpleActivity) {
                return
            }
            // Suspends until the dialog returns; only the first value of the pair, the folder
            // path, is used.
            val (path, _) = showCreateFolderDialog(
                this,
                CreateNewFolderWithSDDialog.CreateFolderFromType.ORGANIZE.value,
                null
            )
            val appContext = fragment.requireContext().applicationContext
            val folderItem = withContext(Dispatchers.IO) {
                val name = path.getFilenameFromPath()
                val type = getFolderType(appContext, path)
                // Builds a folder entry with zeroed counts and times, an empty thumbnail, and a
                // sort key from an empty file list and the configured directory sorting.
                val folderItem = FolderItem(
                    path,
                    "",
                    name,
                    0,
                    0L,
                    0L,
                    0L,
                    type,
                    0,
                    getSortedPath(
                        appContext,
                        arrayListOf(),
                        path,
                        name,
                        0L,
                        getConfig(appContext).directorySorting
                    ),
                    true,
                    false,
                )
                // Both writes finish before the block returns: the entry goes to the thumbnail
                // DAO, and the path also goes to the deleted-file DAO as a CreateDirectory record.
                getThumbnailDao(appContext).insert(folderItem)
                getDeletedFileDao(appContext).insert(
                    CreateDirectory(
                        null,
                        path
                    )
                )
                folderItem
            }

            val newDirectoryHolder = DirectoryHolder(
                directory = FileRow(
                    path = folderItem.path,
                    tmb = folderItem.tmb,
                    time_modified = folderItem.modified,
                    time_taken = folderItem.taken
                )
            )
            // If the LiveData holds no list yet, the row is not added and the adapter is not
            // notified.
            fragment.viewModel.directoryList.value?.run {
                val itemCount = fragment.adapter?.t?.size ?: 0
                var indexOfFavorite = -1
                for ((index, item) in withIndex()) {
                    if (item.directory.path == "favorites") {
                        indexOfFavorite = index
                        break
                    }
                }
                // The new folder goes right after Favorites when that entry is listed
                if (indexOfFavorite >= 0) {
                    // Example: [favorites, A, B] becomes [favorites, new, A, B], and the adapter
                    // is then told of one insertion at 1.
                    this.add(1, newDirectoryHolder)
                    fragment.adapter?.notifyItemInserted(1)
                } else {
                    // Without Favorites the row goes first, so [A, B] becomes [new, A, B].
                    this.add(0, newDirectoryHolder)
                    fragment.adapter?.notifyItemInserted(0)
                }
            }

            reportEvent(
                "quick_organize",
                "action",
                "organize_create_ok",
                "SendGA: quick_organize -> organize_create_ok"
            )

            // The final argument is a dimension resource, reduced by the bottom inset when the
            // navigation bar is visible.
            showToastFull(
                fragment.requireActivity(),
                fragment.getString(2131886793),
                0,
                true,
                true,
                false,
                0,
                false,
                fragment.resources.getDimensionPixelSize(
                    2131165330
                ) - if (!ActivityUtils.isNavigationBarHidden(
                        fragment.requireActivity()
                    )
                ) {
                    fragment.requireActivity().getBottomInset()
                } else {
                    0
                }
            )

            AnalyticsConstants.sendEvent(
                Bundle().apply {
                    putString("type", "quick")
                }
            )
        }
    }
}
