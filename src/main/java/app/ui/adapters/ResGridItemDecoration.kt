/*
 * Sets grid spacing from dimension resources for a RecyclerView whose adapter is a
 * MediaBindingAdapter, and lets a run of leading items sit outside the column pattern. The eight
 * sizes are read once, when the decoration is built. After that, getItemOffsets gives every child
 * bottomGap. DirectoryItem, MediaItem, PlaceholderItem and ImageStoryEditItem rows also get a left
 * and right pair chosen by span count (2 to 6) and column. Columns are counted from startIndex
 * instead of adapter position 0, and each pair is swapped when LanguageUtils.isRtl reports true.
 */
package app.ui.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ImageStoryEditItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.PlaceholderItem

/**
 * startIndex is the adapter position treated as the first column. Because it is a var, a new value
 * takes effect the next time offsets are computed.
 */
class ResGridItemDecoration(var startIndex: Int = 0) : RecyclerView.ItemDecoration() {
    /**
     * Resolved once, through the application context, when the decoration is constructed, rather
     * than on each layout pass.
     */
    private val smallGap = App.getAppContext().resources.getDimensionPixelSize(2131165368)
    private val mediumGap = App.getAppContext().resources.getDimensionPixelSize(2131165450)
    private val largeGap = App.getAppContext().resources.getDimensionPixelSize(2131165492)
    private val wideGap = App.getAppContext().resources.getDimensionPixelSize(2131165527)
    private val tightGap = App.getAppContext().resources.getDimensionPixelSize(2131165308)
    /**
     * bottomGap also serves as a horizontal inset: columns 1 and 2 of the 4-column table, 1 and 3
     * of the 5-column table, and 0 and 5 of the 6-column table.
     */
    private val bottomGap = App.getAppContext().resources.getDimensionPixelSize(2131165320)
    private val edgeGap = App.getAppContext().resources.getDimensionPixelSize(2131165344)
    private val outerGap = App.getAppContext().resources.getDimensionPixelSize(2131165356)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast is not checked, so any layout manager other than GridLayoutManager makes this
        // throw.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)

        // Any other adapter type gives a null item, so isShow is false and the child gets only
        // bottomGap.
        val adapter = parent.adapter as? MediaBindingAdapter
        val item = adapter?.getItem(position)
        val isShow = item is DirectoryItem || item is MediaItem || item is PlaceholderItem || item is ImageStoryEditItem

        // Assigned before the type check, so every child gets it whether or not it receives
        // horizontal insets.
        outRect.bottom = bottomGap

        if (isShow) {
            // Moves the column origin. For example, with startIndex 1 in a 3-column grid, position
            // 1 gives spanPosition 0 (first column), and position 4 gives 3 % 3 = 0, starting the
            // next row. A shown item before startIndex gives a negative value, and Kotlin's %
            // keeps the sign (-1 % 3 is -1). Such an item matches no numbered column and takes the
            // last branch of its table.
            val spanPosition = position - startIndex
            // Span counts outside 2 to 6 match no branch and leave left and right unassigned.
            when (spanCount) {
                // With two columns, outerGap goes on the outer edge and largeGap toward the
                // centre. The second column uses the same two values in reverse order.
                2 -> {
                    if (spanPosition % spanCount == 0) {
                        // Rect sides are absolute, so under RTL the first column is the rightmost
                        // one and outerGap moves to outRect.right.
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = largeGap
                            outRect.right = outerGap
                        } else {
                            outRect.left = outerGap
                            outRect.right = largeGap
                        }
                    } else {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = outerGap
                            outRect.right = largeGap
                        } else {
                            outRect.left = largeGap
                            outRect.right = outerGap
                        }
                    }
                }

