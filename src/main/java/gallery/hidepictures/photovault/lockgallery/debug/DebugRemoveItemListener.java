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
        // This only changes the list and does not notify the adapter, and an index past the end
        // throws.
        this.owner.items.remove(this.index);
    }
}
