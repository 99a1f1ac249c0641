/*
 * When the dialog appears, this gives the edit text focus and selects all its text, so typing
 * replaces it. It then asks the input method to show the soft keyboard with flag 1
 * (SHOW_IMPLICIT).
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class EditTextFocusOnShowListener2 implements DialogInterface.OnShowListener {
    public final EditText editText;

    public EditTextFocusOnShowListener2(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        EditText editText = this.editText;
        // Focus comes first because the input method shows a keyboard only for the focused view.
        editText.requestFocus();
        editText.selectAll();
        ((InputMethodManager) editText.getContext().getSystemService("input_method")).showSoftInput(editText, 1);
    }
}
