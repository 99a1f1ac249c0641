package com.bramerel.edit.collage.collage

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show

/**
 * Shows the scroll hint (FragmentCollageBinding.emptyView, the view that the ratio list's setup
 * turns round in RTL) only while the last item of the ratio list (binding.recyclerView) is laid
 * out and fully inside the list. It hides the hint in every other case.
 */
class LastItemScrollListener(
    val fragment: CollageFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, i: Int, i2: Int) {
        val layoutManager = fragment.getBinding().recyclerView.layoutManager as LinearLayoutManager
        val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (findLastVisibleItemPosition == layoutManager.itemCount - 1) {
            // The view is null if it is not laid out, and that counts as not visible.
            val findViewByPosition = layoutManager.findViewByPosition(findLastVisibleItemPosition)
            val recyclerViewWidth = recyclerView.width
            // In LTR the last item ends on the right, so its right edge is checked against the
            // width. In RTL it ends on the left, so its left edge is checked against 0.
            if (!LanguageUtils.isRtl(fragment.activity)) {
                if (findViewByPosition == null || findViewByPosition.right > recyclerViewWidth) {
                    hide(fragment.getBinding().emptyView)
                } else {
                    show(fragment.getBinding().emptyView)
                }
            } else if (findViewByPosition == null || findViewByPosition.left < 0) {
                hide(fragment.getBinding().emptyView)
            } else {
                show(fragment.getBinding().emptyView)
            }
        } else {
            hide(fragment.getBinding().emptyView)
        }
    }
}
