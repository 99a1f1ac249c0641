package gallery.hidepictures.photovault.lockgallery.debug;

import android.text.Editable;
import android.text.TextWatcher;

import app.callbacks.CallbackDispatcher;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

/** Listener: Private-mode seconds field → "private_s" pref key */
public final class PrivateSecondsWatcher implements TextWatcher {
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment fragment;

    public PrivateSecondsWatcher(FragmentFeatureDebugBinding binding, FeatureDebugFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String trim = this.binding.editText15.getText().toString();
        // Empty text is skipped, so the old "private_s" value stays. Non-numeric or
        // out-of-range text is skipped the same way.
        if (trim.length() > 0) {
            try {
                CallbackDispatcher.putLong(this.fragment.getHelper(), "private_s", Long.parseLong(trim));
            } catch (NumberFormatException e) {
                // Keep the previous "private_s" value.
            }
        }
    }
}
