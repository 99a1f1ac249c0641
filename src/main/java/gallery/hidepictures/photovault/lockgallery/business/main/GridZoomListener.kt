/*
 * Reacts to pinch zoom on a grid by stepping GridLayoutManager.b down by one on zoom in and up by
 * one on zoom out, bounded by MIN_COLUMN_COUNT and MAX_COLUMN_COUNT. Both handlers follow the same
 * path. They check fragment.zoomEnabled and a non-empty model list, apply h to the RecyclerView's
 * layout manager and read b back. They then store that value either in config or in prefs under an
 * orientation key. Last, they rebuild the options menu outside selection mode and leave selection
 * mode.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import prefs.PrefsHelper

class GridZoomListener(
    val fragment: ContentFragment,
    val layoutManager: GridLayoutManager
) : MyRecyclerView.ZoomListener {

    override fun onZoomIn() {
        if (!fragment.zoomEnabled) return
        // The bound is checked on the constructor's layoutManager but the change goes to the
        // RecyclerView's current one; e.g. with b at 2, zoom in does nothing.
        if (fragment.contentAdapter?.models?.isNotEmpty() == true && layoutManager.b > MIN_COLUMN_COUNT) {
            val v = fragment.getBinding()
            // The stored value is b read back after h, so at b = 4 this calls h(3) and saves
            // whatever b then holds.
            val itemCount = (v.recyclerView.layoutManager as GridLayoutManager).run {
                h(b - 1)
                b
            }
            val adapter = fragment.contentAdapter
            // With the first files selected the value becomes the media column count; otherwise
            // portrait and landscape keep separate directory counts in prefs.
            if (adapter != null && adapter.areFirstFilesSelected()) {
                fragment.getConfig().setMediaColumnCnt(itemCount)
            } else {
                PrefsHelper.putInt(
                    itemCount,
                    if (fragment.getConfig().context.resources.configuration.orientation ==
                        Configuration.ORIENTATION_PORTRAIT
                    ) "dir_column_cnt" else "dir_landscape_column_cnt"
                )
            }
            // The menu is rebuilt only when not in selection mode, while exitSelectMode runs in
            // both cases.
            if (fragment.contentAdapter?.selectionMode != true) fragment.requireActivity().invalidateOptionsMenu()
            fragment.exitSelectMode()
        }
    }

    override fun onZoomOut() {
        if (!fragment.zoomEnabled) return
        // Mirror of onZoomIn: at b = 6 zoom out is ignored, otherwise h(b + 1) is applied.
        if (fragment.contentAdapter?.models?.isNotEmpty() == true && layoutManager.b < MAX_COLUMN_COUNT) {
            val v = fragment.getBinding()
            val itemCount = (v.recyclerView.layoutManager as GridLayoutManager).run {
                h(b + 1)
                b
            }
            val adapter = fragment.contentAdapter
            if (adapter != null && adapter.areFirstFilesSelected()) {
                fragment.getConfig().setMediaColumnCnt(itemCount)
            } else {
                PrefsHelper.putInt(
                    itemCount,
                    if (fragment.getConfig().context.resources.configuration.orientation ==
                        Configuration.ORIENTATION_PORTRAIT
                    ) "dir_column_cnt" else "dir_landscape_column_cnt"
                )
            }
            if (fragment.contentAdapter?.selectionMode != true) fragment.requireActivity().invalidateOptionsMenu()
            fragment.exitSelectMode()
        }
    }

    companion object {
        const val MIN_COLUMN_COUNT = 2
        const val MAX_COLUMN_COUNT = 6
    }

}
