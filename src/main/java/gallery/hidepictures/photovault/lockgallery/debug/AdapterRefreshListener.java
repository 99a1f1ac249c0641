/*
 * On each click, tells the given list adapter to rebind all of its rows; the item data itself is
 * left as it is.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

public final class AdapterRefreshListener implements View.OnClickListener {
    public final TestActivity.ItemAdapter adapter;

    public AdapterRefreshListener(TestActivity.ItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.notifyDataSetChanged();
    }
}
