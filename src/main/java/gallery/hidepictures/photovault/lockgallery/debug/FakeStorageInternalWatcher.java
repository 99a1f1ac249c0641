/*
 * Reads editText8 after each edit and saves it as a whole number of megabytes under
 * debug_fake_restore_storage_full_internal_mb. Text that is not a valid int, or is negative, is
 * saved as 0 rather than skipped.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

import kotlin.text.StringsKt;

import storage.FileWriter;

import org.jetbrains.annotations.Nullable;

public final class FakeStorageInternalWatcher implements TextWatcher {
    public final FragmentFeatureDebugBinding binding;

    public FakeStorageInternalWatcher(FragmentFeatureDebugBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(@Nullable Editable editable) {
        EditText editText = this.binding.editText8;
        String str = editText.getText().toString();
        // Only an empty field leaves the stored value unchanged. Every other text leads to a
        // write.
        if (str.length() > 0) {
            // toIntOrNull returns null for text outside the int range or not an integer: "abc" and
            // "3000000000" both give null, so 0 is saved.
            Integer parsed = StringsKt.toIntOrNull(str);
            int i = 0;
            if (parsed != null) {
                int intValue = parsed.intValue();
                // Negative sizes become 0: "-7" is saved as 0.
                if (intValue < 0) {
                    intValue = 0;
                }
                i = intValue;
            }
            FileWriter.saveValue(i < 0 ? 0 : i, "debug_fake_restore_storage_full_internal_mb");
        }
    }

    @Override
    public final void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }
}
