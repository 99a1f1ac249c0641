/*
 * Carries out a user pull-to-refresh on the main screen. It reloads the data and refreshes the
 * comparison data, and in picture mode it also updates durations for the selection. It then logs
 * the event and schedules a follow-up on the refresh layout after 20 seconds.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding;
import gallery.hidepictures.photovault.lockgallery.notification.StoryNotificationManager;

import java.util.ArrayList;

public final class UserRefreshHandler {
    public final ActivityMainBinding binding;

    public UserRefreshHandler(MainActivity mainActivity, ActivityMainBinding activityMainBinding) {
        this.activity = mainActivity;
        this.binding = activityMainBinding;
    }

    public final MainActivity activity;

    public final void onRefresh(RefreshLayout event) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.stableFlag;
        mainActivity.refreshPending = false;
        MainActivity.refreshData(mainActivity, false, false, 27);
        // Launched in the activity's lifecycle scope, so the job is cancelled when the activity is
        // destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MainActivityRefreshCompareDataClosure(true, true, null));
        if (mainActivity.getConfig().isPicMode()) {
            MainViewModel mainViewModel = mainActivity.getViewModel();
            ArrayList<Object> arrayList = mainActivity.selectedItems;
            mainViewModel.getClass();
            kotlinx.coroutines.CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(mainViewModel);
            kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // Runs on the IO dispatcher within the view model's scope, over the activity's current
            // selectedItems list.
            kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MainViewModelUpdateDurationClosure(arrayList, mainViewModel, null));
        }
        AppUtils.logEvent("main user refresh");
        ActivityMainBinding activityMainBinding = this.binding;
        // 20000 ms is 20 seconds; postDelayed runs DelayedRunnable kind 1 on the UI thread after
        // that unless the callback is removed first.
        activityMainBinding.refreshLayout.postDelayed(new DelayedRunnable(activityMainBinding, 1), 20000L);
        StoryNotificationManager.pushMessaging(false);
    }
}
