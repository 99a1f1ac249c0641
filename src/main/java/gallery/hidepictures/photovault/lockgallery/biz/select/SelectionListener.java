/*
 * Contract for reporting how many items are selected and for being told when the selection
 * changes.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

public interface SelectionListener {
    int getSelectedCount();

    void onSelectionChanged();
}
