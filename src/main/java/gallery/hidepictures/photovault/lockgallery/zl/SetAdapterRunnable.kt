/*
 * Attaches a prepared directory adapter to the activity's directories grid. As a Runnable, it can
 * be posted so that the swap happens on the UI thread.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import dh.DirectoryAdapter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView

class SetAdapterRunnable(
    private val filterDirectoriesAdapter: DirectoryAdapter,
    private val activity: ZLMainActivity
) : Runnable {
    override fun run() {
        // The cast throws if the view with this id is not a MyRecyclerView.
        val gridview = activity.findCachedViewById(R.id.directories_grid) as MyRecyclerView
        gridview.adapter = filterDirectoriesAdapter
    }
}
