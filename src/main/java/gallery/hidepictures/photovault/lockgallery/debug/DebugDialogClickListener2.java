/*
 * Routes clicks from DebugUIFragment buttons by mode. Mode 0 opens WelcomeActivity. Mode 1
 * constructs an unlock confirmation dialog with callbacks wrapped by DebugCallbacks. Mode 2 does
 * nothing. Any other value opens the collage result screen for an "Other" page with an empty
 * argument. The branches that need a context take it from requireActivity(), which throws when the
 * fragment is not attached.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialogs.DebugCheckDialog;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage;
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog;
import app.database.access.IntFormatter;
import ui.animated.ProviderSwitch;

public final class DebugDialogClickListener2 implements View.OnClickListener {
    public final int mode;
    public final DebugUIFragment fragment;

    public DebugDialogClickListener2(DebugUIFragment debugUIFragment, int i) {
        this.mode = i;
        this.fragment = debugUIFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                // The launch goes through the fragment's startActivity, with the intent built
                // against the host activity.
                fragment.startActivity(new Intent(fragment.requireActivity(), WelcomeActivity.class));
                return;
            case 1:
                // Nothing here calls show on this dialog, so any display has to come from the
                // dialog itself.
                // ConfirmCallbacks / ResultCallbacks exist nowhere: the same no-op callbacks as DebugShortcutClickListener's unlock dialog.
                new UnlockConfirmDialog(fragment.requireActivity(), DebugCallbacks.unit0(new ProviderSwitch(18)), DebugCallbacks.unit1(new IntFormatter(11)));
                return;
            case 2:
                // left out: DebugCheckDialog with TaskCallbacks(9) / DialogActionCallbacks(14) (README)
                return;
            default: {
                // Mode 3 and every higher value land in this default, so a new mode number needs
                // its own case above it.
                CollageResultActivity.Launcher.INSTANCE.start(fragment.requireActivity(), new CollageResultPage.Other(""));
                return;
            }
        }
    }
}
