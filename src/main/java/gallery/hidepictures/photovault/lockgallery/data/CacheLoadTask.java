/*
 * Worker that scans a batch of folders and stores each folder's non-empty media list in a
 * ConcurrentHashMap under a key from MediaDatabase.buildKey. The caller waits on the
 * CountDownLatch, and each run counts it down exactly once. A latch sized to the number of tasks
 * therefore opens when all have ended, whether they succeeded or failed.
 */
package gallery.hidepictures.photovault.lockgallery.data;

import android.content.Context;

import app.deferred.ListUtils;
import app.deferred.MediaDatabase;
import app.events.ErrorLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class CacheLoadTask implements Runnable {
    public final List paths;
    public final CountDownLatch latch;
    public final SortHelper sortHelper;
    public final boolean recursive;
    public final ArrayList filters;
    public final boolean showHidden;
    public final int sortMode;
    public final Context context;
    public final ArrayList extras;
    /**
     * Written only through put, so a key already present is replaced by the newer scan.
     * ConcurrentHashMap lets other threads read or write it at the same time.
     */
    public final ConcurrentHashMap cache;

    public CacheLoadTask(List paths, CountDownLatch latch, SortHelper sortHelper, boolean recursive, 
                         ArrayList filters, boolean showHidden, int sortMode, Context context, 
                         ArrayList extras, ConcurrentHashMap cache) {
        this.paths = paths;
        this.latch = latch;
        this.sortHelper = sortHelper;
        this.recursive = recursive;
        this.filters = filters;
        this.showHidden = showHidden;
        this.sortMode = sortMode;
        this.context = context;
        this.extras = extras;
        this.cache = cache;
    }

    @Override
    public final void run() {
        // The try wraps the whole loop, so an error on one path is logged and the rest of this
        // batch is skipped, not retried.
        try {
            Iterator iterator = this.paths.iterator();

            while (iterator.hasNext()) {
                String path = (String) iterator.next();

                ArrayList scanResult = this.sortHelper.getFolderMedia(
                        path,
                        this.recursive,
                        this.filters,
                        this.showHidden,
                        ListUtils.getVideoDurations(),
                        true,
                        this.sortMode
                );

                // Empty folders are not cached, so a later lookup for them misses instead of
                // finding an empty list.
                if (!scanResult.isEmpty()) {
                    String key = MediaDatabase.buildKey(
                            this.context,
                            path,
                            scanResult,
                            this.extras,
                            true
                    );
                    this.cache.put(key, scanResult);
                }
            }

        } catch (Throwable throwable) {
            ErrorLogger.log(throwable);
        } finally {
            // Counted down in finally so that a failed scan never leaves the waiting thread
            // blocked.
            this.latch.countDown();
        }

    }
}
