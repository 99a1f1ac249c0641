/*
 * Runs one of three small actions, chosen by mode, when the task is posted.
 */
package app.dispatch7;

import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;

import app.favorite.FolderRefreshEvent;
import org.greenrobot.eventbus.EventBus;

// Mode 0 does nothing, mode 1 marks the splash ad helper ready, other modes post a folder refresh event.
public final class RunnableTask implements Runnable {
    public final int mode;

    public RunnableTask(int mode) {
        this.mode = mode;
    }

    private final void noOp() {}

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                break;
            case 1: {
                SplashFullAdHelper.INSTANCE.getClass();
                // adReady is set in every mode-1 run, but the pending task runs now only when
                // adEnabled is already true.
                SplashFullAdHelper.adReady = true;
                if (SplashFullAdHelper.adEnabled) {
                    SplashFullAdHelper.INSTANCE.runPendingTask();
                }
                break;
            }
            default: {
                // Posts a new event with refresh set to true on the default EventBus, so
                // FolderRefreshEvent subscribers receive it.
                EventBus bus = EventBus.getDefault();
                FolderRefreshEvent event = new FolderRefreshEvent();
                event.refresh = true;
                bus.post(event);
                return;
            }
        }
    }
}
