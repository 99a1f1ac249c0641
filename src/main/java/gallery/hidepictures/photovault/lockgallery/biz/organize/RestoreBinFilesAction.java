/*
 * Handles the recycle-bin restore click. It logs an analytics event, then launches the restore
 * coroutine in the activity's lifecycle scope on the IO dispatcher and returns Unit without
 * waiting.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import app.player.PlayerBundleHelper;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

public final class RestoreBinFilesAction implements kotlin.jvm.functions.Function0 {

    public final OrganizeRecycleBinActivity activity;

    public RestoreBinFilesAction(OrganizeRecycleBinActivity organizeRecycleBinActivity) {
        this.activity = organizeRecycleBinActivity;
    }

    @Override
    public final Object invoke() {
        int zeroIndex = OrganizeRecycleBinActivity.ZERO_INDEX;
        PlayerBundleHelper.logAndSend("organize_bin", "action", "bin_restore_click");
        OrganizeRecycleBinActivity organizeRecycleBinActivity = activity;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(organizeRecycleBinActivity);
        // the dispatcher holder is touched before the IO dispatcher is passed on
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Unlike the delete action, which uses the scope's own dispatcher, restore starts on
        // Dispatchers.IO, so it begins off the main thread. Cancellation still follows the
        // activity lifecycle because lifecycleScope owns the job.
        kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new OrganizeRecycleBinActivityRestoreFilesClosure(organizeRecycleBinActivity, null));
        return kotlin.Unit.INSTANCE;
    }
}
