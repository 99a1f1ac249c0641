/*
 * Adds item offsets for a grid laid out by GridLayoutManager. Each row except the last gets 16 dp
 * below it, and each cell gets 8 dp of side spacing on one side, mirrored when the app's language
 * is right-to-left. The layout manager must be a GridLayoutManager, or the cast throws.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App
import utils.DensityUtils

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    private val sideSpacing = DensityUtils.dpToPx(App.appContext, 8f)
    private val rowSpacing = DensityUtils.dpToPx(App.appContext, 16f)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val itemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)
        // Ceiling division: 7 items in 3 spans gives (7 + 2) / 3 = 3 rows.
        val totalRows = (itemCount + spanCount - 1) / spanCount
        // One-based so it can be compared with totalRows. Position 6 with 3 spans is row 3, the
        // last row, so it gets no bottom spacing.
        val currentRow = position / spanCount + 1

        // Every row except the last gets bottom spacing
        if (currentRow != totalRows) {
            outRect.bottom = rowSpacing
        }

        val column = position % spanCount

        // The first column is spaced on its inner side, the others on theirs; mirrored for RTL
        if (column == 0) {
            if (LanguageUtils.isRtl(App.appContext)) {
                outRect.left = sideSpacing
                outRect.right = 0
            } else {
                outRect.left = 0
                outRect.right = sideSpacing
            }
        } else {
            if (LanguageUtils.isRtl(App.appContext)) {
                outRect.left = 0
                outRect.right = sideSpacing
            } else {
                outRect.left = sideSpacing
                outRect.right = 0
            }
        }
    }
}
