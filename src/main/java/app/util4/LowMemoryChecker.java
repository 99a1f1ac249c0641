/*
 * Holds four lazily built shared objects and a check for low free memory. Each Lazy comes from
 * kotlin.LazyKt.lazy, so its initializer runs only on first access. isLowMemoryDevice reads
 * ActivityManager memory info afresh on each call.
 */
package app.util4;

import app.dispatch7.CacheInitializer;
import app.factories.LazyServiceFactory;
import app.tasks2.ValueSupplier;
import kotlin.Lazy;

import android.app.ActivityManager;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.debug.DebugLazyProvider;

import org.jetbrains.annotations.NotNull;

public final class LowMemoryChecker {
    @NotNull
    public static final String ramLevelKey;

    @NotNull
    public static final kotlin.Lazy lazyExecutor = kotlin.LazyKt.lazy(new CacheInitializer(25));
    @NotNull
    public static final kotlin.Lazy lazyThreadPool = kotlin.LazyKt.lazy(new ValueSupplier(23));
    @NotNull
    public static final kotlin.Lazy lazyPreferences = kotlin.LazyKt.lazy(new DebugLazyProvider(4));
    public static int lowMemoryThresholdMb = 300;
    @NotNull
    public static final kotlin.Lazy lazyScope = kotlin.LazyKt.lazy(new LazyServiceFactory(23));

    static {
        ramLevelKey = "ramLevel";
    }

    public static boolean isLowMemoryDevice() {
        try {
            ActivityManager activityManager = (ActivityManager) App.AppUtils.getAppContext().getSystemService("activity");
            android.app.ActivityManager.MemoryInfo stat = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(stat);
            long unit = 1024;
            // Bytes become whole megabytes through two integer divisions by 1024.
            long availMb = (stat.availMem / unit) / unit;
            int threshold = lowMemoryThresholdMb;
            // The threshold never drops below 600: at the default 300 the device counts as low
            // under 600 MB free, while a threshold of 800 compares against 800.
            if (availMb < (threshold < 600 ? 600 : threshold)) {
                return true;
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }
}
