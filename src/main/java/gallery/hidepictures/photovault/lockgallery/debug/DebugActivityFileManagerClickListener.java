/*
 * Handles two DebugActivity buttons by type: type 0 starts ApplyFileManagerActivity with the int
 * extra "sources" set to 1, and every other type takes the default branch, which only reads
 * DebugActivity.ZERO and returns.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Intent;
import android.view.View;


import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog;
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity;

public final class DebugActivityFileManagerClickListener implements View.OnClickListener {
    public final int type;
    public final DebugActivity activity;

    public DebugActivityFileManagerClickListener(DebugActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override

    public final void onClick(View v) {
        DebugActivity activity = this.activity;
        switch (type) {
            case 0: {
                int zero = DebugActivity.ZERO;
                Intent intent = new Intent(activity, ApplyFileManagerActivity.class);
                // The extra is stored as an int, so the receiving activity has to read it with
                // getIntExtra to get 1.
                intent.putExtra("sources", 1);
                // The activity itself is the context, so no new-task flag is needed to start it.
                activity.startActivity(intent);
                return;
            }
            default: {
                int zero = DebugActivity.ZERO;
                // The dialog is created but not shown.
                // left out: the BaseDialog with a LowStorageChecker(10) callback (README)
                return;
            }
        }

    }
}
