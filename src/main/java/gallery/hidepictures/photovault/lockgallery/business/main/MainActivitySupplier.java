/*
 * Supplies one of three results for the main activity, chosen by actionKind. Kind 0 launches the
 * create-new-folder coroutine in the activity's lifecycle scope and returns Unit. Kind 1 returns
 * AppDatabases.getPreferences for the activity, so the return type depends on the kind. Any other
 * kind posts paging task kind 0 to the UI thread, which exits selection mode and refreshes the
 * data.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.dispatch7.AppDatabases;
import kotlin.Unit;
import of.Callback;
import launcher.CoroutineLauncher;

public final class MainActivitySupplier implements Callback {
    public final int actionKind;
    public final MainActivity activity;

    public MainActivitySupplier(MainActivity mainActivity, int i) {
        this.actionKind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.actionKind) {
            case 0:
                MainActivity mainActivity = this.activity;
                // invoke returns as soon as the coroutine is launched, without waiting for it, and
                // the launch is cancelled with the activity's lifecycle.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new gallery.hidepictures.photovault.lockgallery.biz.main.MainActivityCreateNewFolderClosure(mainActivity, null), 3);
                return unit;
            case 1:
                return AppDatabases.getPreferences(this.activity);
            default:
                this.activity.runOnUiThread(new MainActivityPagingTask(this.activity, 0));
                return unit;
        }
    }
}
