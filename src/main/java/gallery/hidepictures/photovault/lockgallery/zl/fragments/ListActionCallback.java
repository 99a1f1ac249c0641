/*
 * Listens to a file operation run for the fragment and drives its ProgressDialog2. The first
 * progress report, or any report of 0, opens a new dialog set to 0 of max; later reports update
 * it. Success dismisses the dialog, sets LifecycleRegistrar.dataChanged, posts a
 * ClearActivityRunnable, ends the operation and reloads the list. Failure dismisses the dialog,
 * ends the operation and shows an alert.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helpers.ActivityStack;

import analytics.AnalyticsConstants;

import gallery.hidepictures.photovault.lockgallery.biz.ClearActivityRunnable;
import gallery.hidepictures.photovault.lockgallery.biz.LifecycleRegistrar;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

import listeners.FileOperationListener;

/**
 * 文件操作的成功、进度与失败回调：更新进度框，结束后刷新列表或弹出失败提示。
 */
public final class ListActionCallback implements FileOperationListener {

    public final PrivateListFragment fragment;

    public ListActionCallback(PrivateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        PrivateListFragment fragment = this.fragment;
        // Success checks isUiAvailable, while progress and failure only check that the activity is
        // alive.
        if (!fragment.isUiAvailable()) {
            return;
        }
        ProgressDialog2 progressDialog2 = fragment.getProgressDialog();
        if (progressDialog2 != null) {
            progressDialog2.dismissSafely();
        }
        // requireActivity() throws IllegalStateException when the fragment has no activity, so
        // success stops here in that case.
        fragment.requireActivity();
        LifecycleRegistrar.dataChanged = Boolean.TRUE;
        ThreadUtils.handler.post(new ClearActivityRunnable(0));
        fragment.finishOperation();
        SwipeRefreshLayout swipeRefreshLayout = fragment.getSwipeRefresh();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        fragment.loadItems(false);
        AnalyticsConstants.track();
    }

    @Override
    public final void onProgress(int progress, int max) {
        PrivateListFragment fragment = this.fragment;
        if (!ActivityStack.isAlive(fragment.getActivity())) {
            return;
        }
        ProgressDialog2 progressDialog2 = fragment.getProgressDialog();
        // A new dialog is built when none exists or when progress is 0. For example, reports
        // (0,10) then (3,10) create a dialog at 0/10 and then move it to 3/10.
        if (progressDialog2 != null && progress != 0) {
            progressDialog2.updateProgress(progress, max);
            return;
        }
        ProgressDialog2 progressDialog22 = new ProgressDialog2(fragment.getActivity(), 2131887030);
        fragment.setProgressDialog(progressDialog22);
        progressDialog22.updateProgress(0, max);
    }

    @Override
    public final void onFailure() {
        PrivateListFragment fragment = this.fragment;
        if (!ActivityStack.isAlive(fragment.getActivity())) {
            return;
        }
        ProgressDialog2 progressDialog2 = fragment.getProgressDialog();
        if (progressDialog2 != null) {
            progressDialog2.dismissSafely();
        }
        fragment.finishOperation();
        AlertDialog.Builder aVar = new AlertDialog.Builder(fragment.getActivity());
        aVar.setTitle(2131886450);
        aVar.setMessage(2131886451);
        aVar.setPositiveButton(2131886113, (DialogInterface.OnClickListener) null).show();
    }
}