                // spanPosition % 3 picks the first (0), last (2) or middle (1) column. The middle
                // column uses tightGap on both sides, so its RTL and LTR branches are identical.
                3 -> {
                    if (spanPosition % spanCount == 0) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = smallGap
                            outRect.right = outerGap
                        } else {
                            outRect.left = outerGap
                            outRect.right = smallGap
                        }
                    } else if (spanPosition % spanCount == spanCount - 1) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = outerGap
                            outRect.right = smallGap
                        } else {
                            outRect.left = smallGap
                            outRect.right = outerGap
                        }
                    } else {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = tightGap
                            outRect.right = tightGap
                        } else {
                            outRect.left = tightGap
                            outRect.right = tightGap
                        }
                    }
                }

                // The edge columns take 0 on their inner side and outerGap outside. Columns 1 and
                // 2 use bottomGap and largeGap in mirrored order, so the right half of the row
                // reflects the left half.
                4 -> {
                    if (spanPosition % spanCount == 0) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = 0
                            outRect.right = outerGap
                        } else {
                            outRect.left = outerGap
                            outRect.right = 0
                        }
                    } else if (spanPosition % spanCount == 1) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = largeGap
                            outRect.right = bottomGap
                        } else {
                            outRect.left = bottomGap
                            outRect.right = largeGap
                        }
                    } else if (spanPosition % spanCount == 2) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = bottomGap
                            outRect.right = largeGap
                        } else {
                            outRect.left = largeGap
                            outRect.right = bottomGap
                        }
                    } else {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = outerGap
                            outRect.right = 0
                        } else {
                            outRect.left = 0
                            outRect.right = outerGap
                        }
                    }
                }

                // Five columns use edgeGap rather than outerGap on the outer edges. The centre
                // column (remainder 2) has wideGap on both sides, and columns 1 and 3 are mirrored
                // pairs of bottomGap and mediumGap.
                5 -> {
                    if (spanPosition % spanCount == 0) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = 0
                            outRect.right = edgeGap
                        } else {
                            outRect.left = edgeGap
                            outRect.right = 0
                        }
                    } else if (spanPosition % spanCount == 1) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = mediumGap
                            outRect.right = bottomGap
                        } else {
                            outRect.left = bottomGap
                            outRect.right = mediumGap
                        }
                    } else if (spanPosition % spanCount == 2) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = wideGap
                            outRect.right = wideGap
                        } else {
                            outRect.left = wideGap
                            outRect.right = wideGap
                        }
                    } else if (spanPosition % spanCount == 3) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = bottomGap
                            outRect.right = mediumGap
                        } else {
                            outRect.left = mediumGap
                            outRect.right = bottomGap
                        }
                    } else {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = edgeGap
                            outRect.right = 0
                        } else {
                            outRect.left = 0
                            outRect.right = edgeGap
                        }
                    }
                }

                // Column k uses column 5 - k's pair swapped. For example, in LTR remainder 0 gets
                // bottomGap then smallGap and remainder 5 gets smallGap then bottomGap, so the row
                // is symmetric about its centre.
                6 -> {
                    if (spanPosition % spanCount == 0) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = smallGap
                            outRect.right = bottomGap
                        } else {
                            outRect.left = bottomGap
                            outRect.right = smallGap
                        }
                    } else if (spanPosition % spanCount == 1) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = mediumGap
                            outRect.right = tightGap
                        } else {
                            outRect.left = tightGap
                            outRect.right = mediumGap
                        }
                    } else if (spanPosition % spanCount == 2) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = largeGap
                            outRect.right = wideGap
                        } else {
                            outRect.left = wideGap
                            outRect.right = largeGap
                        }
                    } else if (spanPosition % spanCount == 3) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = wideGap
                            outRect.right = largeGap
                        } else {
                            outRect.left = largeGap
                            outRect.right = wideGap
                        }
                    } else if (spanPosition % spanCount == 4) {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = tightGap
                            outRect.right = mediumGap
                        } else {
                            outRect.left = mediumGap
                            outRect.right = tightGap
                        }
                    } else {
                        if (LanguageUtils.isRtl(App.getAppContext())) {
                            outRect.left = bottomGap
                            outRect.right = smallGap
                        } else {
                            outRect.left = smallGap
                            outRect.right = bottomGap
                        }
                    }
                }
            }
        }
    }
}
