/*
 * Item-click callback that redraws the tapped row and reads each selected Pair's first element as
 * a string resource id. It turns those ids into text and passes the resulting set to the
 * fragment's onSelectionChanged.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit;

import functions.Action3;
import app.list.ItemAdapter;
import kotlin.Unit;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SelectionChangeHandler implements Action3 {
    public final ItemAdapter adapter;
    public final EditFeaturesFragment callback;

    public SelectionChangeHandler(ItemAdapter adapter, EditFeaturesFragment callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object pos, Object isLongClick, Object isShortClick) {
        int position = (Integer) pos;
        ((Boolean) isLongClick).getClass();
        ((Boolean) isShortClick).getClass();
        adapter.notifyItemChanged(position);
        ArrayList selections = adapter.getSelectedItems();
        // The list capacity comes from the selection size: for example, two selected pairs give
        // two strings, and equal strings collapse into one when toSet runs.
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selections, 10));
        for (Object pair : selections) {
            items.add(callback.getString(((Number) ((Pair) pair).getFirst()).intValue()));
        }
        callback.getOnSelectionChanged().invoke(CollectionsKt.toSet(items));
        return Unit.INSTANCE;
    }
}
