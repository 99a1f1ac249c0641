/*
 * When the dialog is dismissed, stores in the owner's lastPath the path of the FolderItem at the
 * PagerPosition's selectedIndex. The last picked folder is kept however the dialog was closed.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.gallery.model.FolderItem;
import app.ui.adapters.PagerPosition;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final LockFilesManager owner;
    public final ArrayList items;
    public final PagerPosition state;

    public DialogDismissListener(LockFilesManager owner, ArrayList items, PagerPosition state) {
        this.owner = owner;
        this.items = items;
        this.state = state;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int index = state.selectedIndex;
        // selectedIndex must lie within items, or get throws IndexOutOfBoundsException.
        String selected = ((FolderItem) items.get(index)).getPath();
        owner.lastPath = selected;
    }
}
