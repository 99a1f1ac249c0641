/*
 * Opens sample dialogs from DebugUIFragment buttons chosen by type: 0 a StorageAccessDialog over
 * four test items, 1 a CallbackDialog, 2 a CreateNewFolderWithSDDialogForDebug, and any other type
 * a CameraPermissionDialog. Every branch calls requireActivity(), which throws
 * IllegalStateException if the fragment is not attached to an activity.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dispatch4.DebugDialogCallback;
import com.bramerel.edit.neweditor.MultiFunction;
import app.dialogs.CameraPermissionDialog;
import story.filter.DispatchFunction;
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialogForDebug;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.StorageAccessDialog;
import kotlin.Unit;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.CallbackDialog;
import kotlin.collections.CollectionsKt;
import app.files.model.DebugItem;
import functions.MediaQueryFunction;

import java.util.ArrayList;

public final class DebugUIDialogClickListener implements View.OnClickListener {
    public final int type;
    public final DebugUIFragment fragment;

    public DebugUIDialogClickListener(DebugUIFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DebugUIFragment fragment = this.fragment;
        switch (type) {
            case 0:
                FragmentActivity activity = fragment.requireActivity();
                // Four items labelled 测试1 to 测试4 (test 1 to test 4); only 测试1 has the first
                // boolean true, and only 测试2 has the second.
                ArrayList<DebugItem> items = CollectionsKt.arrayListOf(new DebugItem[]{new DebugItem("测试1", "", true, false), new DebugItem("测试2", "", false, true), new DebugItem("测试3", "", false, false), new DebugItem("测试4", "", false, false)});
                // A separate item with the same fields as 测试2 is passed as the current choice;
                // whether the dialog matches it to the list entry depends on DebugItem's equality.
                DebugItem debugItem = new DebugItem("测试2", "", false, true);
                // The dialog gets the list, the chosen item and a DebugDialogCallback built with
                // the argument 12.
                new StorageAccessDialog(activity, items, debugItem, new DebugDialogCallback<Unit>(12)).show();
                return;
            case 1: {
                // null is passed as the second argument and DispatchFunction(13) as the callback.
                new CallbackDialog(fragment.requireActivity(), null, new DispatchFunction(13)).show();
                return;
            }
            case 2:
                CreateNewFolderWithSDDialogForDebug dialog = new CreateNewFolderWithSDDialogForDebug(fragment.requireActivity(), new MultiFunction(3));
                return;
        }
        // Reached for any type other than 0, 1 or 2; the MediaQueryFunction is wrapped by
        // DebugCallbacks.unit1 before the dialog receives it.
        CameraPermissionDialog dialog1 = new CameraPermissionDialog(fragment.requireActivity(), DebugCallbacks.unit1(new MediaQueryFunction(16)));
        dialog1.show();
    }
}
