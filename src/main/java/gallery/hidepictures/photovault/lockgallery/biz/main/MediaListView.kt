package gallery.hidepictures.photovault.lockgallery.biz.main

import android.view.View
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Contract implemented by the list views shown in MainActivity.
 */
interface MediaListView {

    fun getRootView(): View?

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

    /**
     * True when the host took the medium click itself (story manager, picker); false lets the
     * fragment open the detail screen.
     */
    fun canSelectMedium(medium: Medium): Boolean = false

    /**
     * Default does nothing; implementations override it to react to a medium check.
     */
    fun checkMedium(medium: Medium) {
    }

    /** The selection changed; hosts that show a count or actions update them. */
    fun onSelectionChanged2() {
    }

    fun setOnCountChangedListener(listener: (Int) -> Unit)

    fun refresh()

    fun reload()

    /** The host's data changed as a whole; hosts that keep their own list redraw it. */
    fun notifyDataChanged() {
    }

    /** Loads the host's data again from its source. */
    fun reloadData() {
    }

    /** Puts the host's own views (toolbar, counters) back to their unselected state. */
    fun resetView() {
    }

    /** The fragment reloaded its data; the story manager refreshes its header then. */
    fun onDataReloaded() {
    }

    /**
     * The fragment's empty layout changed visibility; [visible] is its View visibility
     * (View.VISIBLE / View.GONE). Hosts that lay out around the empty view react here.
     */
    fun onEmptyStateChanged(visible: Int) {
    }

    /** The host's pager moved to page [position]. */
    fun onPageScrolled(position: Int) {
    }

    fun notifyItemChanged(position: Int, payloads: List<Any>)

    /**
     * Returns a Boolean result from applying select or deselect to the given items; false when
     * the host keeps no selection of its own.
     */
    fun selectItems(any: ArrayList<*>, select: Boolean): Boolean = false
}
