/*
 * Runnable that finds the list rows on screen in a content fragment and asks its list view model
 * to ensure durations for that range of items only.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;
import app.list.ItemAdapter;
import kotlin.ranges.IntRange;

import java.util.ArrayList;

public final class VisibleItemsPrefetcher implements Runnable {
    public final FragmentContentBinding binding;
    public final ContentFragment fragment;

    public VisibleItemsPrefetcher(FragmentContentBinding binding, ContentFragment contentFragment) {
        this.binding = binding;
        this.fragment = contentFragment;
    }

    @Override
    public final void run() {
        ArrayList items;
        LinearLayoutManager linearLayoutManager;
        // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, reports visible
        // positions; with any other manager the run ends here.
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else {
            linearLayoutManager = null;
        }
        if (linearLayoutManager != null) {
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is shown, so an
            // empty or not-yet-laid-out list is skipped, as is a reversed range.
            if (findFirstVisibleItemPosition >= 0 && findLastVisibleItemPosition >= findFirstVisibleItemPosition) {
                // The positions are passed as they are, with no clamp to the item count.
                ContentFragment contentFragment = this.fragment;
                ItemAdapter bindingAdapter = contentFragment.mediaAdapter;
                // The adapter must exist and hold a non-empty item list; the cast expects getItems
                // to return an ArrayList.
                if (bindingAdapter != null && (items = (ArrayList) bindingAdapter.getItems()) != null && !items.isEmpty()) {
                    // The range includes both ends with a step of 1. For example, first 3 and last
                    // 8 cover six items.
                    // The prefetch of the visible rows is the view model's duration preload (as ActivityRunnable kind 6).
                    contentFragment.getMediaListViewModel().ensureDurationForRange(items, new IntRange(findFirstVisibleItemPosition, findLastVisibleItemPosition));
                }
            }
        }
    }
}
