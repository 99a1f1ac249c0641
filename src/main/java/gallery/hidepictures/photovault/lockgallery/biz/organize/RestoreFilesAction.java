/*
 * Click callback for the recycle-bin restore action: it logs an analytics event and starts the
 * restore closure without waiting for it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.Analytics;
import kotlin.Unit;
import of.Callback;
import kotlinx.coroutines.Dispatchers;

public final class RestoreFilesAction implements Callback {

    public final OrganizeRecycleBinActivity activity;

    public RestoreFilesAction(OrganizeRecycleBinActivity organizeRecycleBinActivity) {
        this.activity = organizeRecycleBinActivity;
    }

    @Override
    public final Object invoke() {
        int i = OrganizeRecycleBinActivity.DEFAULT_POSITION;
        Analytics.logEvent("organize_bin", "action", "bin_restore_click");
        OrganizeRecycleBinActivity organizeRecycleBinActivity = this.activity;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(organizeRecycleBinActivity);
        // The restore runs on the IO dispatcher, off the main thread, yet stays in the lifecycle
        // scope so it stops if the activity is destroyed; each click launches a new coroutine.
        kotlinx.coroutines.BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new OrganizeRecycleBinActivityRestoreFilesClosure(organizeRecycleBinActivity));
        return Unit.INSTANCE;
    }
}
