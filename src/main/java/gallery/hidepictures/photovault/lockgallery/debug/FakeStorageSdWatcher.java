/*
 * Reads editText9 after each edit and saves it in megabytes under
 * debug_fake_restore_storage_full_sd_mb. Bad or negative input is saved as 0 rather than ignored.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

import kotlin.text.StringsKt;

import storage.FileWriter;

import org.jetbrains.annotations.Nullable;

public final class FakeStorageSdWatcher implements TextWatcher {
    public final FragmentFeatureDebugBinding binding;

    public FakeStorageSdWatcher(FragmentFeatureDebugBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(@Nullable Editable editable) {
        EditText editText = this.binding.editText9;
        String str = editText.getText().toString();
        // An empty field writes nothing. Every other text causes a write.
        if (str.length() > 0) {
            // Null here means the text is not an int. "12x" and "5000000000" both end up as 0.
            Integer parsed = StringsKt.toIntOrNull(str);
            int i = 0;
            if (parsed != null) {
                int intValue = parsed.intValue();
                // Clamps negatives to zero: "-20" is saved as 0.
                if (intValue < 0) {
                    intValue = 0;
                }
                i = intValue;
            }
            FileWriter.saveValue(i < 0 ? 0 : i, "debug_fake_restore_storage_full_sd_mb");
        }
    }

    @Override
    public final void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }
}
