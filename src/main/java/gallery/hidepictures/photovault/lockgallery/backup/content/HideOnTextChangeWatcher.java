/*
 * Hides the given text view each time the watched text changes; only afterTextChanged acts, and
 * the other two callbacks are empty.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

public final class HideOnTextChangeWatcher implements TextWatcher {
    public final TextView textView;

    public HideOnTextChangeWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // INVISIBLE keeps the view's space, so the layout does not shift when it hides.
        this.textView.setVisibility(View.INVISIBLE);
        editable.toString().trim();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
