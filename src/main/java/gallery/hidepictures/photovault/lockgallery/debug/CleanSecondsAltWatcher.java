package gallery.hidepictures.photovault.lockgallery.debug;

import android.text.Editable;
import android.text.TextWatcher;

import app.callbacks.CallbackDispatcher;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

/** Listener: Clean seconds field (alt binding) → "clean_s" pref key */
public final class CleanSecondsAltWatcher implements TextWatcher {
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment fragment;

    public CleanSecondsAltWatcher(FragmentFeatureDebugBinding binding, FeatureDebugFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String trim = this.binding.editText5.getText().toString();
        if (trim.length() > 0) {
            // This watcher reads editText5 and writes the same "clean_s" key as
            // CleanSecondsWatcher, so the last edit wins. Empty, non-numeric or out-of-range text
            // is skipped.
            try {
                CallbackDispatcher.putLong(this.fragment.getHelper(), "clean_s", Long.parseLong(trim));
            } catch (NumberFormatException e) {
                // Keep the previous "clean_s" value.
            }
        }
    }
}
