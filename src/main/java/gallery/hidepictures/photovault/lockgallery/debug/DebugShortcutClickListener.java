/*
 * Routes five debug buttons, by action code, to screens and dialogs. The targets are the debug
 * container activity, an unlock-confirm dialog, the shortcut permission guide, a write-permission
 * dialog and a collage result page. Callback objects are adapted through DebugCallbacks.unit0 or
 * unit1 before the dialogs receive them. The fragment is read once before the switch, and every
 * branch needs it attached.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.database.access.IntFormatter;
import ui.animated.ProviderSwitch;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.WritePermissionDialog;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog;
import gallery.hidepictures.photovault.lockgallery.activities.ShortcutPermissionGuideActivity;

public final class DebugShortcutClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 3 select fixed branches, and any other value opens the collage result.
     */
    public final int action;
    public final DebugUIFragment fragment;

    public DebugShortcutClickListener(DebugUIFragment debugUIFragment, int i) {
        this.action = i;
        this.fragment = debugUIFragment;
    }

    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.action) {
            case 0: {
                int i = DebugContainerActivity.DEFAULT_INDEX;
                Context context = fragment.requireActivity();
                // This starts from the activity context, while case 2 starts through the fragment
                // itself.
                context.startActivity(new Intent(context, DebugContainerActivity.class));
                break;
            }
            case 1: {
                FragmentActivity context2 = fragment.requireActivity();
                // The dialog gets two callbacks: a no-argument one through unit0 and a
                // one-argument one through unit1. The fixed codes given to ProviderSwitch and
                // IntFormatter are interpreted by those classes.
                new UnlockConfirmDialog(context2, DebugCallbacks.unit0(new ProviderSwitch(18)), DebugCallbacks.unit1(new IntFormatter(11)));
                break;
            }
            case 2: {
                Context context3 = fragment.requireContext();
                // requireContext supplies the Intent's context, and the fragment's own
                // startActivity launches the screen through the fragment's host.
                fragment.startActivity(new Intent(context3, ShortcutPermissionGuideActivity.class));
                break;
            }
            case 3: {
                FragmentActivity context4 = fragment.requireActivity();
                // Only a no-argument callback is passed, adapted through unit0.
                new WritePermissionDialog(context4, DebugCallbacks.unit0(new ProviderSwitch(17)));
                break;
            }
            default: {
                final int i2 = CollageResultActivity.DEFAULT_VALUE;
                final FragmentActivity context = fragment.requireActivity();
                final CollageResultPage page = new CollageResultPage.Other("");
                // The Launcher singleton starts the result screen with an Other page built on the
                // spot for this click.
                CollageResultActivity.Launcher.INSTANCE.start(context, page);
                break;
            }
        }
    }
}
