/*
 * Reads editText4 after each edit, parses it as a long and saves it under clean_m through the
 * static FileWriter.saveValue. Text that is empty or does not parse leaves the stored value as it
 * was.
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

public final class DebugMinuteTextWatcher implements TextWatcher {
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment parent;

    public DebugMinuteTextWatcher(FragmentFeatureDebugBinding binding, FeatureDebugFragment debugFeatureFragment) {
        this.binding = binding;
        this.parent = debugFeatureFragment;
    }

    @Override
    public final void afterTextChanged(@Nullable Editable editable) {
        EditText editText = binding.editText4;
        String string = editText.getText().toString();
        // Clearing the field writes nothing, so the last saved number remains.
        if (string.length() > 0) {
            AppSettings appSettings2 = parent.getPrefsHelper();
            long parseLong;
            // parseLong rejects spaces, a lone sign and values outside the long range, such as
            // 9223372036854775808. In those cases the method returns early and nothing is saved.
            try {
                parseLong = Long.parseLong(string);
            } catch (NumberFormatException e) {
                return;
            }
            appSettings2.getClass();
            FileWriter.saveValue(parseLong, "clean_m");
        }
    }

    /**
     * Only the final text matters, so the earlier callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }
}
