/*
 * Handles the list of files to delete for a private folder selection. An empty list skips straight
 * to the finish path: toast, event tracking, leaving selection mode and reloading folders. A
 * non-empty list becomes a DeleteOperation with a DeleteProgressCallback. It is stored on the
 * fragment and run on a background thread through ThreadUtils.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteFilesTask;
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteOperation;
import logging.Logger2;
import app.stats.AppSession;
import toast.ToastHelper;
import tracking.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class DeleteListCallback implements Function1 {
    public final PrivateListFragment fragment;

    public DeleteListCallback(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        final DeleteListCallback deleteListCallback = this;
        if (list.isEmpty()) {
            PrivateListFragment privateListFragment = deleteListCallback.fragment;
            // With no context there is no toast. The method returns early, so selection mode is
            // left as it is.
            if (privateListFragment.getContext() == null) {
                return Unit.INSTANCE;
            }
            ToastHelper.show(privateListFragment.getContext(), R.string.deleted_additionally, 0, true, true, false);
            AppSession.getInstance();
            EventTracker.track(AppSession.getInstance(), "delete", "action", "delete_permanently_toast_2");
            AppSession.getInstance();
            privateListFragment.exitSelectionMode();
            if (privateListFragment.getSwipeRefresh() != null) {
                privateListFragment.getSwipeRefresh().setRefreshing(true);
            }
            // loadFolders(false) reloads the folder list after the refresh indicator has been
            // turned on.
            privateListFragment.loadFolders(false);
        } else {
            DeleteOperation deleteOperation = new DeleteOperation(deleteListCallback.fragment.getActivity(), list, new DeleteProgressCallback(deleteListCallback));
            PrivateListFragment privateListFragment2 = deleteListCallback.fragment;
            // Storing the operation on the fragment lets DeleteProgressCallback reach its dialog
            // later and clear it afterwards.
            privateListFragment2.fileCache = deleteOperation;
            deleteOperation.stopOnFailure = true;
            ThreadUtils.execute(new DeleteFilesTask(deleteOperation));
            Logger2.log(privateListFragment2.getContext(), "私密中删除文件");
        }
        return Unit.INSTANCE;
    }
}
