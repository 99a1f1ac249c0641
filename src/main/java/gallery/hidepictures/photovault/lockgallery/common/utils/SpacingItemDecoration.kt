/*
 * Adds the same spacing to all four sides of every RecyclerView item. Neighbouring items therefore
 * sit twice the spacing apart: a spacing of 8 leaves 16 between two items and 8 at the list edges.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        outRect.apply {
            top = spacing
            bottom = spacing
            left = spacing
            right = spacing
        }

    }
}
