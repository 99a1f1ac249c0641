/*
 * Pairs a list of items with an ItemAdapter; both references are stored as given in final fields.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import app.list.ItemAdapter;

import java.util.ArrayList;

public final class SelectionHolder {
    public final ArrayList items;
    public final ItemAdapter folder;

    public SelectionHolder(ArrayList items, ItemAdapter folder) {
        this.items = items;
        this.folder = folder;
    }
}
