/*
 * Bottom-panel view that shows the available filters in a horizontal list and publishes the user's
 * pick as a StoryLut through filterSelectedFlow. The inflated layout is added as the only child in
 * init. The list's adapter is built by FilterAdapterSetup, which receives this view.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import app.list.ItemAdapter
import recycler.linear
import recycler.setup
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.databinding.ViewStoryFilterSelectorBottomBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class StoryFilterSelectorView2 @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * A MutableSharedFlow with default settings has no replay or buffer. Emit suspends until every
     * current collector takes the value, and a selection made while nothing collects is lost.
     */
    val mutableFilterSelectedFlow = MutableSharedFlow<StoryLut>()
    /**
     * Read-only view of the same flow for collectors outside this class.
     */
    val filterSelectedFlow: SharedFlow<StoryLut> get() = mutableFilterSelectedFlow

    /**
     * Inflated without attaching so that init can add its root explicitly as this FrameLayout's
     * child.
     */
    val binding = ViewStoryFilterSelectorBottomBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    val filterAdapter: ItemAdapter
    val layoutManager: LinearSnapHelper

    var filters = listOf<StoryLut>()
    var selectedIndex = 0

    init {
        addView(binding.root)

        val rvFilters = binding.recyclerView
        // Removes the over-scroll glow at the ends of the list.
        rvFilters.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rvFilters.linear(RecyclerView.HORIZONTAL)
        filterAdapter = rvFilters.setup(FilterAdapterSetup(context, this))


        layoutManager = LinearSnapHelper()
    }
}
