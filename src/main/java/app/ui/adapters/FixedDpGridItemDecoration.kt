/*
 * Gives every child of a GridLayoutManager grid a fixed bottom gap plus column-based left and
 * right insets, whatever the adapter or item type. RecyclerView calls getItemOffsets per child
 * during layout. The method converts eight gap sizes with dp2px and reads the span count and
 * adapter position. It then sets bottom to the 12 gap and picks the horizontal pair from the
 * column index and a table for span counts 2 to 6. The pair is swapped when LanguageUtils.isRtl
 * reports true.
 */
package app.ui.adapters

import app.util3.DensityUtil
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App

class FixedDpGridItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // All eight sizes are converted on every call, before the layout manager is read, and each
        // call ends up using only two or three of them.
        var gap2 = DensityUtil.dp2px(App.getAppContext(), 2f)
        var gap4 = DensityUtil.dp2px(App.getAppContext(), 4f)
        var gap6 = DensityUtil.dp2px(App.getAppContext(), 6f)
        var gap8 = DensityUtil.dp2px(App.getAppContext(), 8f)
        var gap10 = DensityUtil.dp2px(App.getAppContext(), 10f)
        var gap12 = DensityUtil.dp2px(App.getAppContext(), 12f)
        var gap16 = DensityUtil.dp2px(App.getAppContext(), 16f)
        var gap18 = DensityUtil.dp2px(App.getAppContext(), 18f)

        // The cast is not checked, so a RecyclerView with any other layout manager, or none, makes
        // this throw.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        // Each position counts as one span from column 0. A full-width or multi-span item earlier
        // in the adapter therefore shifts the computed column of every later item.
        val position = parent.getChildAdapterPosition(view)

        // Unlike the other two decorations, the bottom spacing here is the same 12 that separates
        // neighbouring columns, so rows and columns are spaced alike.
        outRect.bottom =
            (gap12)

        // Only span counts 2 to 6 assign left and right. In each table a column's two insets add
        // to one total (24, 20, 18, 16 or 14 for 2 to 6 columns), so cells stay equal in width.
        when (spanCount) {
            2 -> {
                // For example, with two columns in LTR, position 3 gives 3 % 2 = 1 and takes the
                // else branch, getting left 6 and right 18. Its neighbour at position 2 has right
                // 6, leaving 12 between them.
                if (position % spanCount == 0) {
                    // In RTL the first column is drawn on the right, so the edge value moves from
                    // outRect.left to outRect.right.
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
                    if (LanguageUtils.isRtl(App.getAppContext())) {
                        outRect.left = gap10
                        outRect.right = gap10
                    } else {
                        outRect.left = gap10
                        outRect.right = gap10
                    }
                }
            }

            // Both edge columns put 0 on their inner side and 18 outside. Together with 12/6 and
            // 6/12 for the inner columns, every gap is 0+12, 6+6 or 12+0, which is 12.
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

            // For example, position 12 gives 12 % 5 = 2, the centre column, which gets 8 on each
            // side in both directions. The edge columns here use 16 instead of 18.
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

            // Remainders 0 to 5 lower the LTR left inset by 2 each step (12 down to 2) while the
            // right rises from 2 to 12. This keeps 14 per column and 12 between neighbours.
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
