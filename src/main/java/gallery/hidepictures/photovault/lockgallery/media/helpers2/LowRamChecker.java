package gallery.hidepictures.photovault.lockgallery.media.helpers2;

// dispatch.DeferredInit and app.dispatch.DelayedTask exist nowhere; see the static block
// (their two lazies were never stored or read, so their initializers never ran)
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
        // left out: an unstored lazy over app.dispatch.DelayedTask(17), which exists nowhere
        // left out: an unstored lazy over dispatch.DeferredInit(15), which exists nowhere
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
