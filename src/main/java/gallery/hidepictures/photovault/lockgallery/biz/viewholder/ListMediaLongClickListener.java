/*
 * Long-click listener that passes its holder, stored object and pressed view to
 * ListMediaFileViewHolder.onItemLongClick. The handler's boolean result decides whether Android
 * treats the press as consumed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder;

import android.view.View;

public final class ListMediaLongClickListener implements View.OnLongClickListener {
    public final ListMediaFileViewHolder holder;
    public final Object param;

    public ListMediaLongClickListener(ListMediaFileViewHolder listMediaFileViewHolder, Object obj) {
        this.holder = listMediaFileViewHolder;
        this.param = obj;
    }

    @Override
    public final boolean onLongClick(View v) {
        return ListMediaFileViewHolder.onItemLongClick(this.holder, this.param, v);
    }
}
