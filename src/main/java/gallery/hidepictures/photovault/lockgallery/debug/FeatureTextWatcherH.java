/*
 * Stores one of two numeric fields of the feature debug page as a long through
 * CallbackDispatcher.putLong and the fragment's helper. The kind fixed at construction picks the
 * field and the key. Each edit re-reads the whole field from the binding, ignoring the passed
 * Editable, and writes only when the text parses.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.text.Editable;
import android.text.TextWatcher;

import app.callbacks.CallbackDispatcher;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

/** Listener: kind 0 stores the "clean_h" field, any other kind the "private_m" field */
public final class FeatureTextWatcherH implements TextWatcher {
    /**
     * 0 selects editText2 with "clean_h"; every other value, including negatives, selects
     * editText14 with "private_m".
     */
    public final int kind;
    public final FragmentFeatureDebugBinding binding;
    /**
     * getHelper is called on every accepted edit rather than once at construction.
     */
    public final FeatureDebugFragment fragment;

    public FeatureTextWatcherH(int kind, FragmentFeatureDebugBinding binding, FeatureDebugFragment fragment) {
        this.kind = kind;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0: {
                String trim = this.binding.editText2.getText().toString();
                // An empty field is skipped rather than stored as 0.
                if (trim.length() > 0) {
                    // Non-digit or out-of-range text such as "-" or "1.5" is skipped and keeps the
                    // old value.
                    try {
                        // "12" stores 12; "+12" also parses to 12, because Long.parseLong accepts
                        // a leading plus sign.
                        CallbackDispatcher.putLong(this.fragment.getHelper(), "clean_h", Long.parseLong(trim));
                    } catch (NumberFormatException e) {
                        // Keep the previous "clean_h" value.
                    }
                }
                return;
            }
            default: {
                String trim = this.binding.editText14.getText().toString();
                // Same rules as the kind 0 branch: empty text is skipped, and "007" stores 7.
                if (trim.length() > 0) {
                    try {
                        CallbackDispatcher.putLong(this.fragment.getHelper(), "private_m", Long.parseLong(trim));
                    } catch (NumberFormatException e) {
                        // Keep the previous "private_m" value.
                    }
                }
                return;
            }
        }
    }
}
