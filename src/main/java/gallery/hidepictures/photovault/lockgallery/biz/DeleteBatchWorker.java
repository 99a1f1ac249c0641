/*
 * Background worker for one batch of file paths in a bulk delete. DeleteFilesTask2 creates one
 * worker per batch and submits them all to a shared executor. Each worker gets the same latch,
 * counters, pending-files flag, completion handler and full file list. For every path, the worker
 * asks DeleteHelper to delete the file and passes a fresh DeleteProgressCallback carrying that
 * shared state. Progress and results from all batches therefore land in the same atomic objects,
 * which is why they are atomics.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import app.media.tasks.ClickListenerFactory;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;
import logging.Logger2;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeleteBatchWorker implements Runnable {
    /**
     * These are the paths for this worker only, cast to List<String> in run(); allFiles holds
     * every path of the whole delete.
     */
    public final List batch;
    public final DeleteHelper deleteHelper;
    public final BaseStorageAccessActivity activity;
    /**
     * DeleteFilesTask2 sizes this latch to the total number of files, not batches, so each file
     * must release one count before the wait there ends.
     */
    public final CountDownLatch latch;
    public final AtomicInteger processedCount;
    public final AtomicInteger successCount;
    public final AtomicBoolean hasPendingFiles;
    public final DeleteCompletionHandler completionHandler;
    public final ClickListenerFactory clickListenerFactory;
    public final List allFiles;

    public DeleteBatchWorker(List list, DeleteHelper deleteHelper, BaseStorageAccessActivity baseActivity, CountDownLatch countDownLatch, AtomicInteger atomicInteger, AtomicInteger atomicInteger2, AtomicBoolean atomicBoolean, DeleteCompletionHandler completionHandler, ClickListenerFactory clickListenerFactory, List list2) {
        this.batch = list;
        this.deleteHelper = deleteHelper;
        this.activity = baseActivity;
        this.latch = countDownLatch;
        this.processedCount = atomicInteger;
        this.successCount = atomicInteger2;
        this.hasPendingFiles = atomicBoolean;
        this.completionHandler = completionHandler;
        this.clickListenerFactory = clickListenerFactory;
        this.allFiles = list2;
    }

    @Override
    public final void run() {
        DeleteHelper deleteHelper = this.deleteHelper;
        BaseStorageAccessActivity baseActivity = this.activity;
        CountDownLatch countDownLatch = this.latch;
        AtomicInteger atomicInteger = this.processedCount;
        AtomicInteger atomicInteger2 = this.successCount;
        AtomicBoolean atomicBoolean = this.hasPendingFiles;
        DeleteCompletionHandler completionHandler = this.completionHandler;
        ClickListenerFactory clickListenerFactory = this.clickListenerFactory;
        List list = this.allFiles;
        for (String str : (List<String>) this.batch) {
            ClickListenerFactory clickListenerFactory2 = clickListenerFactory;
            DeleteCompletionHandler completionHandler2 = completionHandler;
            AtomicBoolean atomicBoolean2 = atomicBoolean;
            try {
                deleteHelper.deleteFile(baseActivity, str, new DeleteProgressCallback(atomicInteger, atomicInteger2, atomicBoolean, completionHandler, clickListenerFactory, str, list, countDownLatch));
            } catch (Exception e10) {
                Logger2.log("DeleteHelper.deleteFilesBg: 删除文件异常: " + str + ", " + e10.getMessage());
                countDownLatch.countDown();
            }
            clickListenerFactory = clickListenerFactory2;
            completionHandler = completionHandler2;
            atomicBoolean = atomicBoolean2;
        }
    }
}
