/*
 * When the dialog is shown, focuses the text field, selects all of its text so typing replaces it,
 * and requests the soft keyboard.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class SelectAllOnShowListener implements DialogInterface.OnShowListener {
    public final EditText input;

    public SelectAllOnShowListener(EditText editText) {
        input = editText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        input.requestFocus();
        input.selectAll();
        Object object = input.getContext().getSystemService("input_method");

        InputMethodManager im = (InputMethodManager) object;
        // Flag 1 is SHOW_IMPLICIT, so the input method may choose not to show.
        im.showSoftInput(input, 1);
    }
}
