/*
 * Item-click callback for a selectable list. It redraws the tapped row and, when the view has an
 * edit helper, gives that helper the adapter's full current selection as a set.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit;

import functions.Action3;
import app.list.ItemAdapter;
import kotlin.Unit;

import java.util.ArrayList;

public final class FeatureSelectionHandler implements Action3 {
    public final ItemAdapter adapter;
    public final EditSuggestView holder;

    public FeatureSelectionHandler(ItemAdapter adapter, EditSuggestView holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object pos, Object longClick, Object actionMode) {
        int position = (Integer) pos;
        ((Boolean) longClick).getClass();
        ((Boolean) actionMode).getClass();
        // Only the tapped position is redrawn, and the selection set below is rebuilt from the
        // adapter on each click.
        adapter.notifyItemChanged(position);
        ArrayList items = adapter.getSelectedItems();
        EditSelectionHolder editSelectionHolder = holder.getEditHelper();
        if (editSelectionHolder != null) {
            editSelectionHolder.updateSelected(kotlin.collections.CollectionsKt.toSet(items));
        }
        return Unit.INSTANCE;
    }
}
