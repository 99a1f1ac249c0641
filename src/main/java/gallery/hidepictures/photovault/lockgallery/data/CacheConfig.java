/*
 * Static switches that decide whether the home-page caches may be filled. Each check passes only
 * when the Android level passes (API 29 or newer, or preApi29Enabled on older releases), its own
 * flag is on, LowMemoryChecker does not flag the device, and total RAM is above lowRamThresholdMb.
 * onOutOfMemory turns the flags off in steps.
 */
package gallery.hidepictures.photovault.lockgallery.data;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import dispatch.LogHelper;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.biz.PageDataCache;
import app.util4.LowMemoryChecker;
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache;

public final class CacheConfig {
    public static boolean preApi29Enabled = true;

    public static int lowRamThresholdMb = 3000;

    public static int cacheTimeoutMs = 30000;
    /** Above this many media rows the home-page caches are skipped (remote config max_files_close_cache). */
    public static int maxFilesCloseCache = 30000;

    public static boolean homeFilterCacheOpen = true;

    public static boolean homeVideoCacheOpen = true;

    public static int oomCount;

    public static final boolean isHomeFilterCacheOpen() {
        // SDK_INT above 28 means Android 10 or later passes outright. Older releases pass only
        // while preApi29Enabled is true.
        boolean sdkOk = Build.VERSION.SDK_INT > 28 ? true : preApi29Enabled;

        if (sdkOk && homeFilterCacheOpen && !LowMemoryChecker.isLowMemoryDevice() && !isLowRamDevice()) {
            return true;
        } else {
            return false;
        }
    }

    public static final boolean isHomeVideoCacheOpen() {
        boolean sdkOk = Build.VERSION.SDK_INT > 28 ? true : preApi29Enabled;

        if (sdkOk && homeVideoCacheOpen && !LowMemoryChecker.isLowMemoryDevice() && !isLowRamDevice()) {
            return true;
        } else {
            return false;
        }
    }

    /** Whether the per-filter home caches may be filled (see isHomeFilterCacheOpen). */
    public static boolean isEnabled() {
        return isHomeFilterCacheOpen();
    }

    /** Whether the all-files and video-folder caches may be filled (see isHomeVideoCacheOpen). */
    public static boolean isCacheEnabled() {
        return isHomeVideoCacheOpen();
    }

    public static final void onOutOfMemory(OutOfMemoryError error) {
        // The log line is written before the flags change, so it records the state at the moment
        // of the error and the OOM count before this one.
        LogHelper.logEvent("TooMuchDataOOMHelper catchOOM oomTime=" + oomCount +
                " homeFilterTypeCacheTaskOpen=" + isHomeFilterCacheOpen() +
                " homeVideoAndAllFileCacheTaskOpen=" + isHomeVideoCacheOpen());

        homeFilterCacheOpen = false;
        oomCount++;

        // The first error only disables the filter cache. The video and all-files cache lasts
        // until the third error, when oomCount goes from 2 to 3 and the two stored lists are
        // removed from ObjectCache.
        if (oomCount > 2) {
            homeVideoCacheOpen = false;
            PageDataCache.INSTANCE.getClass();
            ObjectCache.getInstance().remove("recent_data");
            ObjectCache.getInstance().remove("JUST_FOR_VIDEO_DIR_LIST");
        }

        System.gc();
    }

    /**
     * Queries ActivityManager and logs on every call, so each cache check pays for this lookup.
     */
    public static final boolean isLowRamDevice() {
        App app = App.instance;
        Context context = App.getAppContext();

        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) context.getSystemService("activity");
        manager.getMemoryInfo(info);

        long total = info.totalMem;
        // Converts bytes to MiB by integer division. A device reporting 2,147,483,648 bytes gives
        // 2048, which is at or under 3000 and counts as low RAM.
        long ramMB = total / 1024L / 1024L;

        LogHelper.logEvent("totalMemory ramMB=" + ramMB);

        return ramMB <= lowRamThresholdMb;
    }
}
