package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import app.click.BindingAdapter;
import scopes.LifecycleScopes;

import java.util.Iterator;

import kotlinx.coroutines.g_2;

/**
 * Click handler for one filter cell. It moves the selection to this cell's position, then launches
 * the coroutine that applies the chosen look.
 */
public final class StoryFilterClickListener implements View.OnClickListener {
    public final BindingAdapter.BaseMediaViewHolder holder;
    public final StoryFilterSelectorView2 adapter;
    public final Context context;
    public final StoryLut item;

    public StoryFilterClickListener(BindingAdapter.BaseMediaViewHolder holder, StoryFilterSelectorView2 storyFilterSelectorView2, Context context, StoryLut storyLut) {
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
        // Tapping the cell that is already selected does nothing: no repaint and no coroutine.
        if (bindingAdapterPosition != adapter.selectedIndex) {
            StoryLut storyLut = this.item;
            int bindingAdapterPosition2 = holder.getBindingAdapterPosition();
            if (adapter.selectedIndex != bindingAdapterPosition2) {
                adapter.selectedIndex = bindingAdapterPosition2;
                // Finds the previously flagged entry before the flags are cleared. The result is
                // -1 when no entry is flagged.
                Iterator<StoryLut> iterator = adapter.filters.iterator();
                // index of the previously selected filter, or -1 if none
                int previousIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        previousIndex = -1;
                        break;
                    } else if (iterator.next().selected) {
                        break;
                    } else {
                        previousIndex++;
                    }
                }
                // Clears every flag, so exactly one entry is selected afterwards, even if several
                // had been set.
                Iterator resetIterator = ((Iterable) adapter.filters).iterator();
                while (resetIterator.hasNext()) {
                    ((StoryLut) resetIterator.next()).selected = false;
                }
                adapter.filters.get(bindingAdapterPosition2).selected = true;
                adapter.binding.filterList.x0(bindingAdapterPosition2);
                RecyclerView.Adapter filterAdapter = adapter.filterAdapter;
                // Both the old and the new rows are redrawn. The old row is skipped when nothing
                // was flagged before.
                if (previousIndex >= 0) {
                    filterAdapter.notifyItemChanged(previousIndex);
                }
                filterAdapter.notifyItemChanged(bindingAdapterPosition2);
            }
            // The filter coroutine runs only when the context yields a lifecycle scope. Without
            // one, the selection still moves but nothing further is launched.
            LifecycleCoroutineScope lifecycleCoroutineScope = LifecycleScopes.fromContext(this.context);
            if (lifecycleCoroutineScope != null) {
                g_2.e(lifecycleCoroutineScope, null, null, new StoryFilterSelectorBottomView$bindingAdapter$1$2$2$1(adapter, storyLut, null), 3);
            }
        }
    }
}
