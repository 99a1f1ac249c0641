/*
 * Click callback for the recycle-bin delete action: it logs an analytics event, then starts the
 * delete closure as a coroutine tied to the activity's lifecycle and returns without waiting for
 * it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.Analytics;
import kotlin.Unit;
import of.Callback;

public final class DeleteFilesAction implements Callback {

    public final OrganizeRecycleBinActivity activity;

    public DeleteFilesAction(OrganizeRecycleBinActivity organizeRecycleBinActivity) {
        this.activity = organizeRecycleBinActivity;
    }

    @Override
    public final Object invoke() {
        int i = OrganizeRecycleBinActivity.DEFAULT_POSITION;
        Analytics.logEvent("organize_bin", "action", "bin_delete_click");
        OrganizeRecycleBinActivity activity = this.activity;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
        OrganizeRecycleBinActivityDeleteFilesClosure deleteTask = new OrganizeRecycleBinActivityDeleteFilesClosure(activity);
        // EmptyCoroutineContext adds nothing, so the closure runs on the lifecycle scope's own
        // main-thread dispatcher and is cancelled if the activity is destroyed; the restore
        // action, by contrast, passes the IO dispatcher.
        kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, deleteTask);
        return Unit.INSTANCE;
    }
}
