package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.FbAnalytics;
import coroutine.Unit;
import of.Callback;
import kotlinx.coroutines.g_2;

/**
 * Logs the delete click, then deletes the recycle-bin files.
 */
public final class DeleteFilesAction implements Callback {

    public final OrganizeRecycleBinActivity activity;

    public DeleteFilesAction(OrganizeRecycleBinActivity organizeRecycleBinActivity) {
        this.activity = organizeRecycleBinActivity;
    }

    @Override
    public final Object invoke() {
        int i = OrganizeRecycleBinActivity.DEFAULT_POSITION;
        FbAnalytics.logEvent("organize_bin", "action", "bin_delete_click");
        OrganizeRecycleBinActivity activity = this.activity;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
        OrganizeRecycleBinActivity$deleteFiles$1 deleteTask = new OrganizeRecycleBinActivity$deleteFiles$1(activity, null);
        // No dispatcher is given, so the task uses the lifecycle scope's own dispatcher, unlike
        // the restore action, which uses IO.
        g_2.e(lifecycleScope, null, null, deleteTask, 3);
        return Unit.instance;
    }
}
