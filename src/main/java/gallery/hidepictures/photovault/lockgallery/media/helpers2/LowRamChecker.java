package gallery.hidepictures.photovault.lockgallery.media.helpers2;

import dispatch.DeferredInit;
import app.dispatch.DelayedTask;
import app.dispatch.LazyValueFactory;
import app.dispatch.StartupThunk;
import kotlin.Lazy;

import android.app.ActivityManager;

import gallery.hidepictures.photovault.lockgallery.App;

public final class LowRamChecker {

    public static final Lazy ramLevelLazy;

    public static int ramThresholdMb = 300;

    public static final String RAM_LEVEL_KEY;

    static {
        ramLevelLazy = kotlin.LazyKt.lazy(new StartupThunk(23));
        kotlin.LazyKt.lazy(new DelayedTask(17));
        kotlin.LazyKt.lazy(new DeferredInit(15));
        kotlin.LazyKt.lazy(new LazyValueFactory(16));
        RAM_LEVEL_KEY = "ramLevel";
    }

    /** Returns true when the available memory (in MB) is below max(600, ramThresholdMb). */
    public static boolean isLowRam() {
        boolean lowRam = false;
        try {
            App app = App.instance;
            ActivityManager activityManager = (ActivityManager) App.AppContextProvider.getAppContext().getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long bytesPerUnit = 1024;
            int threshold = ramThresholdMb;
            if (memoryInfo.availMem / bytesPerUnit / bytesPerUnit < (600 >= threshold ? 600 : threshold)) {
                lowRam = true;
            }
        } catch (Exception e) {
        }
        return lowRam;
    }
}
