package app.dispatch2;

import app.ads.client.MobileAdsManager;

import dispatch.ToneAdjustFilter;

import logging.AdLog;

import widgets.ConfirmDialog;

import app.stats.MeasurementHelper;
import app.stats.ScreenTracker;
import app.stats.ServiceHolder;
import app.stats.ServiceWrapper;

import android.opengl.GLES20;
import android.os.RemoteException;

import com.google.android.gms.ads.BaseAdView;

/**
 * Like ViewTask, taskType selects the cast and the action of run.
 */
public final class CallbackTask2 implements Runnable {

    public final int taskType;

    public final Object target;

    public CallbackTask2(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    /**
     * The boolean only selects this overload; the task always disconnects the holder's helper.
     */
    public CallbackTask2(ServiceHolder holder, boolean unused) {
        this.taskType = 4;
        this.target = holder;
    }

    public final void run() {
        switch (this.taskType) {
            case 0:
                // The ad view's public pause(), whose internals this case had copied.
                ((BaseAdView) this.target).pause();
                return;
            case 1:
                ToneAdjustFilter colorFilter = (ToneAdjustFilter) this.target;
                // Sets the foreground colour uniform to black: 0 / 255 = 0 per channel.
                GLES20.glUniform3f(colorFilter.highlightsTintColorLoc, (float) 0 / 255.0f, (float) 0 / 255.0f, (float) 0 / 255.0f);
                return;
            case 2:
                MobileAdsManager manager = (MobileAdsManager) this.target;
                synchronized (manager.statusLock) {
                    manager.initialize();
                }
                break;
            case 3:
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                // Dismissing only when showing avoids touching a dialog already closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case 4:
                ((ServiceHolder) this.target).helper.disconnect();
                return;
            case 5:
                ScreenTracker tracker = (ScreenTracker) this.target;
                // Promotes the pending screen to current; pending itself is kept.
                tracker.current = tracker.pending;
                return;
            default:
                MeasurementHelper helper = ((ServiceWrapper) this.target).helper;
                // The service reference is cleared before release, so code reached from release
                // sees no service.
                helper.service = null;

                helper.release();
                return;
        }
    }
}
