/*
 * Worker that computes an image hash for each medium in its slice and collects them as
 * ImageFingerprint results. Several tasks can share the hash cache, results list, progress counter
 * and latch. Before each medium it stops if the model is cleared and waits while the model is
 * busy. A report goes out each time the shared result count reaches a multiple of batchSize. Each
 * run counts doneLatch down exactly once on every path, so a coordinator waiting on it is always
 * released.
 */
package gallery.hidepictures.photovault.lockgallery.ss.views;

import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanFlowState;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import util.CoroutineSuspender;
import app.support.util.BitmapTextures;
import com.ga.editor.basecommon.liveeventbus.LiveEventBus;
import kotlinx.coroutines.flow.MutableStateFlow;
import logging.Logger2;
import similar.ImageFingerprint;
import similar.ImageHasher;
import crash.CrashReporter;

public final class SimilarScanTask implements Runnable {
    /**
     * Shared across tasks: it grows by one for every batchSize results collected in total, not per
     * task.
     */
    public final AtomicInteger progress;
    public final CountDownLatch doneLatch;
    public final CLeanModel model;
    public final List mediums;
    public final int batchSize;
    /**
     * Maps the MD5 of path plus modified time to the hash string, so unchanged images are not
     * hashed again.
     */
    public final ConcurrentHashMap hashCache;
    public final List results;

    public SimilarScanTask(List mediums, CountDownLatch doneLatch, CLeanModel model, ConcurrentHashMap hashCache, List results, int batchSize, AtomicInteger progress) {
        this.mediums = mediums;
        this.doneLatch = doneLatch;
        this.model = model;
        this.hashCache = hashCache;
        this.results = results;
        this.batchSize = batchSize;
        this.progress = progress;
    }

    @Override
    public final void run() {
        try {
            for (Medium medium : (List<Medium>) this.mediums) {
                // The flag is checked only between media, so a medium already being hashed is
                // finished first.
                if (this.model.cleared) {
                    Logger2.log("similarCheck==>>停止任务== + " + Thread.currentThread().getName());
                    break;
                }
                ReentrantLock lock = this.model.lock;
                lock.lock();
                try {
                    // Waits while the model is busy, with the lock held; re-checking in a loop
                    // covers spurious wakeups. An interrupt ends the scan with the interrupt flag
                    // restored; the latch is still counted down.
                    while (this.model.busy) {
                        Logger2.log("similarCheck==>>等待任务完成== + " + Thread.currentThread().getName());
                        this.model.condition.await();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                } finally {
                    lock.unlock();
                }
                long modified = medium.getModified();
                String path = medium.getPath();
                StringBuilder sb = new StringBuilder();
                sb.append(path);
                sb.append(modified);
                // The key is the MD5 of the path followed by the modified value, e.g. "/sd/a.jpg"
                // and 42 hash "/sd/a.jpg42". An edited file gets a new key and is hashed again.
                String key = BitmapTextures.Companion.md5Hex(sb.toString());
                String hash = (String) this.hashCache.get(key);
                if (hash == null || hash.length() == 0) {
                    int[] hashValues = ImageHasher.computeHash(medium.getPath());
                    if (hashValues != null) {
                        String joined = "";
                        // The hash values are written as decimal digits one after another with no
                        // separator, e.g. {1, 0, 15} becomes "1015".
                        for (int value : hashValues) {
                            joined = joined + value;
                        }
                        hash = joined;
                    } else {
                        hash = null;
                    }
                    // Images without a usable hash are skipped
                    if (hash == null || hash.length() == 0) {
                        // A skipped image is not cached, so a later scan tries it again, and it
                        // does not count toward progress.
                        continue;
                    }
                    this.hashCache.put(key, hash);
                }
                ImageFingerprint imageFingerprint = new ImageFingerprint();
                imageFingerprint.path = medium.getPath();
                medium.getSize();
                imageFingerprint.hash = hash;
                imageFingerprint.modified = medium.getModified();
                int resultCount;
                // The add and the size read share one lock, so each count is seen by exactly one
                // task. With batchSize 50, only the adds that reach 50, 100 and so on raise
                // progress. A batchSize of 0 throws ArithmeticException here, which ends this run.
                synchronized (this.results) {
                    this.results.add(imageFingerprint);
                    resultCount = this.results.size();
                }
                if (resultCount % this.batchSize == 0) {
                    this.progress.incrementAndGet();
                    Logger2.log("similar,similarCheck==>>" + this.results.size() + "== + " + this.batchSize + ",currentProgress==" + this.progress.get());
                    // The same counter is published to LiveData, the event bus and the state flow.
                    // Each of these reads it again, so an increment from another task can land
                    // between them.
                    this.model.progressLiveData.postValue(this.progress.get());
                    LiveEventBus.get().with("event_similar_photo_scan_progress").post(this.progress.get());
                    Integer progressValue = this.progress.get();
                    MutableStateFlow progressFlow = CleanFlowState.stateFlow;
                    progressFlow.setValue(progressValue);
                }
            }
        } catch (Throwable error) {
            // An error ends the loop, and the remaining media in this slice are skipped. It is
            // logged and reported, and the latch is then counted down below.
            try {
                Logger2.log("similarCheck==>>异常== + " + Thread.currentThread().getName() + "==" + CoroutineSuspender.getStackTraceString(error));
                CrashReporter.getInstance().recordException(error);
            } catch (Throwable reportError) {
                // If reporting itself fails, the latch is counted down here before rethrowing, so
                // waiters are still released.
                this.doneLatch.countDown();
                throw reportError;
            }
        }
        this.doneLatch.countDown();
    }
}
