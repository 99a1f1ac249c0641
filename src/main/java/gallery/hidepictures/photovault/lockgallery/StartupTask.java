/*
 * Runnable whose mode picks one of two startup jobs. Mode 0 touches the app instance and context,
 * then calls CrashLimitUtils.resetCrashLimitIfNewDay. Any other mode, not just 1, sets
 * SplashFullAdHelper.adReady and runs its pending task when adEnabled is set.
 */
package gallery.hidepictures.photovault.lockgallery;

import app.cache.util.CrashLimitUtils;
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;

public final class StartupTask implements Runnable {
    public final int mode;

    public StartupTask(int i10) {
        this.mode = i10;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                App app = App.instance;
                App.Companion.getAppContext();
                CrashLimitUtils.resetCrashLimitIfNewDay();
                break;
            default:
                SplashFullAdHelper.INSTANCE.getClass();
                SplashFullAdHelper.adReady = true;
                if (SplashFullAdHelper.adEnabled) {
                    SplashFullAdHelper.INSTANCE.runPendingTask();
                }
                break;
        }
    }
}
