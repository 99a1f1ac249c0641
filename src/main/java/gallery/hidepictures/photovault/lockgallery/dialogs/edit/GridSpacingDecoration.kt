/*
 * Sets per-item offsets for a GridLayoutManager. Every row except the last gets bottom spacing.
 * Column 0 is padded on the side facing the rest of its row, and the other columns are padded on
 * the side facing column 0, with both mirrored for right-to-left languages.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App
import app.util3.DensityUtil

/**
 * Adds bottom spacing between grid rows and RTL-aware horizontal spacing between columns.
 */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    val sideSpacing: Int = DensityUtil.dp2px(App.getAppContext(), 8f)
    val bottomSpacing: Int = DensityUtil.dp2px(App.getAppContext(), 16f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The cast is unconditional, so this decoration must only be added to a RecyclerView that
        // uses a GridLayoutManager.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val itemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)
        // Ceiling division with a one-based row index: 7 items in 3 spans gives 3 rows, and
        // position 6 falls in row 3, so it gets no bottom spacing.
        val totalRows = (itemCount + spanCount - 1) / spanCount
        val rowIndex = position / spanCount + 1

        if (rowIndex != totalRows) {
            outRect.bottom = bottomSpacing
        }

        val column = position % spanCount
        if (column == 0) {
            if (LanguageUtils.isRtl(App.getAppContext())) {
                outRect.left = sideSpacing
                outRect.right = 0
            } else {
                outRect.left = 0
                outRect.right = sideSpacing
            }
        } else {
            if (LanguageUtils.isRtl(App.getAppContext())) {
                outRect.left = 0
                outRect.right = sideSpacing
            } else {
                outRect.left = sideSpacing
                outRect.right = 0
            }
        }
    }
}
