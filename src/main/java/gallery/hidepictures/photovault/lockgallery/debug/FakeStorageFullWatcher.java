/*
 * Turns each edit of one feature-debug text field into a stored int preference through
 * PreferenceStore.putInt. It reads the bound field rather than the Editable it is given.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.text.Editable;
import android.text.TextWatcher;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import kotlin.text.StringsKt;
import prefs.PreferenceStore;

/** Listener: fake-restore-storage-full field; invalid or negative input is stored as 0 */
public final class FakeStorageFullWatcher implements TextWatcher {
    public final FragmentFeatureDebugBinding binding;

    public FakeStorageFullWatcher(FragmentFeatureDebugBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String trim = this.binding.editText8.getText().toString();
        // An empty field writes nothing, so clearing it keeps the previous stored value instead of
        // resetting it to 0.
        if (trim.length() > 0) {
            Integer toIntOrNull = StringsKt.toIntOrNull(trim);
            // toIntOrNull yields null for text such as "abc" or "99999999999", which becomes 0;
            // "-5" parses and is then raised to 0 below.
            int digit = toIntOrNull != null ? toIntOrNull.intValue() : 0;
            if (digit < 0) {
                digit = 0;
            }
            PreferenceStore.putInt(digit, "debug_fake_restore_storage_full_internal_mb");
        }
    }
}
