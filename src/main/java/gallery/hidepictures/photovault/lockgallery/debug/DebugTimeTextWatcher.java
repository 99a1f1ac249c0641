/*
 * Two text watchers share this class, chosen by the index given at construction. Index 0 reads
 * editText2 and saves a long under clean_h. Any other index reads editText17 and saves a long
 * under private_s. Both go through the static FileWriter.saveValue, and empty or unparseable text
 * saves nothing.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;

import storage.FileWriter;

public final class DebugTimeTextWatcher implements TextWatcher {
    public final int caseIndex;
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment parent;

    public DebugTimeTextWatcher(int i, FragmentFeatureDebugBinding binding, FeatureDebugFragment debugFeatureFragment) {
        this.caseIndex = i;
        this.binding = binding;
        this.parent = debugFeatureFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (caseIndex) {
            case 0:
                EditText editText = binding.editText2;
                String string = editText.getText().toString();
                // An empty field is ignored, so clearing it keeps the earlier clean_h.
                if (string.length() > 0) {
                    AppSettings appSettings2 = this.parent.getPrefsHelper();
                    long parseLong;
                    // A value parseLong rejects, such as "7h" or "99999999999999999999", returns
                    // early with nothing stored.
                    try {
                        parseLong = Long.parseLong(string);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    appSettings2.getClass();
                    FileWriter.saveValue(parseLong, "clean_h");
                    return;
                }
                return;
            default:
                EditText secondsText = binding.editText17;
                String string2 = secondsText.getText().toString();
                // As with index 0, an empty editText17 stores nothing.
                if (string2.length() > 0) {
                    AppSettings appSettings3 = this.parent.getPrefsHelper();
                    long parseLong2;
                    // Unparseable text ends the call, and private_s keeps its previous value.
                    try {
                        parseLong2 = Long.parseLong(string2);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    appSettings3.getClass();
                    FileWriter.saveValue(parseLong2, "private_s");
                    return;
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Neither index acts before or during a change, only after it.
        switch (caseIndex) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (caseIndex) {
            case 0:
                break;
            default:
                break;
        }
    }
}
