package gallery.hidepictures.photovault.lockgallery.biz.main

import android.view.View
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Contract implemented by the list views shown in MainActivity.
 */
interface MediaListView {

    fun getRootView(): View

    fun getListAdapter(): MediaListParams?

    fun getData()

    fun clearSelection()

    fun isDirSelectable(folderItem: FolderItem): Boolean

    /**
     * Default does nothing; implementations override it to react to a directory check.
     */
    fun checkDir(dir: FolderItem) {
    }

    fun canSelectMedium(medium: Medium): Boolean

    /**
     * Default does nothing; implementations override it to react to a medium check.
     */
    fun checkMedium(medium: Medium) {
    }

    fun onSelectionChanged2()

    fun setOnCountChangedListener(listener: (Int) -> Unit)

    fun refresh()

    fun reload()

    fun resetView()

    fun notifyItemChanged(position: Int, payloads: List<Any>)

    /**
     * Returns a Boolean result from applying select or deselect to the given items.
     */
    fun selectItems(any: ArrayList<Any>, select: Boolean): Boolean
}
