/*
 * Shares one click listener between DebugActivity and FeatureDebugFragment controls by storing an
 * untyped target and casting it for each action. Code 0 shows a four-option PermissionDialogHelper
 * dialog. Code 1 flips the "DEBUG_ABTEST" preference and mirrors it on a switch. Any other code
 * toggles switchCompat12 in a FragmentFeatureDebugBinding.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PermissionDialogHelper;
import kotlin.collections.CollectionsKt;
import model.OptionItem;
import app.dispatch7.AppDatabases;
import app.settings.PinnedFolders;
import app.story.FunctionDispatcher;

import java.util.ArrayList;

public final class DebugSwitchClickListener3 implements View.OnClickListener {
    public final int action;
    /**
     * Must be a DebugActivity for codes 0 and 1 and a FragmentFeatureDebugBinding for any other
     * code; a mismatch throws ClassCastException on click.
     */
    public final Object target;

    public DebugSwitchClickListener3(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                int i = DebugActivity.DEFAULT_INDEX;
                ArrayList items = CollectionsKt.arrayListOf(new OptionItem[]{new OptionItem("测试1", "", true, false), new OptionItem("测试2", "", false, true), new OptionItem("测试3", "", false, false), new OptionItem("测试4", "", false, false)});
                // The selection is a new OptionItem with the second entry's label and flags, not
                // the list element itself.
                OptionItem selected = new OptionItem("测试2", "", false, true);
                FunctionDispatcher functionDispatcher = new FunctionDispatcher(18);
                DebugActivity debugActivity = (DebugActivity) obj;
                new PermissionDialogHelper(debugActivity, items, selected, DebugCallbacks.unit1(functionDispatcher)).showDialog();
                return;
            case 1:
                int i2 = DebugActivity.DEFAULT_INDEX;
                DebugActivity debugActivity2 = (DebugActivity) obj;
                // A missing key reads as false, so the first click stores true and sets the switch
                // on.
                boolean z = !AppDatabases.getPreferences(debugActivity2).getBoolean("DEBUG_ABTEST", false);
                AppDatabases.getPreferences(debugActivity2);
                PinnedFolders.putBoolean("DEBUG_ABTEST", z);
                debugActivity2.getBinding().switchCompat9.setChecked(z);
                return;
            default:
                SwitchCompat switchCompat = ((FragmentFeatureDebugBinding) obj).switchCompat12;
                // Because setChecked changes the state here, it triggers the switch's own change
                // listener if one is set, so this click behaves like tapping the switch.
                switchCompat.setChecked(!switchCompat.isChecked());
                return;
        }
    }
}
