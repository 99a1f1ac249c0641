/*
 * Checks that the target storage has room for the selected media before an unlock run, then starts
 * the run. Sizes are summed per volume: items whose original path lies under the SD card path
 * count against the SD card, and all others against external storage. On a shortfall, a
 * ReadCacheTask is run on the activity and the callback is completed through a BatchContext.
 * Otherwise a StartLockRunnable is posted to the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.os.Environment;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption;

import extensions.ContextCallsKt;
import app.util5.FileSizeFormat;
import gallery.hidepictures.photovault.lockgallery.zl.content.BatchContext;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class StorageSpaceCheckTask implements Runnable {
    public final LockController controller;
    public final BaseStorageAccessActivity activity;
    public final LockFilesManager.LockCompletion callback;
    public final List mediaList;
    public final UnlockOption unlockOption;


    public StorageSpaceCheckTask(LockController controller, BaseStorageAccessActivity activity, LockFilesManager.LockCompletion callback, List mediaList, UnlockOption unlockOption) {

        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
        this.mediaList = mediaList;
        this.unlockOption = unlockOption;
    }


    @Override
    public void run() {
        LockController controller = this.controller;
        LockFilesManager.LockCompletion callback = this.callback;
        BaseStorageAccessActivity activity = this.activity;

        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            List mediaList = this.mediaList;
            // A null or empty list skips the space check and goes straight to StartLockRunnable,
            // which then reports an empty result.
            if (mediaList != null && !mediaList.isEmpty()) {
                boolean notEnoughSpace = false;
                try {
                    String sdCardPath = ContextCallsKt.getSdCardPath(App.AppUtils.getAppContext());
                    long internalRequiredBytes;
                    long sdCardRequiredBytes;

                    // With an empty SD card path, every size counts as internal. Otherwise each
                    // item is assigned by where its original path starts. Null entries add nothing
                    // in either case.
                    if (!sdCardPath.isEmpty()) {
                        Iterator iterator = mediaList.iterator();
                        internalRequiredBytes = 0L;
                        sdCardRequiredBytes = 0L;

                        while (iterator.hasNext()) {
                            MediumParcel medium = (MediumParcel) iterator.next();
                            if (medium == null) {
                                continue;
                            }

                            long mediumSize = medium.size;
                            String originalPath = medium.originalPath;
                            // Only a prefix match counts, and an item with a null original path is
                            // charged to internal storage. For example, 2 MB under the SD path and
                            // 3 MB elsewhere give sdCardRequiredBytes of 2 MB and
                            // internalRequiredBytes of 3 MB.
                            if (originalPath != null && originalPath.startsWith(sdCardPath)) {
                                sdCardRequiredBytes += mediumSize;
                                LogUtils.log("Lock&Unlock-\u89e3\u9501\u6587\u4ef6, \u6587\u4ef6\u5728SD\u5361\uff0c\u7d2f\u52a0SD\u5361\u7a7a\u95f4: "
                                        + sdCardRequiredBytes);
                                continue;
                            }

                            internalRequiredBytes += mediumSize;
                            LogUtils.log("Lock&Unlock-\u89e3\u9501\u6587\u4ef6, \u6587\u4ef6\u5728\u5185\u90e8\u5b58\u50a8\uff0c\u7d2f\u52a0\u5185\u90e8\u7a7a\u95f4: "
                                    + internalRequiredBytes);
                        }
                    } else {
                        Iterator iterator = mediaList.iterator();
                        internalRequiredBytes = 0L;

                        while (iterator.hasNext()) {
                            MediumParcel medium = (MediumParcel) iterator.next();
                            if (medium == null) {
                                continue;
                            }

                            internalRequiredBytes += medium.size;
                            LogUtils.log("Lock&Unlock-\u89e3\u9501\u6587\u4ef6, \u7d2f\u52a0\u5185\u90e8\u7a7a\u95f4: "
                                    + internalRequiredBytes);
                        }
                        sdCardRequiredBytes = 0L;
                    }

                    LogUtils.log("Lock&Unlock-\u89e3\u9501\u6587\u4ef6, \u7a7a\u95f4\u8ba1\u7b97\u5b8c\u6210\uff0c\u5185\u90e8: "
                            + internalRequiredBytes + ", SD\u5361: " + sdCardRequiredBytes);

                    // A volume is checked only when something needs room on it, and the SD card is
                    // checked first. If the SD card falls short, the internal check is skipped.
                    if (sdCardRequiredBytes > 0L) {
                        long sdCardAvailableBytes = MediaTypeChecker.getAvailableBytes(new File(sdCardPath));
                        LogUtils.log("Lock&Unlock-\u89e3\u9501\u6587\u4ef6, SD\u5361\u6240\u9700: "
                                + sdCardRequiredBytes + ", \u53ef\u7528: " + sdCardAvailableBytes);
                        LogUtils.info("sdCardRequiredBytes=" + FileSizeFormat.INSTANCE.formatSize(sdCardRequiredBytes)
                                + ", sdCardAvailableBytes=" + FileSizeFormat.INSTANCE.formatSize(sdCardAvailableBytes));
                        // The test is strict, so needing exactly the free amount still passes. For
                        // example, 2 MB needed against 1 MB free fails, while 2 MB against 2 MB
                        // passes.
                        if (sdCardRequiredBytes > sdCardAvailableBytes) {
                            activity.runOnUiThread(new ReadCacheTask(activity, 1));
                            notEnoughSpace = true;
                        }
                    }

                    if (!notEnoughSpace && internalRequiredBytes > 0L) {
                        // Internal needs are measured against the free space of Environment's
                        // external storage directory, the primary shared storage volume.
                        long internalAvailableBytes = MediaTypeChecker.getAvailableBytes(
                                new File(Environment.getExternalStorageDirectory().getPath()));
                        LogUtils.log("Lock&Unlock-\u89e3\u9501\u6587\u4ef6, \u5185\u90e8\u5b58\u50a8\u6240\u9700: "
                                + internalRequiredBytes + ", \u53ef\u7528: " + internalAvailableBytes);
                        LogUtils.info("internalRequiredBytes=" + FileSizeFormat.INSTANCE.formatSize(internalRequiredBytes)
                                + ", internalAvailableBytes=" + FileSizeFormat.INSTANCE.formatSize(internalAvailableBytes));
                        if (internalRequiredBytes > internalAvailableBytes) {
                            activity.runOnUiThread(new ReadCacheTask(activity, 1));
                            notEnoughSpace = true;
                        }
                    }
                } catch (Exception e) {
                    // An error during the check is only logged. Unless a shortfall was already
                    // flagged, the run then starts as if there were room.
                    LogUtils.info("checkUnlockStorageSpace error: " + e.getMessage());
                }

                // The cancel is posted with code 1 (BatchContext: any kind but 0 completes the run,
                // freeing the lock slot), and returning keeps StartLockRunnable from being posted.
                if (notEnoughSpace) {
                    App.AppUtils.getMainThread().post(new BatchContext(callback, 1));
                    return;
                }
            }

            // Reached with enough room, an empty list, or a failed check. The activity, media and
            // unlock option are passed on unchanged.
            App.AppUtils.getMainThread().post(
                    new StartLockRunnable(controller, activity, callback, mediaList, this.unlockOption));
        } else {

            // The activity is missing, finishing or destroyed, so the callback is completed on the
            // main thread with code 11 instead of starting the run.
            App.AppUtils.getMainThread().post(new BatchContext(callback, 11));
        }
    }
}
