/*
 * Two callbacks of a PrivateListFileFragment, chosen by kind: kind 0 takes a LockSnapshot and
 * launches PrivateListFileFragmentOnCreateClosure3x1 with it on the fragment's lifecycle scope,
 * and other kinds take a String message, refresh the file list and post a FolderRefreshEvent. Both
 * return Unit.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;

import bus.EventHub;

import kotlin.Unit;

import app.favorite.FolderRefreshEvent;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils;

import kotlinx.coroutines.BuildersKt;

import functions.FilterPredicate;

public final class FileOperationCallback implements FilterPredicate {
    public final int kind;
    public final PrivateListFileFragment fragment;

    public FileOperationCallback(PrivateListFileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                LockSnapshot snapshot = (LockSnapshot) obj;
                PrivateListFileFragment privateListFileFragment = fragment;
                launcher.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(privateListFileFragment), null, null, new gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListFileFragmentOnCreateClosure3x1(snapshot, privateListFileFragment), 3);
                return Unit.INSTANCE;
            }
            default:
                String errorMessage = (String) obj;
                PrivateListFileFragment privateListFileFragment = fragment;
                // A null message skips only the toast; the refresh and event below run either way,
                // and a non-null message shows a fixed string resource, not the message text.
                if (errorMessage != null) {
                    Context context = privateListFileFragment.getContext();
                    // getContext is dereferenced here, so the fragment needs to be attached when a
                    // message arrives.
                    ToastUtils.showToastText(context, context.getString(2131887167), true, false, false);
                }
                privateListFileFragment.refreshFiles();
                EventHub.getInstance().post(new FolderRefreshEvent(false));
                return Unit.INSTANCE;
        }
    }
}
