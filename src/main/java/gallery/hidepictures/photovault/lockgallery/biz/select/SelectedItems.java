package gallery.hidepictures.photovault.lockgallery.biz.select;

import app.click.BindingAdapter;

import java.util.ArrayList;

/**
 * Pairs the selected items list with its selection listener adapter.
 */
public final class SelectedItems {
    public final ArrayList items;
    public final BindingAdapter selectionListener;

    public SelectedItems(ArrayList items, BindingAdapter selectionListener) {
        this.items = items;
        this.selectionListener = selectionListener;
    }
}
