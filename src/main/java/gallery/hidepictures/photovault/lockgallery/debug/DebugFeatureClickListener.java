/*
 * Handles two buttons on the feature debug screen, told apart by which constructor built the
 * listener. Action 0 reads a whole number from editText18, stores it as the junk-scan timeout and
 * confirms with a toast. Action 1 inverts the feedback_star flag and shows the new value on
 * switchCompat15. Both branches reach storage through the owner's PrefsHelper and the static
 * PrefsHelper writers.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.view.View;
import android.widget.EditText;

import app.callbacks.TextFormatter;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils;
import settings.PrefsHelper;

public final class DebugFeatureClickListener implements View.OnClickListener {
    /**
     * This is 0 or 1, set only by the constructors and never passed in.
     */
    public final int action;
    public final FeatureDebugFragment owner;
    public final FragmentFeatureDebugBinding binding;

    /**
     * Passing the binding first selects action 0, the timeout entry.
     */
    public DebugFeatureClickListener(FragmentFeatureDebugBinding binding, FeatureDebugFragment owner) {
        this.action = 0;
        this.binding = binding;
        this.owner = owner;
    }

    /**
     * Passing the owner first selects action 1, the feedback star toggle. The two constructors
     * differ only in parameter order.
     */
    public DebugFeatureClickListener(FeatureDebugFragment owner, FragmentFeatureDebugBinding binding) {
        this.action = 1;
        this.owner = owner;
        this.binding = binding;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FragmentFeatureDebugBinding binding = this.binding;
                EditText editText = binding.editText18;
                // Empty or non-numeric text is ignored and nothing is stored. A valid number is
                // saved as seconds and echoed in the toast.
                int i;
                try {
                    i = Integer.parseInt(editText.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                FeatureDebugFragment owner = this.owner;
                // Calling getClass throws NullPointerException if getPrefsHelper returns null, and
                // it does so before the static write runs.
                owner.getPrefsHelper().getClass();
                // Zero and negative values parse without error and are stored as given. For
                // example, "30" stores 30, and 30 is passed with the prefix and the seconds suffix
                // to buildThreeParts for the toast.
                PrefsHelper.putInt(i, "debug_junk_scan_timeout");
                ToastUtils.showToastText(
                    owner.requireContext(),
                    TextFormatter.buildThreeParts(i, "设置成功，当前超时时间为：", " 秒"),
                    true,
                    false,
                    false
                );
                return;
            }
            default: {
                FeatureDebugFragment owner = this.owner;
                // The current flag is read with a default of false and then inverted, so an unset
                // flag becomes true on the first click.
                boolean newState = !owner.getPrefsHelper().getBoolean2("feedback_star", false);
                owner.getPrefsHelper().getClass();
                PrefsHelper.putBoolean("feedback_star", newState);
                // The switch is set from the computed value rather than re-read from storage.
                this.binding.switchCompat15.setChecked(newState);
                return;
            }
        }
    }
}
