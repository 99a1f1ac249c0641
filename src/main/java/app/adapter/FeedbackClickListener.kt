package app.adapter

import android.view.View
import cleanup.overview.FaqFeedbackOption

/**
 * Click on one feedback option of an expanded FAQ row: the option becomes the checked one, and the
 * row at [position] is rebound, which shows the mark and disables every option of that row.
 */
class FeedbackClickListener(
    private val option: FaqFeedbackOption,
    private val adapter: InstructionsAdapter,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        option.checked = true
        adapter.notifyItemChanged(position)
    }
}
