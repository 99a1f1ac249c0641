/*
 * Creates a folder from the organize screen and puts it straight into the visible list. Once
 * createNewFolderSync returns the new path, the folder is stored in the thumbnail and directory
 * tables on the IO dispatcher. It is then wrapped as a DirectoryHolder and inserted into the view
 * model's directory list, with a matching adapter notice. A success toast, an analytics event and
 * a report bundle follow.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.os.Bundle
import android.view.Gravity
import analytics.EventReporter
import screen.ScreenUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.createNewFolderSync
import app.dispatch7.AppDatabases
import helpers.getConfig
import app.gallery.model.FolderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import albums.AlbumEntry
import app.player.PlayerBundleHelper
import app.intent.PathUtils
import app.intent.ToastUtils

class OrganizeFolderFragmentCreateNewFolderClosure(
    private val fragment: OrganizeFolderFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // requireActivity throws if the fragment is already detached; any other activity type ends
        // the work before anything is created.
        if (fragment.requireActivity() !is BaseSimpleActivity) return
        val activity = fragment.requireActivity() as BaseSimpleActivity
        // Suspends here; everything below works from the returned folderPath.
        val (folderPath, isSdCard) = activity.createNewFolderSync(
            CreateNewFolderWithSDDialog.CreateFolderFromType.ORGANIZE.value
        )
        // Database inserts and the folder location lookup stay off the main thread; the directory is returned
        // for the list.
        val context = fragment.requireContext().applicationContext
        val folderItem = withContext(Dispatchers.IO) {
            val name = PathUtils.getFilenameFromPath(folderPath)
            val folderType = AppDatabases.getFolderType(context, folderPath)
            val sortValue = AppDatabases.getSortedPath(
                context,
                ArrayList(),
                folderPath,
                name,
                0L,
                AppDatabases.getPreferences(context).getDirectorySortOrder()
            )
            val directory = FolderItem(
                folderPath,
                "",
                name,
                0,
                0L,
                0L,
                0L,
                folderType,
                0,
                sortValue,
                true,
                false
            )
            // Both writes finish before the list is touched, so the folder is stored even when the
            // list below is null.
            AppDatabases.getThumbnailDao(context).saveAlbum(directory)
            val createDirectory = CreateDirectory(null, folderPath)
            AppDatabases.getDeletedFileDao(context).insertDirectory(createDirectory)
            directory
        }
        val newHolder = DirectoryHolder(
            AlbumEntry(
                folderItem.path,
                folderItem.tmb,
                // The path as its name, as the loaded folders carry it: a click moves a photo there.
                folderItem.path,
                folderItem.mediaCnt
            )
        )
        // The list held by the LiveData is changed in place and no new value is set, so its
        // observers do not run again; only the adapter notice below updates the screen.
        val list = fragment.viewModel.directories.value
        if (list != null) {
            // favIndex only serves as a found flag; the insert below goes to list index 1 whatever
            // index favorites has.
            var favIndex = -1
            for (i in list.indices) {
                if (list[i].directory.path == "favorites") {
                    favIndex = i
                    break
                }
            }
            // The notified position is the index used in the list, after the adapter's headers.
            val insertIndex = fragment.adapter?.headers?.size ?: 0
            // With one header, a favorites entry gives list index 1 and adapter position 2;
            // without one, list index 0 and position 1.
            if (favIndex >= 0) {
                list.add(1, newHolder)
                fragment.adapter?.notifyItemInserted(insertIndex + 1)
            } else {
                list.add(0, newHolder)
                fragment.adapter?.notifyItemInserted(insertIndex)
            }
        }
        val source = "quick_organize"
        PlayerBundleHelper.logAndFlush(source, "action", "organize_create_ok", "SendGA: $source -> organize_create_ok")
        val safeActivity = fragment.requireActivity()
        val message = fragment.getString(R.string.new_folder_success)
        val marginBottom = fragment.resources.getDimensionPixelSize(R.dimen.media_item_margin)
        // The toast's yOffset is the item margin minus the navigation bar height: a 16 px margin
        // and a 48 px bar give -32, and a hidden bar gives 16.
        val navBarHeight = if (ScreenUtils.isNavigationBarHidden(fragment.requireActivity())) 0
        else ToastUtils.getNavigationBarHeight(fragment.requireActivity())
        ToastUtils.showToast(
            safeActivity,
            message,
            0,
            true,
            true,
            gravity = Gravity.BOTTOM,
            yOffset = marginBottom - navBarHeight
        )
        // A separate report from the logAndFlush event above, tagged with type quick.
        val bundle = Bundle()
        bundle.putString("type", "quick")
        EventReporter.report(bundle)
    }
}
