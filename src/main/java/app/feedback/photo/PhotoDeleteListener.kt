/*
 * Removes one photo from the FeedbackView's photo list when a delete icon is clicked, refreshes
 * the view's state and then notifies photoRV's adapter. When the add button comes first, every
 * position is offset by one, so the whole list is redrawn. Otherwise the remaining cells from the
 * deleted index onward are rebound so their stored indices stay correct.
 */
package app.feedback.photo

import android.view.View

class PhotoDeleteListener(
    val adapter: PhotoAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val feedbackView = adapter.feedbackView
        val list = feedbackView.photos
        // Ignores a stale index left over from an earlier deletion.
        if (position >= list.size) {
            return
        }
        list.removeAt(position)
        // Read before refreshState() may change it.
        val showAddItem = feedbackView.photoAdapter?.showAddItem == true
        feedbackView.refreshState()

        when {
            feedbackView.config.addButtonFirst -> {
                feedbackView.photoRV.adapter?.notifyDataSetChanged()
            }
            showAddItem -> {
                feedbackView.photoRV.adapter?.notifyItemRemoved(position)
                // With three photos, deleting index 1 leaves two, so the range starts at 1 and
                // covers 2 cells: the remaining photo and the add cell.
                feedbackView.photoRV.adapter?.notifyItemRangeChanged(position, list.size + 1 - position)
            }
            else -> {
                feedbackView.photoRV.adapter?.notifyItemRangeChanged(position, list.size + 1 - position)
            }
        }
    }

}
