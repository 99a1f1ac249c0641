/*
 * Routes a long press on a row to the static long-click handler of the view holder that built it,
 * with type choosing which of two holder kinds handles it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder;

import app.list.ItemAdapter;

import app.dispatch7.MediaFileItem;

import android.view.View;

public final class MediaLongClickListener implements View.OnLongClickListener {

    public final int type;
    public final ItemAdapter.AdapterBinding holder;
    public final Object item;

    public MediaLongClickListener(ItemAdapter.AdapterBinding baseMediaViewHolder, Object object, int i) {
        this.type = i;
        this.holder = baseMediaViewHolder;
        this.item = object;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Type 0 expects a ListDirViewHolder; any other value casts to StoryMediaFileViewHolder
        // and MediaFileItem, so a mismatched pair throws ClassCastException on the press.
        switch (this.type) {
            case 0:
                return ListDirViewHolder.onItemLongClick((ListDirViewHolder) this.holder, this.item, view);
            default:
                return StoryMediaFileViewHolder.onLongClick((StoryMediaFileViewHolder) this.holder, (MediaFileItem) this.item, view);
        }
    }
}
