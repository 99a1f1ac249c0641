/*
 * Handles the keyboard action key in the folder-name dialog. On the GO action it passes the typed
 * name, the dialog, the item and the existing folders to
 * PrivateFolderManager.validateAndSaveFolder, which decides whether the name is accepted.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public final class FolderNameEditorActionListener implements TextView.OnEditorActionListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public final LockedItem lockedItem;

    public final EditText editText;

    public final List folders;

    public final TextView errorView;

    public final LockController.FolderOpenListener folderOpenListener;

    public FolderNameEditorActionListener(EditText editText, TextView errorView, androidx.appcompat.app.AlertDialog dialog, LockedItem lockedItem, LockController.FolderOpenListener folderOpenListener, List folders) {
        this.dialog = dialog;
        this.lockedItem = lockedItem;
        this.editText = editText;
        this.folders = folders;
        this.errorView = errorView;
        this.folderOpenListener = folderOpenListener;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any action other than IME_ACTION_GO (2) returns false, so the editor's default handling
        // runs.
        if (actionId != 2) {
            return false;
        }
        // The text is taken as typed, without trimming; the save method's boolean becomes the
        // consumed flag.
        String name = this.editText.getText().toString();
        return PrivateFolderManager.validateAndSaveFolder(this.dialog, this.lockedItem, name, this.folders, this.errorView, this.folderOpenListener);
    }
}
