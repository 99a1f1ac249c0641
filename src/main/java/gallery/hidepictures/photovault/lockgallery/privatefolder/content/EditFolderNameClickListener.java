/*
 * Handles the OK button of the folder rename dialog by logging the entered name, trimming it, and
 * passing it to the shared validation-and-save routine together with the dialog, folder, list of
 * existing items, message view and result handler.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import analytics.UsageTracker;

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import java.util.List;

public final class EditFolderNameClickListener implements View.OnClickListener {
    public final EditText nameInput;
    public  final androidx.appcompat.app.AlertDialog dialog;
    public final LockSnapshot folder;
    public final List items;
    public final TextView messageView;
    public final LockController.LockResultHandler callback;

    @Override
    public void onClick(View view) {
        // Recorded on every click, before validation, so rejected names are counted as well.
        UsageTracker.trackDailyUsage();

        EditText editText = nameInput;
        LogUtils.log("PrivateMediaPortUtils editFolderNameDialog btn_ok click newName before tirm = " +
                editText.getText().toString() + ", after trim = " + editText.getText().toString().trim());

        // Leading and trailing whitespace is removed, so "  Trip  " is validated as "Trip" and a
        // blank entry becomes an empty string.
        String newName = editText.getText().toString().trim();

        androidx.appcompat.app.AlertDialog dlg = this.dialog;
        LockController.LockResultHandler listener = this.callback;

        // The return value is ignored; closing the dialog and showing any error message are left
        // to validateAndSaveFolderName.
        PrivateFolderManager.validateAndSaveFolderName(
                dlg, folder, newName, items, messageView, listener
        );
    }

    public EditFolderNameClickListener(EditText editText, TextView textView, androidx.appcompat.app.AlertDialog dlg,
                                       LockSnapshot lockSnapshot, LockController.LockResultHandler handler,
                                       List list) {
        nameInput  = editText;
        dialog = dlg;
        folder  = lockSnapshot;
        items = list;
        messageView   = textView;
        callback = handler;
    }
}
