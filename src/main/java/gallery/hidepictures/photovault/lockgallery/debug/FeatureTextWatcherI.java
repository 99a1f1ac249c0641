/*
 * Stores one of two numeric fields of the feature debug page as a long by calling
 * CallbackDispatcher.putLong with the fragment's helper. The kind passed to the constructor
 * chooses both the field and the key. On every edit the whole field text is re-read from the
 * binding, not from the Editable argument, and only text that parses is written.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.text.Editable;
import android.text.TextWatcher;

import app.callbacks.CallbackDispatcher;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

/** Listener: kind 0 stores the "clean_m" field, any other kind the "private_s" field */
public final class FeatureTextWatcherI implements TextWatcher {
    /**
     * 0 selects editText4 with "clean_m"; any other value selects editText16 with "private_s".
     */
    public final int kind;
    public final FragmentFeatureDebugBinding binding;
    /**
     * Supplies the helper on each write.
     */
    public final FeatureDebugFragment fragment;

    public FeatureTextWatcherI(int kind, FragmentFeatureDebugBinding binding, FeatureDebugFragment fragment) {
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
                String trim = this.binding.editText4.getText().toString();
                // A cleared field leaves the stored value unchanged instead of writing 0.
                if (trim.length() > 0) {
                    // Non-numeric or overflowing text, like an empty field, writes nothing and keeps
                    // the old value.
                    try {
                        CallbackDispatcher.putLong(this.fragment.getHelper(), "clean_m", Long.parseLong(trim));
                    } catch (NumberFormatException e) {
                        // Keep the previous "clean_m" value.
                    }
                }
                return;
            }
            default: {
                String trim = this.binding.editText16.getText().toString();
                // Empty text writes nothing here either.
                if (trim.length() > 0) {
                    try {
                        // "9223372036854775808" is one past Long.MAX_VALUE, so it throws and
                        // "private_s" keeps its old value.
                        CallbackDispatcher.putLong(this.fragment.getHelper(), "private_s", Long.parseLong(trim));
                    } catch (NumberFormatException e) {
                        // Keep the previous "private_s" value.
                    }
                }
                return;
            }
        }
    }
}
