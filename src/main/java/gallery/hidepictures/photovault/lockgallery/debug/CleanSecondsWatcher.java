package gallery.hidepictures.photovault.lockgallery.debug;

import android.text.Editable;
import android.text.TextWatcher;

import app.callbacks.CallbackDispatcher;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

/** Listener: Clean seconds field → "clean_s" pref key */
public final class CleanSecondsWatcher implements TextWatcher {
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment fragment;

    public CleanSecondsWatcher(FragmentFeatureDebugBinding binding, FeatureDebugFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String trim = this.binding.editText6.getText().toString();
        // Empty text is skipped, so the old "clean_s" value stays. Non-numeric or
        // out-of-range text is skipped the same way.
        if (trim.length() > 0) {
            try {
                CallbackDispatcher.putLong(this.fragment.getHelper(), "clean_s", Long.parseLong(trim));
            } catch (NumberFormatException e) {
                // Keep the previous "clean_s" value.
            }
        }
    }
}
