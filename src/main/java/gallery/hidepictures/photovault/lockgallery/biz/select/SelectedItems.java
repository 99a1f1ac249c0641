/*
 * Plain holder pairing a list of items with an ItemAdapter; it has no behavior and does not copy
 * the list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import app.list.ItemAdapter;

import java.util.ArrayList;

public final class SelectedItems {
    public final ArrayList items;
    public final ItemAdapter selectionListener;

    public SelectedItems(ArrayList items, ItemAdapter selectionListener) {
        this.items = items;
        this.selectionListener = selectionListener;
    }
}
