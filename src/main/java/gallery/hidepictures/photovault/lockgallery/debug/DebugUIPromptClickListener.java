/*
 * Handles two DebugUIFragment buttons: type 0 shows the DebugDialogLauncher dialog on the
 * fragment's activity, and every other type builds a MovedSuccessDialogHelper from a
 * LazyValueFactory, that activity and a false option, then calls showDialog().
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.DebugDialogLauncher;
import app.dialogs.MovedSuccessDialogHelper;
import app.dispatch.LazyValueFactory;

public final class DebugUIPromptClickListener implements View.OnClickListener {
    public final int type;
    public final DebugUIFragment fragment;

    public DebugUIPromptClickListener(DebugUIFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DebugUIFragment fragment = this.fragment;
        switch (type) {
            case 0:
                new DebugDialogLauncher().show(fragment.requireActivity());
                return;
            default:
                // requireActivity() throws IllegalStateException if the fragment is detached, so
                // no helper is built then.
                FragmentActivity activity = fragment.requireActivity();
                LazyValueFactory factory = new LazyValueFactory(14);
                // The option is always false in this branch.
                boolean option = false;
                new MovedSuccessDialogHelper(factory, activity, option).showDialog();
                return;
        }

    }
}
