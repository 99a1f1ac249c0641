/*
 * A Runnable with two behaviours chosen by the kind its constructor sets, whose arguments are kept
 * in generic Object fields that run casts back. Kind 0 comes from CollectPathsAction: it makes a
 * progress dialog sized by the path count and passes BuildFolderListAction, with the owner's
 * options dialog, to ErrorLogger.execute. Kind 1 starts unlocking media on a LockController: it
 * wraps the listener, stores the media list and option on the controller, then either hands the
 * work to a shared executor or reports an empty result at once.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.UnlockManager;
import gallery.hidepictures.photovault.lockgallery.backup.content.UnlockListenerDelegate;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption;
import app.email.ListOptionsDialog;
import app.events.ErrorLogger;
import app.support2.LockState;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DialogRunnable implements Runnable {
    public final int kind;
    /**
     * What target, data, name, extra and callback hold depends on kind; each constructor fixes the
     * mapping, and run must cast each field back to the type that constructor stored.
     */
    public final Object target;
    public final Object data;
    public final Object name;
    public final Object extra;
    public final Object callback;

    public DialogRunnable(LockFilesManager owner, ArrayList paths, String path, ArrayList items, kotlin.jvm.functions.Function1 callback) {
        kind = 0;
        this.target = owner;
        this.data = paths;
        this.name = path;
        this.extra = items;
        this.callback = callback;
    }

    /**
     * In this kind, name holds the media list and callback holds the UnlockOption, not a function.
     */
    public DialogRunnable(BaseActivity unlockerActivity, UnlockOption option, LockController.UnlockListener listener, LockController controller, List list) {
        kind = 1;
        this.target = controller;
        this.data = unlockerActivity;
        this.extra = listener;
        this.name = list;
        this.callback = option;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LockFilesManager owner = (LockFilesManager) target;
                FragmentActivity activity = owner.activity;
                // Only the size of the path list is used here; the Medium list goes on to the
                // background action.
                ProgressDialog3 progressDialog = new ProgressDialog3(activity, ((ArrayList) data).size());
                ArrayList items = (ArrayList) extra;
                kotlin.jvm.functions.Function1 onDone = (kotlin.jvm.functions.Function1) callback;
                String path = (String) name;
                ListOptionsDialog optionsDialog = owner.getOptionsDialog();
                ErrorLogger.execute(new BuildFolderListAction(owner, path, progressDialog, optionsDialog, items, onDone));
                return;
            }
            // Any kind other than 0 takes the unlock branch.
            default: {
                LockController locker = (LockController) target;
                Activity baseActivity2 = (BaseActivity) data;
                // Once the activity is finishing or destroyed, nothing runs, and LockState and the
                // controller stay unchanged.
                if (!baseActivity2.isFinishing() && !baseActivity2.isDestroyed()) {
                    LockState.unlocking = true;
                    UnlockListenerDelegate unlockListenerDelegate = locker.unlockDelegate = new UnlockListenerDelegate((LockController.UnlockListener) extra);
                    locker.unlockedMedia = (List) name;
                    locker.unlockOption = (UnlockOption) callback;
                    // The listener delegate is started before either branch below reports a
                    // result.
                    unlockListenerDelegate.start();
                    List<MediumParcel> units = locker.unlockedMedia;
                    LockController.CallbackRelay relay = locker.callbackRelay;
                    List<MediumParcel> destinations = relay.pendingMedia;
                    UnlockOption unlockOption = locker.unlockOption;
                    File recyclePath = PrivateFolderManager.recycleFile;
                    // A null or empty list goes straight to onUnlocked with an empty list on this
                    // thread; otherwise UnlockManager runs on FolderMediaHelper's executor, with
                    // the controller's pending media as destinations.
                    if (units != null && !units.isEmpty()) {
                        FolderMediaHelper.executor.execute(new UnlockManager(unlockOption, units, destinations, relay));
                    } else {
                        relay.onUnlocked(Collections.emptyList());
                    }
                }
                return;
            }
        }
    }
}
