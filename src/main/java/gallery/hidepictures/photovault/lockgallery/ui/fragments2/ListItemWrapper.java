/*
 * Immutable holder for one ConfirmDialog reference, set in the constructor; it has no behavior.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import app.email.ConfirmDialog;

public final class ListItemWrapper {
    public final ConfirmDialog item;

    public ListItemWrapper(ConfirmDialog confirmDialog) {
        this.item = confirmDialog;
    }
}
