/*
 * Hides the soft keyboard when the dialog it is attached to is dismissed.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class HideKeyboardOnDismissListener implements DialogInterface.OnDismissListener {
    public final EditText input;

    public HideKeyboardOnDismissListener(EditText editText) {
        input = editText;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object object = input.getContext().getSystemService("input_method");

        InputMethodManager inputManager = (InputMethodManager) object;
        EditText editText = input;

        // Uses the field's window token; flag 0 hides the keyboard regardless of how it was
        // opened.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
