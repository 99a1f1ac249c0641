/*
 * Worker that computes image hashes for one list of media records and collects them as ImageEntry
 * results for a similar-photo scan. For each record it honours the model's stop flag and pause
 * condition. It then reuses a cached hash, keyed by path and modification time, or computes a new
 * one, and appends the entry to the result list. After every progressStep results it raises the
 * progress counter and publishes the new value to the model, the event bus and a state flow. The
 * latch is counted down in a finally block, so a waiting caller can proceed however the worker
 * ends.
 */
package gallery.hidepictures.photovault.lockgallery.sidescroll.views;

import core.AppHolder;
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanStateHolder;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import crash.CrashReporter;
import coroutine.ThrowableFormatter;
import eventbus.EventBus;
import imagehash.ImageEntry;
import similar.ImageHasher;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SimilarCheckTask implements Runnable {
    /**
     * Maps the hashed path-plus-modified key to the hash string; a changed modification time gives
     * a new key, so an old hash is not reused for a modified file.
     */
    public final ConcurrentHashMap hashCache;
    /**
     * Number of collected results between progress ticks; a value of zero makes the modulo below
     * throw, and the outer catch then logs the error and ends the worker.
     */
    public final int progressStep;
    public final AtomicInteger progressCounter;
    public final CLeanModel model;
    public final List imageRecordList;
    /**
     * Counted down once per run, in the outer finally, whichever way the loop ends.
     */
    public final CountDownLatch latch;
    public final List validDataList;

    public SimilarCheckTask(List imageRecordList, CountDownLatch latch, CLeanModel model, ConcurrentHashMap hashCache, List validDataList, int progressStep, AtomicInteger progressCounter) {
        this.imageRecordList = imageRecordList;
        this.latch = latch;
        this.model = model;
        this.hashCache = hashCache;
        this.validDataList = validDataList;
        this.progressStep = progressStep;
        this.progressCounter = progressCounter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Iterator it = this.imageRecordList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Medium imageRecord = (Medium) it.next();
                // The stop flag is checked before each record, so a stop takes effect at the next
                // record rather than in the middle of one.
                if (this.model.stopped) {
                    LogUtils.log("similarCheck==>>停止任务== + " + Thread.currentThread().getName());
                    break;
                }
                // Waiting on resumeCondition releases pauseLock so the resuming thread can signal;
                // the loop rechecks paused after each wake-up.
                this.model.pauseLock.lock();
                try {
                    // Block while the scan is paused
                    while (this.model.paused) {
                        LogUtils.log("similarCheck==>>等待任务完成== + " + Thread.currentThread().getName());
                        this.model.resumeCondition.await();
                    }
                } catch (InterruptedException unused) {
                    // The interrupt flag is restored and the worker ends; the latch is still
                    // counted down.
                    Thread.currentThread().interrupt();
                    return;
                } finally {
                    this.model.pauseLock.unlock();
                }
                // Example: the path /a.jpg with modified time 100 gives the hash of "/a.jpg100" as
                // the key.
                String cacheKey = AppHolder.hash(imageRecord.getPath() + imageRecord.getModified());
                String str = (String) this.hashCache.get(cacheKey);
                if (str == null || str.length() == 0) {
                    int[] hashValues = ImageHasher.computeHash(imageRecord.getPath());
                    // The int array is joined without separators, so {12, 3} becomes "123"; a null
                    // or empty result skips the record without caching it or counting it.
                    if (hashValues != null) {
                        str = "";
                        for (int value : hashValues) {
                            str = str + value;
                        }
                    } else {
                        str = null;
                    }
                    if (str == null || str.length() == 0) {
                        continue;
                    }
                    this.hashCache.put(cacheKey, str);
                }
                ImageEntry imageData = new ImageEntry();
                imageData.path = imageRecord.getPath();
                imageRecord.getSize();
                imageData.hash = str;
                imageData.modified = imageRecord.getModified();
                int listSize;
                // Adding and reading the size under the list's lock gives each add a distinct size
                // across the workers that use this lock, so each multiple of progressStep triggers
                // exactly one tick.
                synchronized (this.validDataList) {
                    this.validDataList.add(imageData);
                    listSize = this.validDataList.size();
                }
                // Example: with progressStep 50, the 50th, 100th and 150th entries added each
                // raise the counter by one.
                if (listSize % this.progressStep == 0) {
                    this.progressCounter.incrementAndGet();
                    LogUtils.log("similar,similarCheck==>>" + this.validDataList.size() + "== + " + this.progressStep + ",currentProgress==" + this.progressCounter.get());
                    this.model.scanProgress.postValue(this.progressCounter.get());
                    EventBus.getInstance().with("event_similar_photo_scan_progress").post(this.progressCounter.get());
                    MutableStateFlow stateFlow = CleanStateHolder.mutableState;
                    Integer progressValue = this.progressCounter.get();
                    stateFlow.getClass();
                    stateFlow.setValue(progressValue);
                }
            }
        } catch (Throwable th) {
            LogUtils.log("similarCheck==>>异常== + " + Thread.currentThread().getName() + "==" + ThrowableFormatter.format(th));
            CrashReporter.getInstance().recordException(th);
        } finally {
            this.latch.countDown();
        }
    }
}
