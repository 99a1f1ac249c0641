/*
 * Long-click counterpart for grid directory and list media rows: type 0 passes the press to
 * GridDirViewHolder, any other value to ListMediaFileViewHolder, and the handler's return value
 * decides whether the press is consumed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder;

import android.view.View;

import app.list.ItemAdapter;

public final class ViewLongClickListener implements View.OnLongClickListener {

    public final int type;
    public final ItemAdapter.AdapterBinding holder;
    public final Object item;

    public ViewLongClickListener(ItemAdapter.AdapterBinding baseMediaViewHolder, Object object, int i) {
        this.type = i;
        this.holder = baseMediaViewHolder;
        this.item = object;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                // holder must match the type, since the cast fails otherwise.
                return GridDirViewHolder.onItemLongClick((GridDirViewHolder) this.holder, this.item, view);
            default:
                return ListMediaFileViewHolder.onItemLongClick((ListMediaFileViewHolder) this.holder, this.item, view);
        }
    }
}
