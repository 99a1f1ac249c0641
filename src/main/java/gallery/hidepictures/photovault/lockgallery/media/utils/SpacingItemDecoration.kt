/*
 * Pads every RecyclerView item by `spacing` pixels on all four sides, so two neighbouring items
 * end up 2 × spacing apart.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.apply {
            bottom = spacing
            top = spacing
            left = spacing
            right = spacing
        }
    }
}
