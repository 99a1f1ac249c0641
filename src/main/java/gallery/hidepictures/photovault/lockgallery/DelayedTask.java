package gallery.hidepictures.photovault.lockgallery;

import com.inmobi.media.y3_2;
import com.inmobi.media.z5_2;

// crash.CrashPrefs exists nowhere: its kind-0 sync is left out (README)

public final class DelayedTask implements Runnable {

    public final int taskId;

    public DelayedTask(int taskId) {
        this.taskId = taskId;
    }


    @Override
    public final void run() {
        // Any taskId other than 0 or 1 runs the default branch.
        switch (taskId) {
            case 0:
                // Task 0 gets the app context before syncing CrashPrefs.
                App app = App.instance;
                App.AppUtils.getAppContext();
                // left out: CrashPrefs.sync(), which exists nowhere (README)
                break;

            case 1:
                y3_2.a();
                break;

            default:
                z5_2.P();
                break;
        }
    }
}
