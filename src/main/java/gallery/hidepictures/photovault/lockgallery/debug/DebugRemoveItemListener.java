package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

/**
 * Removes the item at the index captured when the listener was created.
 */
public final class DebugRemoveItemListener implements View.OnClickListener {
    public final TestActivity.ItemAdapter owner;
    public final int index;

    public DebugRemoveItemListener(TestActivity.ItemAdapter itemAdapter, int i) {
        this.owner = itemAdapter;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        // Changes the list and notifies the adapter so rows rebind with current indexes; an index
        // past the end is ignored.
        if (this.index < 0 || this.index >= this.owner.items.size()) {
            return;
        }
        this.owner.items.remove(this.index);
        this.owner.notifyDataSetChanged();
    }
}
