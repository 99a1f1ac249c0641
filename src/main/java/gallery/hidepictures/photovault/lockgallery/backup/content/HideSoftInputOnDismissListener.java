/*
 * Closes the soft keyboard when the dialog is dismissed. The edit text's window token names the
 * window whose input is hidden, and flags 0 request no special hiding behaviour.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class HideSoftInputOnDismissListener implements DialogInterface.OnDismissListener {
    public final EditText editText;

    public HideSoftInputOnDismissListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        EditText editText = this.editText;
        ((InputMethodManager) editText.getContext().getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
