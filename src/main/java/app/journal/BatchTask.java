/*
 * Runs one batch of items through BatchOpEngine.execute on whichever thread calls run, collecting
 * outcomes in a fresh Tally. On an exception the error is printed and sent to CrashReporter, and
 * the tally is filled from the item list. In every case the tally is added to the caller's results
 * list and doneLatch is counted down once, so a thread awaiting the latch gets one tally per
 * finished task.
 */
package app.journal;

import app.media.query.MediaDao;
import app.media.query.ScanDao;

import crash.CrashReporter;

import gallery.hidepictures.photovault.lockgallery.content.batch.BatchOpEngine;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class BatchTask implements Runnable {

    public final String taskId;
    public final List items;
    public final String destDir;
    public final int mode;
    public final String albumName;
    public final Codec codec;
    public final OpFactory opFactory;
    public final BatchConfig sink;
    public final ScanDao store;
    public final MediaDao resolver;
    public final int flags;
    public final ProgressListener progressListener;
    public final BatchOpEngine.Session operation;
    /**
     * These four come from the caller: completedCount and cancelled go to the engine, while run
     * adds to results and counts down doneLatch.
     */
    public final AtomicInteger completedCount;
    public final AtomicBoolean cancelled;
    public final List results;
    public final CountDownLatch doneLatch;

    public BatchTask(
        String taskId,
        List items,
        String destDir,
        int mode,
        String albumName,
        Codec codec,
        OpFactory opFactory,
        BatchConfig sink,
        ScanDao store,
        MediaDao resolver,
        int flags,
        ProgressListener progressListener,
        BatchOpEngine.Session operation,
        AtomicInteger completedCount,
        AtomicBoolean cancelled,
        List results,
        CountDownLatch doneLatch
    ) {
        this.taskId = taskId;
        this.items = items;
        this.destDir = destDir;
        this.mode = mode;
        this.albumName = albumName;
        this.codec = codec;
        this.opFactory = opFactory;
        this.sink = sink;
        this.store = store;
        this.resolver = resolver;
        this.flags = flags;
        this.progressListener = progressListener;
        this.operation = operation;
        this.completedCount = completedCount;
        this.cancelled = cancelled;
        this.results = results;
        this.doneLatch = doneLatch;
    }

    @Override
    public final void run() {
        // A new tally per run; the engine writes into it, and the catch block reads its
        // existingIds to see which item keys were recorded before the failure.
        BatchOpEngine.Tally sweeper = new BatchOpEngine.Tally();
        try {
            items.size();
            BatchOpEngine.execute(destDir, items, mode, taskId, albumName, codec, opFactory, sink, store, resolver, sweeper, flags, progressListener, operation, completedCount, cancelled);
            sweeper.results.size();
        } catch (Exception error) {
            error.printStackTrace();
            CrashReporter.getInstance().recordException(error);
            error.getMessage();
            // Every item whose key was not recorded by the engine is reported as a result.
            for (LockItem row : (List<LockItem>) items) {
                // Example: items keyed A, B, C with existingIds {A} put the media of B and C into
                // results.
                if (!sweeper.existingIds.contains(row.key)) {
                    sweeper.results.add(row.medium);
                }
            }
        } finally {
            // Runs in finally so the latch is released even when execute or the fallback loop
            // throws; otherwise a waiter on doneLatch would never see this task finish.
            results.add(sweeper);
            doneLatch.countDown();
        }
    }
}
