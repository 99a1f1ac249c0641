/*
 * Reacts to LiveData changes on the main screen, with one class serving two observers chosen by
 * the mode given at construction. Mode 0 reloads the data and queues a delayed state task. Any
 * other mode reads the emitted value as a Boolean select-mode flag and copies it onto the
 * activity, clearing the cached selection when select mode ends.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import androidx.lifecycle.Observer;

import gallery.hidepictures.photovault.lockgallery.biz.TaskRegistry;
import gallery.hidepictures.photovault.lockgallery.biz.DelayTask;
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageDetailHelper;
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache;

import java.util.ArrayList;

public final class HomeModeObserver implements Observer {
    public final MainActivity activity;
    public final int mode;

    public HomeModeObserver(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                MainActivity.refreshData(mainActivity, false, false, 27);
                MainStateRunnable mainStateRunnable = new MainStateRunnable(mainActivity);
                String str = "task_home_change_mode";
                // The task is keyed by its own name in the shared registry, which is the string
                // that TaskRegistry lookups and cancel calls use.
                TaskRegistry.tasks.put(str, new DelayTask(str, mainStateRunnable));
                break;
            default:
                boolean headSelectMode = ((Boolean) obj).booleanValue();
                int i = MainActivity.stableFlag;
                if (headSelectMode) {
                    mainActivity.isSelectModeActive = true;
                } else {
                    mainActivity.isSelectModeActive = false;
                    CollageDetailHelper collageDetailHelper = CollageDetailHelper.instance;
                    ArrayList data = new ArrayList();
                    collageDetailHelper.getClass();
                    // Storing an empty list under list_select_data clears any selection left in
                    // the shared cache once select mode is off.
                    ObjectCache.getInstance().put(data, "list_select_data");
                }
                break;
        }
    }
}
