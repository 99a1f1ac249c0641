/*
 * On a dialog button press, reads two text fields and trims surrounding whitespace from each. It
 * passes both strings to the two-argument handler in field order, then dismisses the dialog.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.functions.Function2;

public final class ConfirmInputListener implements DialogInterface.OnClickListener {
    public final EditText firstInput;
    public final EditText secondInput;
    public final Function2<? super String, ? super String, ?> handler;

    public ConfirmInputListener(EditText editText, EditText editText2, Function2<? super String, ? super String, ?> inputSubmitHandler) {
        this.firstInput = editText;
        this.secondInput = editText2;
        this.handler = inputSubmitHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String first = kotlin.text.StringsKt.trim((CharSequence) this.firstInput.getText().toString()).toString();
        String second = kotlin.text.StringsKt.trim((CharSequence) this.secondInput.getText().toString()).toString();
        // The handler runs before dismiss, so it sees the dialog still open; if the handler
        // throws, the dismiss is never reached.
        this.handler.invoke(first, second);
        dialogInterface.dismiss();
    }
}
