/*
 * Narrows the activity's directory list to names containing the search query, ignoring case, with
 * prefix matches first. It then shows the list and pushes it into the grid's adapter.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import dh.DirectoryAdapter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView

class FilterDirectoriesRunnable(val activity: ZLMainActivity) : Runnable {
    override fun run() {
        // With an empty query the stored list stays as it is, and the whole list is shown.
        if (activity.searchQuery.length > 0) {
            activity.directories = activity.directories!!.filter { it.name.contains(activity.searchQuery, true) }.sortedWith(DirectoryNameComparator(
                    this
            )).toList()
        }
        // Throws if the activity holds no directory list at this point.
        val dirs = activity.directories!!
        activity.showDirectories(dirs)
        val gridView = activity.findCachedViewById(R.id.directories_grid) as MyRecyclerView
        // The as? cast gives null when the grid has no DirectoryAdapter, and then the adapter
        // update is skipped.
        val adapter = gridView.adapter as? DirectoryAdapter
        if (adapter != null) {
            adapter.updateDirectories(activity.directories!!, activity.viewType)
        }
    }
}
