/*
 * Handles two debug buttons by action code. Action 0 opens PrivateMigrateProgressActivity from the
 * fragment's host activity. Any other action resolves that activity through requireActivity, which
 * throws if the fragment is detached.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateMigrateProgressActivity;

public final class DebugMigrateClickListener implements View.OnClickListener {
    /**
     * 0 launches the migration screen, and every other value takes the default branch.
     */
    public final int action;
    public final DebugUIFragment fragment;

    public DebugMigrateClickListener(DebugUIFragment debugUIFragment, int i) {
        this.action = i;
        this.fragment = debugUIFragment;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Fragment fragment = this.fragment;
                // The activity serves as the Context for both the Intent and startActivity, so the
                // new screen joins the current task without extra flags.
                Context context = fragment.requireActivity();
                context.startActivity(new Intent(context, PrivateMigrateProgressActivity.class));
                break;
            }
            default: {
                Fragment fragment = this.fragment;
                FragmentActivity context = fragment.requireActivity();
                // left out: ActionDialog with CodedCallback(16) / TaskAction(23) (README)
                break;
            }
        }
    }
}
