/*
 * Runs when an item in the edit dialog's list changes. It redraws that row, then passes the
 * adapter's current selected positions, run through u_2.l0, to the data holder's selection
 * listener when one is set.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit;

import app.list.ItemAdapter;
import kotlin.Unit;

import java.util.ArrayList;

import kotlin.collections.u_2;

import app.functions.Callback2;

public final class EditItemChangeCallback implements Callback2 {
    public final ItemAdapter $adapter;
    public final EditDataHolder listener;

    public EditItemChangeCallback(ItemAdapter bindingAdapter, EditDataHolder editDataHolder) {
        this.$adapter = bindingAdapter;
        this.listener = editDataHolder;
    }

    @Override // of.Callback2
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is the row position, and a null or non-Integer value throws here; the
        // other two arguments are ignored.
        int intValue = (Integer) obj;
        this.$adapter.notifyItemChanged(intValue);
        ArrayList selected = this.$adapter.getSelectedPositions();
        SelectionListener selectionListener = this.listener.selectionListener;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(u_2.l0(selected));
        }
        return Unit.INSTANCE;
    }
}
