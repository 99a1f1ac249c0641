/*
 * Handles the rename dialog's OK button. It records an analytics event and logs the name before
 * and after trimming. It then validates and saves the trimmed name through PrivateFolderManager,
 * and ignores the boolean result.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.events.Analytics;
import logging.Logger2;

import java.util.List;

// 重命名
public final class RenameFolderClickListener implements View.OnClickListener {
    public final EditText editText;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final LockedItem lockedItem;
    public final List folders;
    public final TextView errorView;
    public final LockController.FolderOpenListener folderOpenListener;

    public RenameFolderClickListener(EditText editText, TextView errorView, androidx.appcompat.app.AlertDialog dialog, LockedItem lockedItem, LockController.FolderOpenListener folderOpenListener, List folders) {
        this.editText = editText;
        this.dialog = dialog;
        this.lockedItem = lockedItem;
        this.folders = folders;
        this.errorView = errorView;
        this.folderOpenListener = folderOpenListener;
    }

    @Override
    public void onClick(View view) {
        Analytics.track();
        // Logging both forms shows whether leading or trailing spaces played a part when a name is
        // rejected.
        StringBuilder sb = new StringBuilder("PrivateVideoUtils editFolderNameDialog btn_ok click newName before tirm = ");
        EditText editText = this.editText;
        sb.append(editText.getText().toString());
        sb.append(", after trim = ");
        sb.append(editText.getText().toString().trim());
        Logger2.log(sb.toString());
        // Trimming here means "  Trip " is checked and saved as "Trip", while an all-space entry
        // becomes empty.
        String trim = editText.getText().toString().trim();
        PrivateFolderManager.validateAndSaveFolder(this.dialog, this.lockedItem, trim, this.folders, this.errorView, this.folderOpenListener);
    }
}
