/*
 * When the watched view gains focus, this sets the dialog window's soft input mode to 5
 * (SOFT_INPUT_STATE_ALWAYS_VISIBLE) so the keyboard opens; losing focus changes nothing.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.view.View;

public final class SoftInputFocusListener implements View.OnFocusChangeListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public SoftInputFocusListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.dialog.getWindow().setSoftInputMode(5);
        }
    }
}
