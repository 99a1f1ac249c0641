/*
 * Runs a user-triggered pull-to-refresh on the main screen. A pending skip flag swallows one
 * refresh. Otherwise it reloads data, launches a data-compare coroutine in the activity's
 * lifecycle scope, and updates media durations when the files view is open. It then posts a
 * delayed action on the refresh layout and pushes story messaging.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModel;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.dispatch7.ActionRunnable;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding;
import gallery.hidepictures.photovault.lockgallery.notification.StoryNotificationManager;
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public final class MainRefreshHandler {
    public final ActivityMainBinding binding;
    public final MainActivity activity;

    public MainRefreshHandler(MainActivity mainActivity, ActivityMainBinding activityMainBinding) {
        this.activity = mainActivity;
        this.binding = activityMainBinding;
    }

    public final void refresh(RefreshLayout refreshLayoutProvider) {
        int requestCode = MainActivity.REQUEST_CODE;
        MainActivity mainActivity = this.activity;
        // skipNextRefresh is one-shot: it is cleared here, so only the next refresh is skipped.
        if (mainActivity.skipNextRefresh) {
            mainActivity.skipNextRefresh = false;
            return;
        }
        mainActivity.refreshPending = false;
        MainActivity.refreshData(mainActivity, false, false, 27);
        // The compare coroutine runs in the activity's lifecycle scope, so it is cancelled when
        // the activity is destroyed.
        launcher.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new gallery.hidepictures.photovault.lockgallery.biz.main.MainActivityRefreshCompareDataClosure(true, true, null), 3);
        // The duration update runs only while the files ("pic_mode") are shown. It runs in the view model's scope on the
        // background dispatcher, so its lifetime follows the view model.
        if (gallery.hidepictures.photovault.lockgallery.biz.main.MainSettingsKt.isPrivateFolderOpen(mainActivity.getConfig())) {
            MainViewModel viewModel = mainActivity.getViewModel();
            ArrayList<Object> items = mainActivity.selectedItems;
            viewModel.getClass();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            launcher.CoroutineLauncher.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), null, new gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModelUpdateDurationClosure(items, viewModel, null), 2);
        }
        // This is logged at error level on every refresh that is not skipped.
        DebugLog.logError("main user refresh");
        ActivityMainBinding binding = this.binding;
        // ActionRunnable kind 7 holds the binding and runs on the main thread 20000 ms later
        // through the refresh layout's queue.
        binding.refreshLayout.postDelayed(new ActionRunnable(binding, 7), 20000);
        StoryNotificationManager.pushMessaging(false);
    }
}
