/*
 * Long-click listener that forwards its holder, stored object and pressed view to
 * ListDirViewHolder.onItemLongClick. The handler's result decides whether Android treats the press
 * as consumed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder;

import android.view.View;

public final class ListDirLongClickListener implements View.OnLongClickListener {

    public final ListDirViewHolder holder;
    public final Object param2;


    public ListDirLongClickListener(ListDirViewHolder listDirViewHolder, Object obj) {
        this.holder = listDirViewHolder;
        this.param2 = obj;
    }

    @Override
    public final boolean onLongClick(View v) {
        return ListDirViewHolder.onItemLongClick(this.holder, this.param2, v);
    }
}
