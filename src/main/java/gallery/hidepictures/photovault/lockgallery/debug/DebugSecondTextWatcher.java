/*
 * Watches editText6 and saves its number as a long under clean_s through FileWriter.saveValue. The
 * non-zero index of DebugHourTextWatcher writes the same key from editText5, so whichever field
 * was edited last sets the value.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;

import storage.FileWriter;

import org.jetbrains.annotations.Nullable;

public final class DebugSecondTextWatcher implements TextWatcher {
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment parent;

    public DebugSecondTextWatcher(FragmentFeatureDebugBinding binding, FeatureDebugFragment debugFeatureFragment) {
        this.binding = binding;
        this.parent = debugFeatureFragment;
    }

    @Override
    public final void afterTextChanged(@Nullable Editable editable) {
        EditText editText = binding.editText6;
        String string = editText.getText().toString();
        // An empty field writes nothing and keeps the earlier value.
        if (string.length() > 0) {
            AppSettings appSettings2 = parent.getPrefsHelper();
            long parseLong;
            // Input that parseLong rejects, such as "1.5" or "-", returns early with no write.
            try {
                parseLong = Long.parseLong(string);
            } catch (NumberFormatException e) {
                return;
            }
            appSettings2.getClass();
            FileWriter.saveValue(parseLong, "clean_s");
        }
    }

    /**
     * Only the finished text is used, so the earlier callbacks are empty.
     */
    @Override
    public final void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }
}
