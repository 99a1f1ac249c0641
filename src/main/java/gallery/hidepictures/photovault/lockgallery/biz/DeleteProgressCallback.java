/*
 * Records the outcome of one path's deletion in a batch whose workers share the counters, the flag
 * and the latch. Every call, success or not, raises processedCount and counts the latch down once,
 * so a thread waiting on the latch resumes once every item has reported. A success also raises
 * deletedCount, sets anyDeleted, calls finishCallback with (true, false) and passes the path to
 * onFileDeleted.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import app.logging.LogUtils;
import app.media.tasks.ClickListenerFactory;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeleteProgressCallback implements kotlin.jvm.functions.Function1 {
    public final AtomicInteger processedCount;
    public final AtomicInteger deletedCount;
    public final AtomicBoolean anyDeleted;
    public final kotlin.jvm.functions.Function2 finishCallback;
    public final kotlin.jvm.functions.Function1 onFileDeleted;
    public final String path;
    public final List items;
    public final CountDownLatch latch;

    public DeleteProgressCallback(AtomicInteger processedCount, AtomicInteger deletedCount, AtomicBoolean anyDeleted, kotlin.jvm.functions.Function2 finishCallback, kotlin.jvm.functions.Function1 onFileDeleted, String path, List items, CountDownLatch latch) {
        this.processedCount = processedCount;
        this.deletedCount = deletedCount;
        this.anyDeleted = anyDeleted;
        this.finishCallback = finishCallback;
        this.onFileDeleted = onFileDeleted;
        this.path = path;
        this.items = items;
        this.latch = latch;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean deleted = (Boolean) obj;
        // incrementAndGet gives each call its own count even when workers finish together, so each
        // progress line below is logged once.
        int it = processedCount.incrementAndGet();
        if (deleted) {
            deletedCount.incrementAndGet();
            anyDeleted.set(true);
            finishCallback.invoke(Boolean.valueOf(true), Boolean.valueOf(false));
            onFileDeleted.invoke(path);
        }
        int it2 = it;
        // Log progress every 50 files and once after the last one
        if (it2 % 50 == 0 || it2 == items.size()) {
            LogUtils.log("DeleteHelper.deleteFilesBg: 进度 " + it + "/" + items.size() + "，成功 " + deletedCount.get() + " 个");
        }
        // Counted down last, after the counters are updated, so a thread returning from await on
        // the latch sees the final counts.
        latch.countDown();
        return kotlin.Unit.INSTANCE;
    }
}
