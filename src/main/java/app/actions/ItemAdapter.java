/*
 * Adapts a list of ItemBinding objects to a RecyclerView: each holder wraps a new ItemRowView
 * built from the shared config. On bind, the item's binding is stored in the holder and bound to
 * its row; when the view is recycled or fails to recycle, it is unbound and detached.
 */
package app.actions;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final ArrayList items;
    public final StickerAddRunnable viewConfig;

    public ItemAdapter(ArrayList list, StickerAddRunnable config) {
        items = list;
        viewConfig = config;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder container, int index) {
        // The holder keeps its binding so that recycling can later unbind exactly the binding
        // bound here.
        ItemBinding binding = (ItemBinding) items.get(index);
        container.binding = binding;
        binding.bind(container.row, index);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StickerAddRunnable config = viewConfig;
        ItemRowView rowView = new ItemRowView(
                config.context,
                config.listener,
                config.drawingView);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        rowView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

        return new ItemViewHolder(rowView);
    }

    @Override
    public final boolean onFailedToRecycleView(ItemViewHolder holder) {
        ItemBinding binding = holder.binding;
        if (binding != null) {
            binding.unbind(holder.row);
        }

        // Clearing the reference keeps a later recycle of this holder from unbinding the same
        // binding again.
        holder.binding = null;

        return super.onFailedToRecycleView(holder);
    }

    @Override
    public final void onViewRecycled(ItemViewHolder holder) {
        ItemBinding binding = holder.binding;
        if (binding != null) {
            binding.unbind(holder.row);
        }

        holder.binding = null;

        super.onViewRecycled(holder);

    }
}
