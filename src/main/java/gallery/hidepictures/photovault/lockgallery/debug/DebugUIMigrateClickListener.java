/*
 * Handles DebugUIFragment buttons by type: 0 starts PrivateMigrateProgressActivity, 1 shows the
 * rate dialog through RatePromptUtils, and any other type constructs an ActionDialog whose
 * callback is a DebugSupplier over this fragment, wrapped by DebugCallbacks.unit0.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ActionDialog;
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateMigrateProgressActivity;
import gallery.hidepictures.photovault.lockgallery.common.utils.RatePromptUtils;
import listeners.MigrateListener;

public final class DebugUIMigrateClickListener implements View.OnClickListener {
    public final int type;
    public final DebugUIFragment fragment;

    public DebugUIMigrateClickListener(DebugUIFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DebugUIFragment fragment = this.fragment;
        switch (type) {
            case 0:
                Context context = fragment.requireActivity();
                // Reads the static migrateListener into a local before the activity starts; the
                // intent carries no extras.
                MigrateListener migrateListener = PrivateMigrateProgressActivity.migrateListener;
                Intent intent = new Intent(context, PrivateMigrateProgressActivity.class);
                // The context is the fragment's activity, so startActivity needs no new-task flag.
                context.startActivity(intent);
                return;
            case 1:
                // 14 is passed as the first argument to showRateDialog, before the activity.
                RatePromptUtils.showRateDialog(14, fragment.requireActivity());
                return;
        }
        // The DebugSupplier is built with this fragment and 1.
        new ActionDialog(fragment.requireActivity(), DebugCallbacks.unit0(new DebugSupplier(fragment, 1)));
    }
}
