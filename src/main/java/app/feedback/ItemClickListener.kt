/*
 * Removes a photo path from the feedback view when its delete icon is clicked, refreshes the
 * submit state and tells the photo list which rows changed. The position is fixed at bind time, so
 * the rows after a removal are rebound to keep their positions current.
 */
package app.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * kind 0 deletes the photo at getPosition from PhotoAdapter; other kinds do nothing.
 */
class ItemClickListener(val adapter: RecyclerView.Adapter<*>, val getPosition: Int, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind){
            0->{
                val photoAdapter = adapter as PhotoAdapter
                val feedbackView = photoAdapter.feedbackView
                val count = feedbackView.photoPaths.count()
                // A position out of range skips the removal but still triggers the refresh below.
                if (getPosition < count) {
                    feedbackView.photoPaths.removeAt(getPosition)
                }

                // Captured before feedbackView.updateSubmitState() runs, so the branches below use the state from
                // before it.
                var hasAddItem = feedbackView.photoAdapter?.hasAddItem == true
                feedbackView.updateSubmitState()


                if (feedbackView.getFeedbackConfig().addItemFirst) {
                    feedbackView.photoRV.adapter?.notifyDataSetChanged()
                } else{
                    if (hasAddItem) {
                        feedbackView.photoRV.adapter?.notifyItemRemoved(getPosition)
                        // Covers every row from the removed one to the end, the add button
                        // included: with 2 paths left and position 0, rows 0 to 2 are rebound.
                        feedbackView.photoRV.adapter?.notifyItemRangeChanged(getPosition, feedbackView.photoPaths.size + 1 - getPosition)


                    } else {
                        feedbackView.photoRV.adapter?.notifyItemRangeChanged(getPosition, feedbackView.photoPaths.size + 1 - getPosition)
                    }
                }

            }
        }

    }
}
