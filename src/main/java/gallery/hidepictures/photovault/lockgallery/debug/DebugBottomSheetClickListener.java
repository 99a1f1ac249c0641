/*
 * Shows one of three debug previews, chosen by the action code fixed at construction: a permission
 * option dialog, the rate prompt, or a progress dialog built from a resource string. Each branch
 * gets the host activity through requireActivity on the held fragment, so the listener must fire
 * only while that fragment is attached, or requireActivity throws IllegalStateException.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dispatch4.DefaultVisibleCallback;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PermissionDialogHelper;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;
import model.OptionItem;
import rate.AskRateDialog;

import java.util.ArrayList;

public final class DebugBottomSheetClickListener implements View.OnClickListener {
    /**
     * The creator sets this. Codes 0 and 1 pick their own previews, and any other value falls to
     * the default branch.
     */
    public final int action;
    public final DebugUIFragment fragment;

    public DebugBottomSheetClickListener(DebugUIFragment debugUIFragment, int i) {
        this.action = i;
        this.fragment = debugUIFragment;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Fragment fragment = this.fragment;
                ArrayList arrayList = new ArrayList();
                arrayList.add(new OptionItem("测试1", "", true, true));
                FragmentActivity activity = fragment.requireActivity();
                // The selected value is a separate instance. It has the same label as the one list
                // entry, but its third flag is false where the entry's is true. The helper
                // receives the list and this item side by side.
                OptionItem selected = new OptionItem("测试1", "", false, true);
                DefaultVisibleCallback listener = new DefaultVisibleCallback(14);
                new PermissionDialogHelper(activity, arrayList, selected, DebugCallbacks.unit1(listener)).showDialog();
                break;
            }
            case 1: {
                FragmentActivity context = this.fragment.requireActivity();
                AskRateDialog.show(context);
                break;
            }
            default: {
                Fragment fragment2 = this.fragment;
                FragmentActivity ctx = fragment2.requireActivity();
                ProgressDialog2 dialog = new ProgressDialog2(ctx, 2131886945);
                // Together with the next call, this lets the dialog be dismissed by back press or
                // by a tap outside it.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                break;
            }
        }
    }
}
