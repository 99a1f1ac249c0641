/*
 * Sets per-item spacing for a RecyclerView grid whose adapter is a MediaBindingAdapter.
 * RecyclerView calls getItemOffsets once per child during layout, and the method works from the
 * grid's span count and the child's adapter position. Every child gets a bottom inset from a
 * dimension resource. Only DirectoryItem and MediaItem rows also get left and right insets, taken
 * from a per-span-count table (2 to 6) indexed by column and swapped when LanguageUtils.isRtl
 * reports true. Nothing is stored between calls.
 */
package app.ui.adapters

import app.util3.DensityUtil
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem

class DpGridItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Unchecked cast: this decoration must only be attached to a RecyclerView that uses a
        // GridLayoutManager, otherwise this line throws before any inset is set.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        // The column math below treats every adapter position as a one-span cell starting at
        // column 0, so the column is simply position % spanCount.
        val position = parent.getChildAdapterPosition(view)

        // With any other adapter type the safe cast gives null, item stays null, isShow is false
        // and only the bottom inset is applied.
        val adapter = parent.adapter as? MediaBindingAdapter

        val item = adapter?.getItem(position)

        val isShow = item is DirectoryItem || item is MediaItem

        // Assigned before the type check, so every child gets this bottom spacing, including
        // children that get no horizontal insets.
        outRect.bottom =
            (App.getAppContext().resources.getDimensionPixelSize(2131165808))

        if (isShow) {
            // Converted again on every call. The tables below balance the numbers passed to dp2px,
            // not the rounded pixel results.
            var gap2 = DensityUtil.dp2px(App.getAppContext(), 2f)
            var gap4 = DensityUtil.dp2px(App.getAppContext(), 4f)
            var gap6 = DensityUtil.dp2px(App.getAppContext(), 6f)
            var gap8 = DensityUtil.dp2px(App.getAppContext(), 8f)
            var gap10 = DensityUtil.dp2px(App.getAppContext(), 10f)
            var gap12 = DensityUtil.dp2px(App.getAppContext(), 12f)
            var gap16 = DensityUtil.dp2px(App.getAppContext(), 16f)
            var gap18 = DensityUtil.dp2px(App.getAppContext(), 18f)

            // Within each span count, a column's two insets add to one total: 24 for 2 columns, 20
            // for 3, 18 for 4, 16 for 5 and 14 for 6. This keeps every cell the same width, and a
            // column's right inset plus the next column's left inset is always 12. Span counts
            // outside 2 to 6 match no branch, so left and right are not assigned.
            when (spanCount) {
                2 -> {
                    // Even positions form the first column. For example, in LTR position 4 gives 4
                    // % 2 = 0, so it gets 18 on the outer edge and 6 inward. Position 5 gets 6 and
                    // 18, leaving 6 + 6 = 12 between the two.
                    if (position % spanCount == 0) {
                        // Rect.left and right are absolute sides, so under RTL the first column is
                        // the rightmost one and its edge value moves to right. Every RTL branch is
                        // the LTR pair swapped.
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap6
                            outRect.right = gap18
                        } else {
                            outRect.left = gap18
                            outRect.right = gap6
                        }
                    } else {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap18
                            outRect.right = gap6
                        } else {
                            outRect.left = gap6
                            outRect.right = gap18
                        }
                    }
                }

                // Position 7 gives 7 % 3 = 1, which is neither first nor last, so it gets 10 on
                // both sides. The first column's inner 2 plus that 10 makes the 12 gap.
                3 -> {
                    if (position % spanCount == 0) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap2
                            outRect.right = gap18
                        } else {
                            outRect.left = gap18
                            outRect.right = gap2
                        }
                    } else if (position % spanCount == spanCount - 1) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap18
                            outRect.right = gap2
                        } else {
                            outRect.left = gap2
                            outRect.right = gap18
                        }
                    } else {
                        // A middle column's insets are already symmetric, so both branches set the
                        // same values.
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap10
                            outRect.right = gap10
                        } else {
                            outRect.left = gap10
                            outRect.right = gap10
                        }
                    }
                }

                // The edge columns take 0 on their inner side and 18 outside, and the inner two
                // take 12 and 6. That gives gaps of 0 + 12, 6 + 6 and 12 + 0, all 12.
                4 -> {
                    if (position % spanCount == 0) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = 0
                            outRect.right = gap18
                        } else {
                            outRect.left = gap18
                            outRect.right = 0
                        }
                    } else if (position % spanCount == 1) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap6
                            outRect.right = gap12
                        } else {
                            outRect.left = gap12
                            outRect.right = gap6
                        }
                    } else if (position % spanCount == 2) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap12
                            outRect.right = gap6
                        } else {
                            outRect.left = gap6
                            outRect.right = gap12
                        }
                    } else {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap18
                            outRect.right = 0
                        } else {
                            outRect.left = 0
                            outRect.right = gap18
                        }
                    }
                }

                // With five columns the outer edge is 16, not 18. The pairs 16+0, 12+4, 8+8, 4+12
                // and 0+16 each total 16, and the centre column (remainder 2) is 8 on both sides
                // in either direction.
                5 -> {
                    if (position % spanCount == 0) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = 0
                            outRect.right = gap16
                        } else {
                            outRect.left = gap16
                            outRect.right = 0
                        }
                    } else if (position % spanCount == 1) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap4
                            outRect.right = gap12
                        } else {
                            outRect.left = gap12
                            outRect.right = gap4
                        }
                    } else if (position % spanCount == 2) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap8
                            outRect.right = gap8
                        } else {
                            outRect.left = gap8
                            outRect.right = gap8
                        }
                    } else if (position % spanCount == 3) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap12
                            outRect.right = gap4
                        } else {
                            outRect.left = gap4
                            outRect.right = gap12
                        }
                    } else {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap16
                            outRect.right = 0
                        } else {
                            outRect.left = 0
                            outRect.right = gap16
                        }
                    }
                }

                // With six columns the outer edge is 12. In LTR the left inset steps down by 2 per
                // column (12, 10, 8, 6, 4, 2) while the right steps up, so each column totals 14
                // and neighbours such as 2 + 10 sum to 12.
                6 -> {
                    if (position % spanCount == 0) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap2
                            outRect.right = gap12
                        } else {
                            outRect.left = gap12
                            outRect.right = gap2
                        }
                    } else if (position % spanCount == 1) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap4
                            outRect.right = gap10
                        } else {
                            outRect.left = gap10
                            outRect.right = gap4
                        }
                    } else if (position % spanCount == 2) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap6
                            outRect.right = gap8
                        } else {
                            outRect.left = gap8
                            outRect.right = gap6
                        }
                    } else if (position % spanCount == 3) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap8
                            outRect.right = gap6
                        } else {
                            outRect.left = gap6
                            outRect.right = gap8
                        }
                    } else if (position % spanCount == 4) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap10
                            outRect.right = gap4
                        } else {
                            outRect.left = gap4
                            outRect.right = gap10
                        }
                    } else {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = gap12
                            outRect.right = gap2
                        } else {
                            outRect.left = gap2
                            outRect.right = gap12
                        }
                    }
                }
            }
        }
    }
}
