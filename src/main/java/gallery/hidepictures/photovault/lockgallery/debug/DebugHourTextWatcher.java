/*
 * Two text watchers for the feature debug screen share this class, chosen by the index given at
 * construction. Index 0 reads editText7, caps the number at 100 and stores it as an int under
 * hide_nav_bar_debug. Any other index reads editText5 and stores a long under clean_s. An empty
 * field writes nothing. Only afterTextChanged does any work.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;

import app.settings.PinnedFolders;

import storage.FileWriter;

public final class DebugHourTextWatcher implements TextWatcher {
    public final int caseIndex;
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment parent;

    public DebugHourTextWatcher(int i, FragmentFeatureDebugBinding binding, FeatureDebugFragment debugFeatureFragment) {
        this.caseIndex = i;
        this.binding = binding;
        this.parent = debugFeatureFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (caseIndex) {
            case 0:
                EditText inputText = binding.editText7;
                String string = inputText.getText().toString();
                // new BigInteger accepts only an optional sign followed by digits. Any other text
                // makes it throw NumberFormatException, and nothing in this method catches it.
                if (string.length() > 0) {
                    BigInteger value = new BigInteger(string);
                    // setText fires this watcher again. The nested call reads "100", which is not
                    // above the cap, stores 100 and returns, so the nesting stops after one level.
                    if (value.compareTo(BigInteger.valueOf(100)) > 0) {
                        inputText.setText("100");
                        EditText cappedText = binding.editText7;
                        // Puts the cursor after the last character of the replaced text.
                        cappedText.setSelection(cappedText.getText().length());
                    }
                    // The lower clamp keeps intValue from wrapping: -5000000000 is stored as
                    // -2147483648.
                    AppSettings appSettings2 = this.parent.getPrefsHelper();
                    // string still holds the text read before the cap, so the cap is applied here too:
                    // typing 250 stores 100.
                    int parseInt = value.min(BigInteger.valueOf(100)).max(BigInteger.valueOf(Integer.MIN_VALUE)).intValue();
                    appSettings2.getClass();
                    PinnedFolders.putInt(parseInt, "hide_nav_bar_debug");
                    return;
                }
                return;
            default:
                EditText secondsText = binding.editText5;
                String string2 = secondsText.getText().toString();
                if (string2.length() > 0) {
                    AppSettings appSettings3 = this.parent.getPrefsHelper();
                    // Clamping to the long range before longValue keeps large input exact at the
                    // edge: 99999999999999999999 is stored as 9223372036854775807.
                    long parseLong = new BigInteger(string2).min(BigInteger.valueOf(Long.MAX_VALUE)).max(BigInteger.valueOf(Long.MIN_VALUE)).longValue();
                    appSettings3.getClass();
                    FileWriter.saveValue(parseLong, "clean_s");
                    return;
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Neither index does anything before or during a change.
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
