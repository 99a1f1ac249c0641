package gallery.hidepictures.photovault.lockgallery.biz.select

import app.gallery.model.FolderItem
import app.ui3.PhotoPickerPopup
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemPlain

/**
 * The folder-list callback of [FolderSelectClickHandler]: turns the folders into popup rows (the
 * shown folder marked), refreshes the open folder picker with them, or opens the picker under the
 * title bar with the arrow turned up; a picked folder goes to [FolderSelectDirListener], and
 * closing turns the arrow back.
 */
class FolderSelectFolderDataHandler(val fragment: FolderSelectFragment) : (ArrayList<FolderItem>) -> Unit {

    override fun invoke(folders: ArrayList<FolderItem>) {
        val rows = ArrayList<DirectoryItemPlain>()
        for (folder in folders) {
            rows.add(DirectoryItemPlain(folder, folder.path == fragment.currentDir))
        }
        val popup = fragment.listAdapter
        if (popup != null && popup.isShowing()) {
            popup.adapter?.setItems(rows)
            return
        }
        // A fragment no longer attached opens no popup.
        val activity = fragment.activity ?: return
        val binding = fragment.requireViewBinding()
        fragment.listAdapter = PhotoPickerPopup(
            activity,
            binding.rootView,
            rows as ArrayList<FolderItem>,
            fragment.visibleRect,
            fragment.boundsRect,
            0,
            FolderSelectDirListener(fragment),
            { binding.firstImage.animate().rotation(0f).start() }
        )
        binding.firstImage.animate().rotation(180f).start()
    }
}
