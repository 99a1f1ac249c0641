/*
 * Opens a NewFolderDialogBuilder over the folder items. It uses the given title only when the
 * pager's selectedIndex is 0 or less, and otherwise a string resource of the owner's activity. The
 * choice is handled by a kind 1 SelectionCallback holding the same items, PagerPosition, owner and
 * ListOptionsDialog, so the dialog and the handling of its result share one PagerPosition.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.dispatch4.SelectionCallback;
import app.email.ListOptionsDialog;
import app.ui.adapters.PagerPosition;
import app.utils.DialogAction;
import gallery.hidepictures.photovault.lockgallery.dialog.NewFolderDialogBuilder;
import np.NPFog;

public final class ShowSelectionDialogAction implements DialogAction {
    public final String title;
    public final PagerPosition state;
    public final LockFilesManager owner;
    public final ArrayList items;
    public final ListOptionsDialog listener;

    public ShowSelectionDialogAction(String title, PagerPosition state, LockFilesManager owner, ArrayList items, ListOptionsDialog listener) {
        this.title = title;
        this.state = state;
        this.owner = owner;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void perform() {
        PagerPosition state2 = state;
        int checkedPos = state2.selectedIndex;
        LockFilesManager outer = owner;
        // Example: selectedIndex 0 keeps the passed title, while 2 switches to the resource
        // string.
        String title2 = checkedPos > 0 ? outer.activity.getString(NPFog.d(2126240689)) : title;
        FragmentActivity activity = outer.activity;
        ArrayList files = items;
        new NewFolderDialogBuilder(activity, files, title2, false, new SelectionCallback(files, state2, outer, listener, 1));
    }
}
