/*
 * Hides a message view as soon as the watched text changes, for example clearing an error label
 * while the user edits.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class HideOnTextChangeWatcher implements TextWatcher {
    public final TextView view;

    public HideOnTextChangeWatcher(TextView textView) {
        view = textView;
    }

    @Override
    public final void afterTextChanged(Editable editableText) {
        // 4 is View.INVISIBLE: the view disappears but keeps its space, so the layout does not
        // shift.
        view.setVisibility(4);
        editableText.toString();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int j, int k) {
    }
}
