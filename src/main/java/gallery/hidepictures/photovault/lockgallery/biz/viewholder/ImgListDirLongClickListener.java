/*
 * Long-click listener that forwards the stored holder, its click-listener object and the pressed
 * view to ImgListDirViewHolder.onItemLongClick. It returns that handler's result, so the handler
 * decides whether the press is consumed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder;

import android.view.View;

public final class ImgListDirLongClickListener implements View.OnLongClickListener {
    public final ImgListDirViewHolder holder;
    public final Object itemClickListener;

    public ImgListDirLongClickListener(ImgListDirViewHolder imgListDirViewHolder, Object obj) {
        this.holder = imgListDirViewHolder;
        this.itemClickListener = obj;
    }

    @Override
    public final boolean onLongClick(View v) {
        return ImgListDirViewHolder.onItemLongClick(this.holder, this.itemClickListener, v);
    }
}
