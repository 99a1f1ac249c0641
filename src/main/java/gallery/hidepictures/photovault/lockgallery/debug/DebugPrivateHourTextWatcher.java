package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;

import storage.FileWriter;

import org.jetbrains.annotations.Nullable;

/**
 * Watches editText12 and saves its number as a long under private_h through FileWriter.saveValue.
 * Other code reads private_h back, together with private_m and private_s, when it reschedules the
 * private reminder.
 */
public final class DebugPrivateHourTextWatcher implements TextWatcher {
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment parent;

    public DebugPrivateHourTextWatcher(FragmentFeatureDebugBinding binding, FeatureDebugFragment debugFeatureFragment) {
        this.binding = binding;
        this.parent = debugFeatureFragment;
    }

    @Override
    public final void afterTextChanged(@Nullable Editable editable) {
        EditText editText = binding.editText12;
        String string = editText.getText().toString();
        // An empty field is skipped, so clearing it keeps the value saved before.
        if (string.length() > 0) {
            AppSettings appSettings2 = parent.getPrefsHelper();
            long parseLong;
            // Text that parseLong cannot read, such as "12a" or a value beyond
            // 9223372036854775807, ends the call without saving.
            try {
                parseLong = Long.parseLong(string);
            } catch (NumberFormatException e) {
                return;
            }
            appSettings2.getClass();
            FileWriter.saveValue(parseLong, "private_h");
        }
    }

    /**
     * Only the finished text is used, so the earlier callbacks stay empty.
     */
    @Override
    public final void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }
}
