/*
 * Opens one of three test dialogs from the feature debug page, chosen by mode. Mode 0 shows the
 * email check dialog with a DebugDialogAction, and mode 1 shows the verification method dialog
 * wired to a DebugActionHandler. Every other mode builds an upgrade dialog around a fixed sample
 * UpdateInfo. Each dialog is built and shown within the same click.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dispatch.DebugDialogAction;
import com.zaldadex.upgradelib.UpgradeListener;
import com.zaldadex.upgradelib.data.UpdateInfo;
import com.zaldadex.upgradelib.helper.UpgradeHelper;
import app.dialogs.VerificationMethodDialog;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.EmailCheckDialog;
import app.upgrade.UpgradeDialog;

public final class DebugDialogClickListener4 implements View.OnClickListener {
    public final int mode;
    public final FeatureDebugFragment fragment;

    public DebugDialogClickListener4(FeatureDebugFragment debugFeatureFragment, int i) {
        this.mode = i;
        this.fragment = debugFeatureFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                new EmailCheckDialog(fragment.requireActivity(), new DebugDialogAction(13)).show();
                return;
            case 1: {
                VerificationMethodDialog dialog = new VerificationMethodDialog(fragment.requireContext(),
                        new DebugActionHandler(1, fragment));
                // The dismiss listener is attached before show(), so it is already in place for
                // any later dismissal.
                dialog.setOnDismissListener(new DebugDismissListener());
                dialog.show();
                return;
            }
            default: {
                // The same UpgradeHelper instance is handed to both the dialog factory and the
                // UpgradeListener, so the dialog and the listener share one helper.
                UpgradeHelper upgradeHelper = new UpgradeHelper();
                UpgradeDialog.Factory.INSTANCE.create(fragment.requireActivity(), upgradeHelper,
                        new UpdateInfo("1.6.9", "A", null, null), 0, null, 3,
                        new UpgradeListener(upgradeHelper)).show();
                return;
            }
        }
    }
}
