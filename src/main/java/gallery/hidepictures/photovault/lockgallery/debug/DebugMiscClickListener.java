/*
 * Shows one of three debug previews by action code. The choices are a modify-failed dialog whose
 * retry callback is adapted through DebugCallbacks.unit0, the rate prompt from RateUtils, or a
 * progress dialog built from a resource string. Each branch calls requireActivity, so the fragment
 * must be attached.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.ModifyFailedDialog;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;
import gallery.hidepictures.photovault.lockgallery.media.utils.RateUtils;
import app.dispatch.StartupThunk;

public final class DebugMiscClickListener implements View.OnClickListener {
    public final int action;
    public final DebugUIFragment fragment;

    public DebugMiscClickListener(DebugUIFragment debugUIFragment, int i) {
        this.action = i;
        this.fragment = debugUIFragment;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FragmentActivity context = this.fragment.requireActivity();
                // TaskAction exists nowhere: the retry does nothing here, as in DebugActivityClickListener2's preview of this dialog.
                ModifyFailedDialog dialog = new ModifyFailedDialog(context, DebugCallbacks.unit0(new StartupThunk(12)));
                // show is called right after construction, so the dialog appears on the same
                // click.
                dialog.show();
                break;
            }
            case 1: {
                // The first argument is passed to RateUtils unchanged, and RateUtils decides what
                // it selects.
                RateUtils.showRatePrompt(14, this.fragment.requireActivity());
                break;
            }
            default: {
                FragmentActivity context2 = this.fragment.requireActivity();
                ProgressDialog2 dialog2 = new ProgressDialog2(context2, 2131887753);
                // Setting both flags lets back press or a tap outside dismiss the dialog.
                dialog2.setCancelable(true);
                dialog2.setCanceledOnTouchOutside(true);
                break;
            }
        }
    }
}
