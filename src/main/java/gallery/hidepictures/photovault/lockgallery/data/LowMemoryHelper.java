/*
 * Tracks out-of-memory events and decides whether two home-screen query caches may run. Each OOM
 * switches off more caching, and both cache checks also require that neither low-memory check
 * flags the device.
 */
package gallery.hidepictures.photovault.lockgallery.data;

import app.helpers.DebugLogKt;
import app.util4.LowMemoryChecker;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache;

import org.jetbrains.annotations.NotNull;

public final class LowMemoryHelper {

    public static boolean legacyCacheEnabled = true;
    public static int lowRamThresholdMb = 3000;
    public static int largeDataThreshold = 30000;
    public static boolean filterCacheEnabled = true;
    public static boolean allFileCacheEnabled = true;
    /**
     * Count of reported OOMs in this process; nothing in this class resets it.
     */
    public static int oomTime;

    /**
     * 内存不足time统计
     */
    public static void onOutOfMemory(@NotNull OutOfMemoryError e) {
        DebugLogKt.logWarning("TooMuchDataOOMHelper catchOOM oomTime=" + oomTime + " homeFilterTypeCacheTaskOpen=" + isHomeFilterCacheOpen() + " homeVideoAndAllFileCacheTaskOpen=" + isVideoAndAllFileCacheOpen());
        filterCacheEnabled = false;
        // The first OOM turns off the filter cache; on the third, oomTime becomes 3, the all-file
        // cache is also disabled and the video directory list entry is removed from the object
        // cache.
        int i = oomTime + 1;
        oomTime = i;
        if (i > 2) {
            allFileCacheEnabled = false;

            // 关闭内存Cache
            ObjectCache objectCache = ObjectCache.getInstance();
            objectCache.remove("JUST_FOR_VIDEO_DIR_LIST");
        }
        System.gc();
    }

    /**
     * 判断是否低内存设备
     */
    public static boolean isLowMemoryDevice() {
        Context context = App.AppUtils.getAppContext();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        manager.getMemoryInfo(memoryInfo);
        // totalMem is in bytes; e.g. 3 GiB is 3221225472 bytes, or 3072 MB, above the 3000
        // threshold, so the device is not low-memory.
        long currentRamMB = (memoryInfo.totalMem / 1024) / 1024;
        DebugLogKt.logWarning("totalMemory ramMB=" + currentRamMB);
        return currentRamMB <= lowRamThresholdMb;
    }

    /**
     * 首页选择类型视频照片查询打开
     */
    public static boolean isHomeFilterCacheOpen() {
        // legacyCacheEnabled starts true, so the SDK check only matters once that flag is cleared;
        // the memory query runs again on every call.
        return (Build.VERSION.SDK_INT > 28 || legacyCacheEnabled) && filterCacheEnabled && !LowMemoryChecker.isLowMemoryDevice() && !isLowMemoryDevice();
    }

    /**
     * 首页所有照片视频查询缓存查询
     */
    public static boolean isVideoAndAllFileCacheOpen() {
        return (Build.VERSION.SDK_INT > 28 || legacyCacheEnabled) && allFileCacheEnabled && !LowMemoryChecker.isLowMemoryDevice() && !isLowMemoryDevice();
    }

}
