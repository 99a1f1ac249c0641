/*
 * Deletes one chunk of paths on a worker thread by handing each path to DeleteHelper.deleteFile
 * together with its own DeleteProgressCallback. All chunks submitted for one delete run share the
 * same latch, counters, cancel flag, result callback and full path list, so progress and the final
 * result are tallied across chunks rather than per chunk.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.player.DispatchFunction1;

public final class BatchDeleteRunnable implements Runnable {
    /**
     * This chunk's share of the paths, while allPaths is the whole list that every chunk's
     * callbacks see.
     */
    public final List paths;
    public final DeleteHelper state;
    public final BaseStorageAccessActivity activity;
    /**
     * The latch is sized to the total number of paths, so each path must release exactly one count
     * for the waiting thread to continue.
     */
    public final CountDownLatch latch;
    public final AtomicInteger processed;
    public final AtomicInteger successCount;
    public final AtomicBoolean cancelled;
    public final DeleteResultCallback batch;
    public final DispatchFunction1 onFinish;
    public final List allPaths;

    public BatchDeleteRunnable(List paths, DeleteHelper state, BaseStorageAccessActivity activity, CountDownLatch latch, AtomicInteger processed, AtomicInteger successCount, AtomicBoolean cancelled, DeleteResultCallback batch, DispatchFunction1 onFinish, List allPaths) {
        this.paths = paths;
        this.state = state;
        this.activity = activity;
        this.latch = latch;
        this.processed = processed;
        this.successCount = successCount;
        this.cancelled = cancelled;
        this.batch = batch;
        this.onFinish = onFinish;
        this.allPaths = allPaths;
    }

    @Override
    public final void run() {
        // paths is a raw List, so each element is cast to String here; a non-String element would
        // throw ClassCastException outside the try block.
        for (String path : (List<String>) paths) {

            try {
                // A new callback is built per path because it carries that path alongside the
                // shared counters and latch.
                state.deleteFile(activity, path, new DeleteProgressCallback(processed, successCount, cancelled, batch, onFinish, path, allPaths, latch));
            } catch (Exception e) {
                LogUtils.log("DeleteHelper.deleteFilesBg: 删除文件异常: " + path + ", " + e.getMessage());
                // A path whose deletion throws releases its latch count here so the thread
                // awaiting the latch is not left one count short; the loop then goes on to the
                // next path.
                latch.countDown();
            }
        }
    }
}
