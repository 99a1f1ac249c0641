/*
 * Handles a tap on a filter row in the story filter list. If the tapped row has a real position
 * and is not already selected, it moves the selection to that row in two places: the adapter's
 * selected index and the per-item selected flags in getFilters(). It then scrolls the list to the
 * row and refreshes both the old and the new row. Last, it launches a coroutine on the lifecycle
 * scope found from the context, carrying the adapter and the tapped StoryLut.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import scopes.LifecycleScopes;

import java.util.Iterator;

import launcher.CoroutineLauncher;

public final class StoryFilterClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final StoryFilterSelectorView2 adapter;
    public final Context context;
    public final StoryLut item;

    public StoryFilterClickListener(RecyclerView.ViewHolder holder, StoryFilterSelectorView2 storyFilterSelectorView2, Context context, StoryLut storyLut) {
        this.holder = holder;
        this.adapter = storyFilterSelectorView2;
        this.context = context;
        this.item = storyLut;
    }

    @Override
    public final void onClick(View it) {
        RecyclerView.ViewHolder holder = this.holder;
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        StoryFilterSelectorView2 adapter = this.adapter;
        // NO_POSITION means the holder currently has no adapter position. Tapping the row that is
        // already selected does nothing at all, not even the coroutine launch.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION && bindingAdapterPosition != adapter.getSelectedIndex()) {
            StoryLut storyLut = this.item;
            int bindingAdapterPosition2 = holder.getBindingAdapterPosition();
            if (adapter.getSelectedIndex() != bindingAdapterPosition2) {
                adapter.setSelectedIndex(bindingAdapterPosition2);
                Iterator<StoryLut> iterator = adapter.getFilters().iterator();
                // index of the previously selected filter, or -1 if none
                int previousIndex = 0;
                // Finds the first filter whose flag is still set before the flags are cleared. For
                // example, flags [false, true, false] give 1, and no set flag gives -1.
                while (true) {
                    if (!iterator.hasNext()) {
                        previousIndex = -1;
                        break;
                    } else if (iterator.next().getSelected()) {
                        break;
                    } else {
                        previousIndex++;
                    }
                }
                // Clears every flag so that after the next line only the tapped filter is marked
                // selected.
                Iterator resetIterator = ((Iterable) adapter.getFilters()).iterator();
                while (resetIterator.hasNext()) {
                    ((StoryLut) resetIterator.next()).setSelected(false);
                }
                adapter.getFilters().get(bindingAdapterPosition2).setSelected(true);
                adapter.getBinding().recyclerView.smoothScrollToPosition(bindingAdapterPosition2);
                RecyclerView.Adapter filterAdapter = adapter.getFilterAdapter();
                // The old row is refreshed only when a previously selected filter was found.
                if (previousIndex >= 0) {
                    filterAdapter.notifyItemChanged(previousIndex);
                }
                filterAdapter.notifyItemChanged(bindingAdapterPosition2);
            }
            // The scope can be null. In that case the coroutine is skipped, but the selection
            // change above has already happened.
            LifecycleCoroutineScope lifecycleCoroutineScope = LifecycleScopes.fromContext(this.context);
            if (lifecycleCoroutineScope != null) {
                CoroutineLauncher.launch(lifecycleCoroutineScope, null, null, new StoryFilterSelectorBottomViewBindingAdapterClosure1x2x2x1(adapter, storyLut), 3);
            }
        }
    }
}
