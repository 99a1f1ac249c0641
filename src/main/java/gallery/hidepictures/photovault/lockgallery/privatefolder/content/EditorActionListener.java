/*
 * Lets the keyboard's Go action in the rename dialog submit the name through the same
 * validation-and-save routine used by the OK button.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final LockSnapshot folder;
    public final EditText nameInput;
    public final List items;
    public final TextView messageView;
    public final LockController.LockResultHandler callback;

    public EditorActionListener(EditText editText,
                                TextView textView, androidx.appcompat.app.AlertDialog dlg,
                                LockSnapshot lockSnapshot, LockController.LockResultHandler handler,
                                List list) {
        dialog = dlg;
        folder  = lockSnapshot;
        nameInput  = editText;
        items = list;
        messageView   = textView;
        callback = handler;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent kEvent) {
        boolean handled = false;
        // 2 is EditorInfo.IME_ACTION_GO; any other action returns false so the system handles it.
        if (i == 2) {
            // Unlike the OK button, this path does not trim the text, so surrounding spaces reach
            // validation.
            String name = nameInput.getText().toString();
            List list = items;
            TextView message = messageView;
            LockController.LockResultHandler listener = callback;
            if (PrivateFolderManager.validateAndSaveFolderName(dialog, folder,
                    name, list, message, listener)) {
                // true consumes the event only when the name was accepted; after a rejection the
                // default editor behaviour still runs.
                handled = true;
            }
        }
        return handled;
    }
}
