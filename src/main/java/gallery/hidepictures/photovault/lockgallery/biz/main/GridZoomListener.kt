/*
 * Handles pinch zoom on the content grid by changing its column count one step at a time, between
 * 2 and 6 columns, and only in multi-column mode with items loaded. Each step stores the new count
 * in the fragment's config, under the group or media setting depending on the adapter's mode. It
 * then refreshes the options menu outside selection mode and leaves select mode.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import androidx.recyclerview.widget.GridLayoutManager
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView

/**
 * Listener for grid zoom in/out gestures
 */
class GridZoomListener(
    val fragment: ContentFragment,
    val layoutManager: GridLayoutManager,
) : MyRecyclerView.ZoomListener {

    override fun zoomIn() {
        if (!fragment.isMultiColumn) {
            return
        }
        val media = fragment.mediaAdapter?.items
        // Zooming in removes a column, so a grid already at 2 columns stays as it is, and one at 3
        // goes to 2.
        if (media == null || media.isEmpty() || layoutManager.spanCount <= 2) {
            return
        }

        val binding = fragment.requireViewBinding() as FragmentContentBinding
        val rv = binding.recyclerView
        val newSpanCount = (rv.layoutManager as GridLayoutManager).also {
            it.spanCount = it.spanCount - 1
        }.spanCount
        val adapter = fragment.mediaAdapter
        // The count is saved per mode, so group and plain layouts keep separate column counts.
        if (adapter?.isGroupMode() == true) {
            fragment.config.setGroupColumnCount(newSpanCount)
        } else {
            fragment.config.mediaColumnCount = newSpanCount
        }
        if (adapter == null || !adapter.selectionMode) {
            fragment.requireActivity().invalidateOptionsMenu()
        }
        fragment.exitSelectMode()
    }

    override fun zoomOut() {
        if (!fragment.isMultiColumn) {
            return
        }
        val media = fragment.mediaAdapter?.items
        // Zooming out adds a column: at 6 nothing changes, and 5 becomes 6.
        if (media == null || media.isEmpty() || layoutManager.spanCount >= 6) {
            return
        }

        val binding = fragment.requireViewBinding() as FragmentContentBinding
        val rv = binding.recyclerView
        val newSpanCount = (rv.layoutManager as GridLayoutManager).also {
            it.spanCount = it.spanCount + 1
        }.spanCount
        val adapter = fragment.mediaAdapter
        if (adapter?.isGroupMode() == true) {
            fragment.config.setGroupColumnCount(newSpanCount)
        } else {
            fragment.config.mediaColumnCount = newSpanCount
        }
        if (adapter == null || !adapter.selectionMode) {
            fragment.requireActivity().invalidateOptionsMenu()
        }
        fragment.exitSelectMode()
    }
}
