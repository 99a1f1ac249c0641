/*
 * Handles the recycle-bin delete click. When invoked as a no-argument Kotlin function, it logs an
 * analytics event, starts the deletion coroutine in the activity's lifecycle scope and returns
 * Unit without waiting for the deletion to finish.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import app.player.PlayerBundleHelper;

import androidx.lifecycle.LifecycleOwnerKt;

public final class DeleteBinFilesAction implements kotlin.jvm.functions.Function0 {

    /**
     * The activity's lifecycle scope owns the launched coroutine, so the deletion is cancelled if
     * the activity is destroyed first.
     */
    public final OrganizeRecycleBinActivity activity;

    public DeleteBinFilesAction(OrganizeRecycleBinActivity organizeRecycleBinActivity) {
        this.activity = organizeRecycleBinActivity;
    }

    @Override
    public final Object invoke() {
        int zeroIndex = OrganizeRecycleBinActivity.ZERO_INDEX;
        PlayerBundleHelper.logAndSend("organize_bin", "action", "bin_delete_click");
        OrganizeRecycleBinActivity organizeRecycleBinActivity = activity;
        // The empty context and default start let the coroutine use the lifecycle scope's own
        // dispatcher and schedule it right away.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(organizeRecycleBinActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OrganizeRecycleBinActivityDeleteFilesClosure(organizeRecycleBinActivity, null));
        return kotlin.Unit.INSTANCE;
    }
}
