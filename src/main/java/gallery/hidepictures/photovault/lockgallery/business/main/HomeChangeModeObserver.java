package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import androidx.lifecycle.Observer;

import gallery.hidepictures.photovault.lockgallery.biz.DelayTask;
import gallery.hidepictures.photovault.lockgallery.biz.TaskRegistry;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainStateRunnable;

/**
 * Every mode change refreshes first. It then registers a delayed MainStateRunnable under the fixed key
 * task_home_change_mode, so repeated changes put to the same key.
 */
public final class HomeChangeModeObserver implements Observer {
    public final MainActivity activity;

    public HomeChangeModeObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        MainActivity mainActivity = this.activity;
        MainActivity.refreshData(mainActivity, false, false, 27);
        MainStateRunnable homeCallback = new MainStateRunnable(mainActivity);
        DelayTask delayTask = new DelayTask("task_home_change_mode", homeCallback);
        TaskRegistry.tasks.put("task_home_change_mode", delayTask);
    }
}
