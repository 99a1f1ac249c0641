/*
 * Watches two numeric fields on the feature debug screen and stores their values in the helper's
 * SharedPreferences after each edit. Kind 0 reads editText7 into "hide_nav_bar_debug", and any
 * other kind reads editText3 into "clean_m". Only afterTextChanged does work; the before and on
 * callbacks route to empty methods for every kind. The text is read from the binding, not from the
 * Editable argument, so a watcher must be attached to the field that matches its kind.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;

import app.callbacks.CallbackDispatcher;
import app.events.AppPreferences;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

public final class DebugTextWatcher implements TextWatcher {
    /**
     * Chooses the field and key in afterTextChanged; values 1 and 2 make a difference only in the
     * empty before/on dispatch.
     */
    public final int kind;
    public final FeatureDebugFragment owner;
    public final FragmentFeatureDebugBinding binding;

    /**
     * These four methods have empty bodies, so every before/on callback does nothing whatever its
     * kind.
     */
    private void ignoreFirst(int i2, int i3, int i4, CharSequence charSequence) {
    }
    private void ignoreSecond(int i2, int i3, int i4, CharSequence charSequence) {
    }
    private void ignoreThird(int i2, int i3, int i4, CharSequence charSequence) {
    }
    private void ignoreFourth(int i2, int i3, int i4, CharSequence charSequence) {
    }

    /**
     * Argument order is kind, binding, then fragment.
     */
    public DebugTextWatcher(int i2, FragmentFeatureDebugBinding fragmentFeatureDebugBinding, FeatureDebugFragment featureDebugFragment) {
        this.kind = i2;
        this.binding = fragmentFeatureDebugBinding;
        this.owner = featureDebugFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                FragmentFeatureDebugBinding fragmentFeatureDebugBinding = this.binding;
                FeatureDebugFragment featureDebugFragment = this.owner;
                // An empty field is skipped. Text that is not a valid integer throws
                // NumberFormatException.
                String obj = fragmentFeatureDebugBinding.editText7.getText().toString();
                if (obj.length() > 0) {
                    // Example: typing "250" replaces the text with "100" and moves the cursor to
                    // its end. setText fires afterTextChanged again inside this call, and that
                    // inner pass sees "100", which is not above 100, so it stores 100 and goes no
                    // deeper.
                    if (new BigInteger(obj).compareTo(BigInteger.valueOf(100)) > 0) {
                        fragmentFeatureDebugBinding.editText7.setText("100");
                        EditText editText7 = fragmentFeatureDebugBinding.editText7;
                        editText7.setSelection(editText7.getText().length());
                    }
                    AppPreferences m2 = featureDebugFragment.getHelper();
                    // values above 100 are capped like the text field
                    int parseInt = new BigInteger(obj).min(BigInteger.valueOf(100)).intValue();
                    SharedPreferences.Editor edit = m2.getPrefs().edit();
                    // apply writes asynchronously; the new value is visible in memory at once.
                    edit.putInt("hide_nav_bar_debug", parseInt).apply();
                    return;
                }
                return;
            default:
                FragmentFeatureDebugBinding fragmentFeatureDebugBinding2 = this.binding;
                FeatureDebugFragment featureDebugFragment2 = this.owner;
                // This branch always reads editText3, whichever field fired.
                String obj2 = fragmentFeatureDebugBinding2.editText3.getText().toString();
                if (obj2.length() > 0) {
                    // Stores the minute value without any range check, so any long that parses,
                    // for example 75, is saved as is; text that does not parse is skipped.
                    try {
                        CallbackDispatcher.putLong(featureDebugFragment2.getHelper(), "clean_m", Long.parseLong(obj2));
                    } catch (NumberFormatException e) {
                        // Keep the previous "clean_m" value.
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        switch (this.kind) {
            case 0:
                ignoreFirst(i2, i3, i4, charSequence);
                return;
            case 1:
                ignoreSecond(i2, i3, i4, charSequence);
                return;
            case 2:
                ignoreThird(i2, i3, i4, charSequence);
                return;
            // Kinds above 2 share the last empty method.
            default:
                ignoreFourth(i2, i3, i4, charSequence);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        switch (this.kind) {
            case 0:
                ignoreFirst(i2, i3, i4, charSequence);
                return;
            case 1:
                ignoreSecond(i2, i3, i4, charSequence);
                return;
            case 2:
                ignoreThird(i2, i3, i4, charSequence);
                return;
            default:
                ignoreFourth(i2, i3, i4, charSequence);
                return;
        }
    }
}
