/*
 * On a dialog button press, trims the text of one input field, passes it to the callback and then
 * dismisses the dialog. Text made only of spaces reaches the callback as an empty string.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.DialogInterface;
import android.widget.EditText;

public final class InputConfirmListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final InputDialogCallback callback;

    public InputConfirmListener(EditText editText, InputDialogCallback inputDialogCallback) {
        this.input = editText;
        this.callback = inputDialogCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String text = kotlin.text.StringsKt.trim((CharSequence) this.input.getText().toString()).toString();
        this.callback.invoke(text);
        dialogInterface.dismiss();
    }
}
