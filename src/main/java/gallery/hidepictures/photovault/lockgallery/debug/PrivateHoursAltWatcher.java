package gallery.hidepictures.photovault.lockgallery.debug;

import android.text.Editable;
import android.text.TextWatcher;

import app.callbacks.CallbackDispatcher;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

/** Listener: Private-mode hours field (alt binding) → "private_h" pref key */
public final class PrivateHoursAltWatcher implements TextWatcher {
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment fragment;

    public PrivateHoursAltWatcher(FragmentFeatureDebugBinding binding, FeatureDebugFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String trim = this.binding.editText12.getText().toString();
        // This watcher reads editText12 and writes the same "private_h" key as
        // PrivateHoursWatcher, so the last edit wins. Empty, non-numeric or out-of-range text is
        // skipped.
        if (trim.length() > 0) {
            try {
                CallbackDispatcher.putLong(this.fragment.getHelper(), "private_h", Long.parseLong(trim));
            } catch (NumberFormatException e) {
                // Keep the previous "private_h" value.
            }
        }
    }
}
