package app.dispatch4

import app.email.ListOptionsDialog
import app.gallery.model.FolderItem
import app.ui.adapters.PagerPosition
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager

/**
 * Answer of the new-folder dialog opened from the lock target list: the folder just created
 * (its path) joins the list as the selected entry, the earlier selection is cleared, and the
 * options dialog lays itself out again for the longer list. kind names the caller's case (1 for
 * the lock flow's target list) and does not change what is done.
 */
class SelectionCallback(
    val items: ArrayList<FolderItem>,
    val adapter: PagerPosition,
    val owner: LockFilesManager,
    val dialog: ListOptionsDialog,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(path: String) {
        val selected = adapter.selectedIndex
        if (selected in items.indices) {
            items[selected].selected = false
        }
        items.add(FolderItem(path, true))
        adapter.notifyDataSetChanged()
        dialog.refreshLayout()
    }
}
