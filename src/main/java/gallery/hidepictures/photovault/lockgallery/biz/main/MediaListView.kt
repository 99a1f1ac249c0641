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

    /**
     * True when the host opened or took the folder itself; StoryManagerActivity calls this
     * default through super.
     */
    fun isDirSelectable(folderItem: FolderItem): Boolean = false

    /**
     * True when the host leaves select mode itself (CleanSelectActivity); false lets the
     * fragment reset its own select UI.
     */
    fun onCancelSelect(list: ArrayList<*>?, stayOnPage: Boolean): Boolean = false

    /** Called when the fragment enters select mode (MediaListActivity hides its toolbar). */
    fun startSelect() {
    }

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
