/*
 * Handles checked changes for two unrelated switches chosen by kind. Kind 0 sets or flips bit 16
 * of the debug flags held by the FeatureDebugFragment helper. Any other kind forwards an
 * unlock-by-fingerprint action from PrivateFolderMoreBottomDialog.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog;

public final class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public DebugSwitchListener(Object obj, int i2) {
        this.kind = i2;
        this.owner = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                FeatureDebugFragment featureDebugFragment = (FeatureDebugFragment) this.owner;
                if (z) {
                    // OR sets bit 16 and keeps the other bits; for example, flags 3 become 19.
                    featureDebugFragment.getHelper().setDebugFlags(featureDebugFragment.getHelper().getDebugFlags() | 16);
                    return;
                } else {
                    // XOR flips bit 16: flags 19 become 3.
                    featureDebugFragment.getHelper().setDebugFlags(featureDebugFragment.getHelper().getDebugFlags() ^ 16);
                    return;
                }
            default:
                ((PrivateFolderMoreBottomDialog) this.owner).getOnAction().invoke(PrivateFolderMoreBottomDialog.ActionType.UNLOCK_FINGERPRINT);
                return;
        }
    }
}
