/*
 * Handles three DebugActivity buttons by mode. Mode 0 flips the stored
 * "debug_full_ads_show_interval" flag and shows the new value on a switch. Mode 1 shows an
 * option-picker dialog with a single test entry. Any other value does nothing on click.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import java.util.ArrayList;

import app.dispatch4.DefaultVisibleCallback;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PermissionDialogHelper;
import model.OptionItem;
import app.deferred.MediaDatabase;

public final class DebugToggleClickListener2 implements View.OnClickListener {
    public final int mode;
    public final DebugActivity activity;

    public DebugToggleClickListener2(DebugActivity debugActivity, int i) {
        this.mode = i;
        this.activity = debugActivity;
    }

    @Override
    public final void onClick(View view) {
        DebugActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int stability = DebugActivity.STABILITY;
                // The flag is read with a default of false, so when the key is absent the first
                // press stores true and checks the switch.
                boolean enabled = !MediaDatabase.getInstance(activity).getPrefs().getBoolean("debug_full_ads_show_interval", false);
                MediaDatabase.getInstance(activity).getPrefs().edit().putBoolean("debug_full_ads_show_interval", enabled).apply();
                activity.getBinding().switchCompat5.setChecked(enabled);
                return;
            }
            case 1: {
                int stability = DebugActivity.STABILITY;
                // The one entry has both flags true, while the selected item passed next to it has
                // the first flag false.
                ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(new OptionItem[]{new OptionItem("\u6d4b\u8bd51", "", true, true)});
                OptionItem selected = new OptionItem("\u6d4b\u8bd51", "", false, true);
                // The dialog's result goes to this callback object, which DebugCallbacks.unit1
                // wraps before it reaches the helper.
                DefaultVisibleCallback callbacks = new DefaultVisibleCallback(14);
                new PermissionDialogHelper(activity, list, selected, DebugCallbacks.unit1(callbacks)).showDialog();
                return;
            }
            default: {
                int stability = DebugActivity.STABILITY;
                // left out: SdkManager.getInstance().launch with a DebugLaunchCallback (README)
                return;
            }
        }
    }
}
