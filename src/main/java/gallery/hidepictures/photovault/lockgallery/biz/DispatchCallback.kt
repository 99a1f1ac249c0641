/*
 * One callback class serves three flows, chosen by kind, and casts its four Any? fields
 * differently in each branch. Kind 0 adds a newly created folder to a picker list. Kind 1 forwards
 * loaded folders to the collage view. Any other kind continues a quick-organize add after a
 * Boolean result. A caller must pass values in the order its kind expects, or a cast throws
 * ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as PrivatePortController

import app.ui.adapters.PagerPosition as ListAdapter
import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.organize.CustomImageView
import gallery.hidepictures.photovault.lockgallery.biz.organize.ImageBean
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.ToAddDirectory
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import app.gallery.model.FolderItem as ListEntry
import app.email.ListOptionsDialog
import app.email.ImageSelectView

class DispatchCallback(
    val host: Any?,
    val component: Any?,
    val handler: Any?,
    val extra: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kind 0 and the fallback kind return Unit, while kind 1 returns whatever showDirList returns.
     */
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> {
            val folderName = item as String
            val adapter = component as ListAdapter
            val previousIndex = adapter.selectedIndex
            val folders = host as ArrayList<ListEntry>

            // selectedIndex must be a valid index into folders, or this line throws. For example,
            // with three folders and selectedIndex 1, entry 1 is cleared and the new entry is
            // appended at index 3.
            folders[previousIndex].selected = false
            folders.add(ListEntry(folderName, true))

            val controller = handler as PrivatePortController
            controller.lastPath = folderName
            controller.pendingPaths.add(folderName)

            adapter.items = folders
            adapter.notifyDataSetChanged()
            folders.size

            (extra as ListOptionsDialog).refreshLayout()
            Unit
        }

        // Kind 1 (PathUpdateAction) hands the loaded folders to the collage replace view's folder
        // list, as CollageReplaceView does for its own folder data.
        1 -> {
            val folders = item as ArrayList<ListEntry>
            CollageReplaceView.showDirList(
                host as FragmentActivity,
                component as ImageSelectView,
                handler as CollageReplaceView,
                extra as ImgSelectViewModel,
                folders
            )
        }

        else -> {
            // A false result skips the add entirely and leaves viewModel.isBusy untouched. On
            // true, the busy flag is cleared before addToDirectory runs.
            if (item as Boolean) {
                val activity = host as QuickOrganizeActivity
                activity.viewModel.isBusy = false
                val imageView = handler as CustomImageView
                val bean = extra as ImageBean
                QuickOrganizeActivity.addToDirectory(activity, component as ToAddDirectory, imageView, bean)
            }
            Unit
        }
    }
}
