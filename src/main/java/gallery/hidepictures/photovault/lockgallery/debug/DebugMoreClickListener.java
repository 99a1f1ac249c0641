/*
 * Handles clicks from the UI debug fragment and picks its action from the mode passed in. Mode 0
 * opens UninstallProtectionActivity from the fragment's activity, with PROTECT_PAGE_FROM.MORE as
 * the source. Any other mode returns without acting.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ConfirmDialog2;
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PROTECT_PAGE_FROM;

public final class DebugMoreClickListener implements View.OnClickListener {
    public final DebugUIFragment fragment;
    public final int mode;

    public DebugMoreClickListener(DebugUIFragment debugUIFragment, int i) {
        this.mode = i;
        this.fragment = debugUIFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DebugUIFragment debugUIFragment = this.fragment;
        switch (this.mode) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                UninstallProtectionActivity.Companion.start(debugUIFragment.requireActivity(), 0, PROTECT_PAGE_FROM.MORE);
                return;
            default:
                // left out: ConfirmDialog2 with a CodedCallback(17) delete action (README)
                return;
        }
    }
}
