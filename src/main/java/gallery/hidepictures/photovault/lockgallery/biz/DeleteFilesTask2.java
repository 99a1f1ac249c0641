/*
 * Runs a bulk file delete and waits for it to finish. An empty list only posts an ActionRunnable
 * to the UI thread. Otherwise, it raises AppState.isDeleting, splits the paths with ListChunker
 * and submits one DeleteBatchWorker per batch to the shared executor. It then blocks on a latch
 * holding one count per file. Afterwards it posts DeleteResultNotifier, passes the paths to
 * MediaUtils.scanFiles and lowers the flag. Any throwable instead lowers the flag and posts a
 * TaskRunnable with the same handler and pending-files flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import app.dispatch3.ActionRunnable;
import app.intent.MediaUtils;
import app.media.tasks.ClickListenerFactory;
import app.task.TaskRunnable;
import app.util3.ListChunker;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import logging.Logger2;
import state.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeleteFilesTask2 implements kotlin.jvm.functions.Function0 {
    public final List files;
    public final BaseStorageAccessActivity activity;
    public final DeleteCompletionHandler completionHandler;
    public final DeleteHelper deleteHelper;
    public final ClickListenerFactory clickListenerFactory;

    public DeleteFilesTask2(List list, BaseStorageAccessActivity baseActivity, DeleteCompletionHandler completionHandler, DeleteHelper deleteHelper, ClickListenerFactory clickListenerFactory) {
        this.files = list;
        this.activity = baseActivity;
        this.completionHandler = completionHandler;
        this.deleteHelper = deleteHelper;
        this.clickListenerFactory = clickListenerFactory;
    }

    @Override
    public final Object invoke() {
        List list = this.files;
        DeleteHelper deleteHelper = this.deleteHelper;
        ClickListenerFactory clickListenerFactory = this.clickListenerFactory;
        DeleteCompletionHandler completionHandler = this.completionHandler;
        BaseStorageAccessActivity baseActivity = this.activity;
        if (list.isEmpty()) {
            baseActivity.runOnUiThread(new ActionRunnable(completionHandler, 4));
        } else {
            long jCurrentTimeMillis = System.currentTimeMillis();
            // atomicBoolean records whether any file ended up pending. atomicInteger is passed as
            // the workers' success counter and logged as the success count, while atomicInteger2
            // below is their processed counter.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            AtomicInteger atomicInteger = new AtomicInteger(0);
            try {
                AppState.isDeleting = true;
                ArrayList batches = ListChunker.INSTANCE.partitionByCount(500, list);
                // The latch holds one count per file, not per batch: with 1,200 files the wait
                // ends only after 1,200 countdowns, however the files were batched.
                CountDownLatch countDownLatch = new CountDownLatch(list.size());
                ExecutorService executorService = ThreadUtils.getExecutor();
                AtomicInteger atomicInteger2 = new AtomicInteger(0);
                Logger2.log("DeleteHelper.deleteFilesBg: 开始删除 " + list.size() + " 个文件，分成 " + batches.size() + " 批");
                for (Object batch : batches) {
                    executorService.submit(new DeleteBatchWorker((List) batch, deleteHelper, baseActivity, countDownLatch, atomicInteger2, atomicInteger, atomicBoolean, completionHandler, clickListenerFactory, list));
                }
                // This blocks the calling thread until every file is counted down, so running it
                // on the UI thread would freeze the UI for the whole delete. An interrupt lands in
                // the catch below.
                countDownLatch.await();
                // Elapsed time is milliseconds divided by 1000.0, so 2,350 ms logs as 2.35 s.
                Logger2.log("DeleteHelper.deleteFilesBg: 所有文件处理完成，耗时 " + ((System.currentTimeMillis() - jCurrentTimeMillis) / 1000.0d) + "s，总数 " + list.size() + "，成功 " + atomicInteger.get() + " 个");
                baseActivity.runOnUiThread(new DeleteResultNotifier(completionHandler, atomicBoolean));
                MediaUtils.scanFiles(baseActivity, list);
                AppState.isDeleting = false;
            } catch (Throwable th2) {
                Logger2.log("DeleteHelper.deleteFilesBg: 删除异常: " + th2.getMessage());
                th2.printStackTrace();
                AppState.isDeleting = false;
                baseActivity.runOnUiThread(new TaskRunnable(9, completionHandler, atomicBoolean));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
