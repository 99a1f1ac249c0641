/*
 * One click listener for two debug buttons, chosen by kind: kind 0 flips a switch on the feature
 * debug screen, and any other kind leaves NewDebugActivity for DebugActivity.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

public final class DebugClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its type must match kind: FragmentFeatureDebugBinding for 0, NewDebugActivity otherwise.
     */
    public final Object owner;

    public DebugClickListener(Object obj, int i2) {
        this.kind = i2;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SwitchCompat switchCompat = ((FragmentFeatureDebugBinding) this.owner).toggle24;
                // setChecked also fires the switch's own change listener, if one is set.
                switchCompat.setChecked(!switchCompat.isChecked());
                return;
            default:
                NewDebugActivity newDebugActivity = (NewDebugActivity) this.owner;
                newDebugActivity.startActivity(new Intent(newDebugActivity, DebugActivity.class));
                // finish removes NewDebugActivity, so Back from DebugActivity does not return to
                // it.
                newDebugActivity.finish();
                return;
        }
    }
}
