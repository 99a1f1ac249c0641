/*
 * Shows emptyView while the last item of recyclerView2 is off screen or partly cut off, and hides
 * it once that item fits fully inside the scrolled list's width.
 */
package com.bramerel.edit.collage.collage

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show

class CollageScrollListener(fragment: CollageFragment) : RecyclerView.OnScrollListener() {
    val fragment: CollageFragment = fragment
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager: RecyclerView.LayoutManager? =
            fragment.getBinding().recyclerView2.getLayoutManager()
        val linearLayoutManager: LinearLayoutManager = (layoutManager as LinearLayoutManager)
        val lastVisibleItemPosition: Int = linearLayoutManager.findLastVisibleItemPosition()
        // Any scroll that leaves the last item out of view falls through to the final show call.
        if (lastVisibleItemPosition == linearLayoutManager.getItemCount() - 1) {
            val findViewByPosition: View? =
                linearLayoutManager.findViewByPosition(lastVisibleItemPosition)
            val width: Int = recyclerView.getWidth()
            if (!LanguageUtils.isRtl(fragment.activity)) {
                // For example, with a width of 1080, a last item ending at 1080 hides the view and
                // one ending at 1100 shows it.
                if ((findViewByPosition != null) && findViewByPosition.getRight() <= width) {
                    hide(fragment.getBinding().emptyView)
                } else {
                    show(fragment.getBinding().emptyView)
                }
            } else {
                // In RTL the list ends on the left side, so the test is that the item's left edge
                // is at or past zero.
                if ((findViewByPosition != null) && findViewByPosition.getLeft() >= 0) {
                    hide(fragment.getBinding().emptyView)
                } else {
                    show(fragment.getBinding().emptyView)
                }
                return
            }
            return
        }
        show(fragment.getBinding().emptyView)
    }
}
