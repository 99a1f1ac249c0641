/*
 * Lets a drag gesture select or deselect runs of private folders. List positions in
 * fragment.folders are mapped to folder ids, and fragment.selectedIds, which the fragment also
 * reads, is the only selection state. getSelectedPositions turns the id set back into list
 * indices. selectRange edits the id set and then refreshes the select-all icon, the affected
 * adapter rows, the pin buttons and the bottom selection bar, in that order.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import android.view.View
import androidx.core.content.res.ResourcesCompat
import viewutils.ViewHelper
import app.util5.isUsingNightMode
import com.google.android.gms.common.util.CollectionUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectionProcessor
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import java.util.ArrayList
import java.util.HashSet

class DragSelectionCallback(val fragment: PrivateListFragment) : DragSelectionProcessor.SelectionHandler {

    /**
     * Scans every folder once, so the result follows the current list order; every position whose
     * folder id is in selectedIds is reported, including several positions that share one id.
     */
    override fun getSelectedPositions(): Set<Int> {
        val selectedPositions = HashSet<Int>()
        var i = 0
        while (i < fragment.folders!!.size) {
            val item = fragment.folders!![i]
            if (fragment.selectedIds.contains(item.folderId)) {
                selectedPositions.add(i)
            }
            i++
        }
        return selectedPositions
    }

    override fun selectRange(start: Int, end: Int, isSelect: Boolean) {
        val fragment = fragment
        var items: List<LockSnapshot> = ArrayList()
        var endIndex = end


        // A single-point drag takes just that item, and an index past the list end leaves items
        // empty so the method returns early.
        if (start == end) {
            if (start < fragment.folders!!.size) {
                items = items + fragment.folders!![start]
            }
        } else {

            // Clamps the end to the last index; e.g. start 3, end 10 with 6 folders gives endIndex
            // 5, subList(3, 6) and later a notify count of 3.
            if (end >= fragment.folders!!.size) {
                endIndex = fragment.folders!!.size - 1
            }
            items = fragment.folders!!.subList(
                start,
                endIndex + 1
            )
        }

        if (CollectionUtils.isEmpty(items)) return


        // Selection is kept by folder id rather than by position, so the same folder stays
        // selected if the list order changes.
        val itemIds = HashSet<Long>()
        for (item in items) {
            itemIds.add(item.folderId)
        }

        if (isSelect) {
            fragment.selectedIds.addAll(itemIds)
        } else {
            fragment.selectedIds.removeAll(itemIds)
        }


        fragment.apply {
            if (selectionCountText != null) {
                updateSelectionCount()
            }
            val totalItems = if (folders!!.isNotEmpty()) folders!!.size else 0
            selectAllView?.let { view ->

                val isEmpty = selectedIds.size >= totalItems
                if (isEmpty) view.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        view.context.resources,
                        R.drawable.ic_with_black_check,
                        null
                    ),
                    null,
                    null,
                    null
                ) else {
                    isUsingNightMode(view.context)
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(
                            view.context.resources,
                            R.drawable.ic_with_black_uncheck,
                            null
                        ),
                        null,
                        null,
                        null
                    )
                }
            }
            adapter!!.notifyItemRangeChanged(start, endIndex - start + 1)

            fragment.apply {
                updatePinButtons()
                // In move or add-to mode the bottom selection bar is left untouched; otherwise it
                // hides when nothing remains selected and the bottom panel is shown when something
                // does.
                if (!isMoveFragment && !isAddTo) {
                    if (selectionBar != null) {
                        if (selectedIds.isEmpty()) {
                            selectionBar!!.visibility = View.GONE
                        } else {
                            showBottomPanel()
                        }

                    }
                }
            }
        }
    }

}
