/*
 * Runnable whose behaviour depends on kind. Kind 0 does nothing when run. Any other kind prepares
 * the batch engine and then releases the app's init latch. The constructor used fixes the kind;
 * the int passed never does.
 */
package app.admin;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.content.batch.BatchOpEngine;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VideoGuideView;

import java.util.concurrent.CountDownLatch;

public final class BackgroundTask implements Runnable {
    public final int kind;

    /**
     * The no-argument constructor selects kind 1, the path that releases the latch.
     */
    public BackgroundTask() {
        this.kind = 1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Only touched VideoGuideView so that it got initialized; its ANIMATION_FLAG exists nowhere, so nothing is left to do
                break;
            default:
                CountDownLatch countDownLatch = App.getInitLatch();
                System.currentTimeMillis();
                try {
                    BatchOpEngine.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    System.currentTimeMillis();
                    // Counting down in finally releases threads waiting on the init latch even
                    // when prepare throws, so they are not left blocked.
                    countDownLatch.countDown();
                }
                break;
        }
    }

    /**
     * The argument is ignored; this constructor always selects kind 0.
     */
    public BackgroundTask(int i) {
        this.kind = 0;
    }
}
