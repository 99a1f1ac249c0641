/*
 * When the watched view gains focus, makes the dialog's keyboard always visible.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.view.View;
import android.view.Window;

public final class SoftInputFocusListener implements View.OnFocusChangeListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public SoftInputFocusListener(androidx.appcompat.app.AlertDialog builder) {
        dialog = builder;
    }

    @Override
    public final void onFocusChange(View view, boolean isFocused) {
        // Losing focus changes nothing; the mode set earlier stays in effect.
        if (isFocused) {
            Window window = dialog.getWindow();
            // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, which keeps the keyboard shown while the
            // window has focus.
            window.setSoftInputMode(5);
        }
    }
}
