package app.dispatch6

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryFilterSelectorView2
import gallery.hidepictures.photovault.lockgallery.databinding.ViewStoryFilterSelectorBottomBinding

// Names that MultiTaskRunnable kind 11 reads on the story filter bar (FilterScrollHelper =
// StoryFilterSelectorView2), under the names the bar itself uses.

/** The filters' list (the bar's init calls it rvFilters too). */
internal val ViewStoryFilterSelectorBottomBinding.rvFilters: RecyclerView
    get() = recyclerView

/** The index of the selected filter. */
internal val StoryFilterSelectorView2.selectedPosition: Int
    get() = selectedIndex

/** The bar's snap helper, which the bar keeps under the name layoutManager. */
internal val StoryFilterSelectorView2.snapHelper: LinearSnapHelper
    get() = layoutManager
