package gallery.hidepictures.photovault.lockgallery.biz.story.player

import Fa.d_2
import Ka.c
import Ka.d
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.databinding.ViewStoryFilterSelectorBottomBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Only a Context constructor exists, so attributes are always null.
 */
class StoryFilterSelectorView2 @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * No replay, so a collector sees only selections emitted after it subscribes.
     */
    val mutableFilterSelectedFlow = MutableSharedFlow<StoryLut>()
    /**
     * Read-only view of the same flow.
     */
    val filterSelectedFlow: SharedFlow<StoryLut> get() = mutableFilterSelectedFlow

    /**
     * Not attached here; init adds the root once.
     */
    val binding = ViewStoryFilterSelectorBottomBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    val filterAdapter: d_2
    val layoutManager: LinearSnapHelper

    var filters = listOf<StoryLut>()
    var selectedIndex = 0

    init {
        addView(binding.root)

        val rvFilters = binding.recyclerView
        rvFilters.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rvFilters.c(RecyclerView.HORIZONTAL)
        filterAdapter = rvFilters.d {
        }


        layoutManager = LinearSnapHelper()
    }
}
