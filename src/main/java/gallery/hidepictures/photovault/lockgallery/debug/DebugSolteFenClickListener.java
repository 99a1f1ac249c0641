/*
 * Drives three debug previews tied to file locking, chosen by action code. Action 0 shows a
 * permission option dialog with four labelled test items and a separate selected item. Action 1
 * builds the why-apply-file-manager dialog with a one-argument callback. Any other action gets the
 * SolteFenViewModel scoped to the host activity, asks it for the album-source toast, and then
 * shows SolteFenHelper directly. Every branch calls requireActivity, so the fragment must be
 * attached.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource;
import gallery.hidepictures.photovault.lockgallery.biz.lock.SolteFenViewModel;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PermissionDialogHelper;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog;
import kotlin.collections.CollectionsKt;
import soltefen.SolteFenHelper;
import model.OptionItem;
import app.story.DefaultTouchCallback;
import app.story.FunctionDispatcher;

import java.util.ArrayList;

public final class DebugSolteFenClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The held fragment is read once per click and reused in every branch.
     */
    public final DebugUIFragment fragment;

    public DebugSolteFenClickListener(DebugUIFragment debugUIFragment, int i) {
        this.action = i;
        this.fragment = debugUIFragment;
    }

    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.action) {
            case 0: {
                Fragment f = fragment;
                // The labels read Test 1 to Test 4. Only the first item has its third flag set,
                // and only the second has its fourth flag set.
                OptionItem quality1 = new OptionItem("测试1", "", true, false);
                OptionItem quality2 = new OptionItem("测试2", "", false, true);
                OptionItem quality3 = new OptionItem("测试3", "", false, false);
                OptionItem quality4 = new OptionItem("测试4", "", false, false);
                FragmentActivity activity = f.requireActivity();
                // arrayListOf keeps the given order, so the dialog receives items 1 to 4 in
                // sequence.
                ArrayList qualities = CollectionsKt.arrayListOf(new OptionItem[]{quality1, quality2, quality3, quality4});
                // This is a new instance with the same label and flags as the second entry, not
                // the list element itself. Whether it is matched by value or by identity is up to
                // PermissionDialogHelper.
                OptionItem selected = new OptionItem("测试2", "", false, true);
                DefaultTouchCallback callback = new DefaultTouchCallback(12);
                PermissionDialogHelper dialog = new PermissionDialogHelper(activity, qualities, selected, DebugCallbacks.unit1(callback));
                dialog.showDialog();
                break;
            }
            case 1: {
                Fragment f2 = fragment;
                FragmentActivity activity2 = f2.requireActivity();
                FunctionDispatcher dispatcher = new FunctionDispatcher(19);
                // FunctionDispatcher(19) is wrapped by unit1 to become the dialog's one-argument
                // callback.
                new WhyApplyFileManagerDialog(activity2, DebugCallbacks.unit1(dispatcher));
                break;
            }
            default: {
                Fragment f3 = fragment;
                FragmentActivity activity3 = f3.requireActivity();
                // ViewModelProvider keyed on the activity returns the same instance on every click
                // while that activity lives, so view model state carries over between clicks.
                SolteFenViewModel solteFenViewModel = new ViewModelProvider(activity3).get(SolteFenViewModel.class);
                FilesLockSource lockSource = FilesLockSource.ALBUM;
                // Passes null with the ALBUM source to the view model, then also shows the toast
                // directly through SolteFenHelper with 0.
                solteFenViewModel.showToast(null, lockSource);
                // This second requireActivity call returns the same activity as activity3 while
                // the fragment stays attached.
                SolteFenHelper.show(f3.requireActivity(), 0);
                break;
            }
        }
    }
}
