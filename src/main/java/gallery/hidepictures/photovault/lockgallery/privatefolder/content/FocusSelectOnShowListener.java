/*
 * When the dialog appears, focuses the text field, selects its whole content so typing replaces
 * it, and asks the input method to show the keyboard.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusSelectOnShowListener implements DialogInterface.OnShowListener {
    public final EditText input;

    public FocusSelectOnShowListener(EditText editText) {
        input = editText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        input.requestFocus();
        input.selectAll();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        Object object = input.getContext().getSystemService("input_method");
        InputMethodManager inputmethodmanager = (InputMethodManager) object;
        // Flag 1 is SHOW_IMPLICIT, a request the input method may decline.
        inputmethodmanager.showSoftInput(input, 1);
    }
}
