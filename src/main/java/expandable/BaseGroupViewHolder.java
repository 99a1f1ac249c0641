package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.GroupAdapter;

/**
 * Holder of a group row in an expandable list. A click on the row opens or closes its group: the
 * row is refreshed with the adapter's payload and its children's rows are inserted or removed.
 */
public abstract class BaseGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseGroupViewHolder(View view) {
        super(view);
    }

    /** Index of the group this row shows; the adapter sets it on each bind. */
    public int groupPosition;
    public GroupAdapter<?, ?, ?> groupAdapter;

    @Override
    public void onClick(View v) {
        GroupAdapter<?, ?, ?> adapter = this.groupAdapter;
        if(adapter != null) {

            int layoutPosition = getLayoutPosition();
            int groupIndex = this.groupPosition;

            // Toggle the group's expanded state and update the rows of its children
            Page model = adapter.getGroups().getPageAt(groupIndex);
            if(model.expandable) {
                if(model.isExpanded()) {
                    model.flags &= ~0x1;
                    final int toIndex = layoutPosition + 1;
                    final int length = model.children.size();
                    adapter.notifyItemChanged(layoutPosition, adapter.getExtra());
                    if(length > 0) {
                        adapter.notifyItemRangeRemoved(toIndex, length);
                    }
                } else {
                    model.flags |= 1;
                    final int toIndex = layoutPosition + 1;
                    final int length = model.children.size();
                    adapter.notifyItemChanged(layoutPosition, adapter.getExtra());
                    if(length > 0) {
                        adapter.notifyItemRangeInserted(toIndex, length);
                    }
                }
            }
        }
    }
}
