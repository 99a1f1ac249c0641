/*
 * One long-click listener type shared by two view holders. The kind field selects the target, and
 * the stored holder and item go to that holder's static handler together with the pressed view.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder;

import android.view.View;

import app.list.ItemAdapter;

import com.lanbetec.photoeditor.view.PhotoEditorRemoveAlphaAction;

public final class AdapterLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final ItemAdapter.AdapterBinding param1;
    public final Object param2;

    public AdapterLongClickListener(ItemAdapter.AdapterBinding adapterBinding, Object obj, int i) {
        this.kind = i;
        this.param1 = adapterBinding;
        this.param2 = obj;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Kind 0 goes to the grid folder holder, and any other value goes to the story media
        // holder. For that holder the item must be a PhotoEditorRemoveAlphaAction, or the cast
        // throws ClassCastException. The returned boolean tells Android whether the long press was
        // consumed.
        switch (this.kind) {
            case 0:
                return GridDirViewHolder.onItemLongClick((GridDirViewHolder) this.param1, this.param2, v);
            default:
                return StoryMediaFileViewHolder.handleLongClick((StoryMediaFileViewHolder) this.param1, (PhotoEditorRemoveAlphaAction) this.param2, v);
        }
    }
}
