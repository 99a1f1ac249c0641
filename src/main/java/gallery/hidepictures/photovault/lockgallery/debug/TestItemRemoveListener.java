/*
 * On click, removes the item at the position captured at construction from the owning test
 * adapter's list.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

public final class TestItemRemoveListener implements View.OnClickListener {
    public final int itemIndex;
    public final TestActivity.ItemAdapter owner;

    public TestItemRemoveListener(TestActivity.ItemAdapter testAdapter, int i) {
        this.owner = testAdapter;
        this.itemIndex = i;
    }

    @Override
    public void onClick(View view) {
        // Removes by position. The index is fixed when the listener is built and does not follow
        // later shifts in the list.
        this.owner.items.remove(this.itemIndex);
    }
}
