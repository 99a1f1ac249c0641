/*
 * Adds spacing around the media entries of a MediaBindingAdapter list, with sizes read once from
 * dimension resources when the decoration is created.
 */
package app.ui.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItemPlain

class GridSpaceItemDecoration2 : RecyclerView.ItemDecoration() {
    private val horizontalSpace =
        App.AppUtils.getAppContext().resources.getDimensionPixelSize(2131165368)
    private val verticalSpace =
        App.AppUtils.getAppContext().resources.getDimensionPixelSize(2131165450)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only MediaItem and MediaItemPlain get offsets: verticalSpace below and horizontalSpace
        // on each side, so neighbouring items sit twice horizontalSpace apart. Other entries, or
        // an adapter that isn't a MediaBindingAdapter, keep zero offsets; top is never set.
        val position = parent.getChildAdapterPosition(view)
        val item = (parent.adapter as? MediaBindingAdapter)?.getItem(position)
        if (item is MediaItem || item is MediaItemPlain) {
            outRect.bottom = verticalSpace
            outRect.left = horizontalSpace
            outRect.right = horizontalSpace
        }
    }
}

/**
 * The name the media adapter uses for this decoration when it adds up the spacing of grid rows; it
 * is [GridSpaceItemDecoration2] itself.
 */
