/*
 * Acts as a clickable group row in a recycler list. A click flips its group's expanded flag and
 * tells the adapter to rebind this row with the adapter's payload and to insert or remove its
 * children's rows just below it. The adapter and the group index must be set on the holder before
 * a click does anything.
 */
package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.junk.GroupedListAdapter;

import model.ChildItem;

public abstract class GroupItem extends RecyclerView.ViewHolder implements View.OnClickListener {

    public GroupItem(View view) {
        super(view);
    }

    public int groupIndex;
    public GroupedListAdapter adapter;

    @Override
    public void onClick(View v) {
        GroupedListAdapter adapter = this.adapter;
        if(adapter != null) {

            int layoutPosition = getLayoutPosition();
            int groupIndex = this.groupIndex;

            // Toggle the group's expanded state and update the rows of its children
            ChildItem model = adapter.groups.getGroup(groupIndex);
            // Groups that are not expandable ignore clicks. Child rows start right after the group
            // row, so a group at position 4 with 3 children inserts or removes positions 5 to 7; a
            // group with no children only rebinds its own row.
            if(model.expandable) {
                if(model.isExpanded()) {
                    model.flags &= ~0x1;
                    final int toIndex = layoutPosition + 1;
                    final int length = model.children.size();
                    adapter.notifyItemChanged(layoutPosition, adapter.payload);
                    if(length > 0) {
                        adapter.notifyItemRangeRemoved(toIndex, length);
                    }
                } else {
                    model.flags |= 1;
                    final int toIndex = layoutPosition + 1;
                    final int length = model.children.size();
                    adapter.notifyItemChanged(layoutPosition, adapter.payload);
                    if(length > 0) {
                        adapter.notifyItemRangeInserted(toIndex, length);
                    }
                }
            }
        }
    }
}
