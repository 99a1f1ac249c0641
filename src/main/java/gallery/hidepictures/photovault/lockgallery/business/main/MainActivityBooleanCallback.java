/*
 * Handles Boolean results for the main activity, with three behaviours chosen by actionKind. Kind
 * 0 acts only on true. It clears one flag in the shared update-checker singleton, launches the
 * view model's recovery work and refreshes the activity's data. Kind 1 posts a
 * MainActivityRefreshTask carrying the Boolean to the UI thread. Any other kind posts retry task
 * kind 1 to the UI thread without looking at the value.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModel;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.upgrade.HomeUpdateChecker;
import app.update.UpdateCheckerHolder;
import kotlin.Unit;
import functions.FilterPredicate;
import launcher.CoroutineLauncher;

public final class MainActivityBooleanCallback implements FilterPredicate {
    public final int actionKind;
    public final MainActivity activity;

    public MainActivityBooleanCallback(MainActivity mainActivity, int i) {
        this.actionKind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionKind) {
            case 0:
                // false skips every step below and only returns Unit.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (booleanValue) {
                    // The checker is created on first use and stored in the holder, so later calls
                    // share the same instance.
                    if (UpdateCheckerHolder.instance == null) {
                        UpdateCheckerHolder.instance = new HomeUpdateChecker();
                    }
                    HomeUpdateChecker homeUpdateChecker = UpdateCheckerHolder.instance;
                    // clears bit 2 and resumes the dialog once no other bits remain set
                    if (homeUpdateChecker != null && (homeUpdateChecker.upgradeType &= ~2) == 0) {
                        homeUpdateChecker.resumePendingDialog();
                    }
                    MainActivity mainActivity = this.activity;
                    MainViewModel viewModel = mainActivity.getViewModel();
                    // Throws NullPointerException if the activity has no view model, before the
                    // recovery launch.
                    viewModel.getClass();
                    // Recovery runs on the IO dispatcher together with the view model's error
                    // handler, in the view model's scope.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO().plus(viewModel.getErrorHandler()), null, new gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModelRecoveryClosure(viewModel), 2);
                    // Passes the activity's forceReload field through, so whether the refresh is
                    // forced depends on that field.
                    MainActivity.refreshData(mainActivity, mainActivity.forceReload, false, 29);
                    // User info is loaded on IO in the activity's lifecycle scope.
                    // left out: the user-info step, MainActivity$setUserInfo$1 (README)
                }
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                // The refresh task always exits selection mode and, for true, also refreshes the
                // data.
                this.activity.runOnUiThread(new MainActivityRefreshTask(booleanValue2, this.activity));
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).getClass();
                this.activity.runOnUiThread(new MainActivityRetryTask(this.activity, 1));
                return Unit.INSTANCE;
        }
    }
}
