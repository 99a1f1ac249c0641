/*
 * Handles DebugUIFragment buttons by type: 0 shows a ModifyFailedDialog with an InitTaskProvider
 * callback, 1 returns at once, and any other type shows a TipDialogHolder built with a
 * LazyValueFactory2.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import app.dialogs.ModifyFailedDialog;
import app.dispatch.InitTaskProvider;
import app.dispatch.LazyValueFactory2;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.TipDialogHolder;

public final class DebugUIFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final DebugUIFragment fragment;

    public DebugUIFragmentClickListener(DebugUIFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DebugUIFragment fragment = this.fragment;
        switch (type) {
            case 0:
                // requireActivity() throws IllegalStateException when the fragment is detached, so
                // no dialog is built then.
                new ModifyFailedDialog(fragment.requireActivity(), new InitTaskProvider(14)).show();
                return;
            case 1:
                // left out: ActivityLauncher.open on the fragment's activity (README)
                return;
        }
        // Reached for types other than 0 and 1.
        new TipDialogHolder(fragment.requireActivity(), new LazyValueFactory2(15)).show();
    }
}
