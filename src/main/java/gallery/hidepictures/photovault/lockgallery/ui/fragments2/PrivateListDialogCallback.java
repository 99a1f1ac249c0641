/*
 * Reports progress for a move of the selected private items to the recycle bin through a
 * ProgressDialog2 on the fragment. onProgress creates the dialog or updates it. onComplete closes
 * it, runs MoveToBinAction, leaves selection mode and reloads the folders. onError closes it,
 * leaves selection mode and shows an alert. onComplete checks the fragment's isAlive, while the
 * other two check ActivityStack.isAlive on its activity.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsConstants;
import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.biz.MoveToBinAction;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;
import app.util3.ActivityStack;
import listener.TaskCallback;

public final class PrivateListDialogCallback implements TaskCallback {
    public final PrivateListFragment fragment;

    public PrivateListDialogCallback(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final void onComplete() {
        PrivateListFragment privateListFragment = this.fragment;
        if (!privateListFragment.isAlive()) {
            return;
        }
        ProgressDialog2 progressDialog2 = privateListFragment.getProgressDialog();
        // The dialog may never have been created, so it is dismissed only if it is present.
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        FragmentActivity activity = privateListFragment.requireActivity();
        new MoveToBinAction(null, activity, true).invoke();
        privateListFragment.exitSelectionMode();
        if (privateListFragment.getSwipeRefresh() != null) {
            privateListFragment.getSwipeRefresh().setRefreshing(true);
        }
        // The refresh indicator is switched on before loadFolders(false) starts the reload.
        privateListFragment.loadFolders(false);
        AnalyticsConstants.notifyChanged();
    }

    @Override
    public final void onProgress(int current, int total) {
        PrivateListFragment privateListFragment = this.fragment;
        if (!ActivityStack.isAlive(privateListFragment.getActivity())) {
            return;
        }
        ProgressDialog2 progressDialog2 = privateListFragment.getProgressDialog();
        // An existing dialog is updated only for a non-zero current value. onProgress(3, 5)
        // updates it, while onProgress(0, 5) or having no dialog creates a new one starting at 0
        // of 5.
        if (progressDialog2 != null && current != 0) {
            progressDialog2.updateProgress(current, total);
            return;
        }
        ProgressDialog2 progressDialog22 = new ProgressDialog2(privateListFragment.getActivity(), R.string.moved_to_recycle_list, true);
        // The new dialog is stored on the fragment so that later progress, completion and error
        // calls find it.
        privateListFragment.setProgressDialog(progressDialog22);
        progressDialog22.updateProgress(0, total);
    }

    @Override
    public final void onError() {
        PrivateListFragment privateListFragment = this.fragment;
        if (!ActivityStack.isAlive(privateListFragment.getActivity())) {
            return;
        }
        ProgressDialog2 progressDialog2 = privateListFragment.getProgressDialog();
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        privateListFragment.exitSelectionMode();
        // The title and message resource ids match DeleteProgressCallback's success alert. The OK
        // button has no listener, so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(privateListFragment.getActivity());
        builder.setTitle(2131886393);
        builder.setMessage(2131886394);
        builder.setPositiveButton(R.string.ok, null).show();
    }
}
