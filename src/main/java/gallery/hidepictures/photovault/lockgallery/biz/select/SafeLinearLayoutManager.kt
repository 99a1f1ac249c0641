package gallery.hidepictures.photovault.lockgallery.biz.select

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * SafeLinearLayoutManager - LinearLayoutManager that ignores exceptions thrown
 * while laying out its children.
 */
class SafeLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // Any Exception thrown during layout is dropped, so that pass may leave children
            // partly laid out. Errors still propagate.
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // Swallow the exception to prevent crash
        }
    }
}
