package app.dispatch2;


import dispatch.ToneAdjustFilter;

import logging.AdLog;



import android.opengl.GLES20;
import android.os.RemoteException;

import com.google.android.gms.ads.BaseAdView;

/**
 * Like ViewTask, taskType selects the cast and the action of run.
 * Left out, as app code passes only kind 1 (ToneAdjustFilter): kinds 2 to 5 and the default, and
 * the kind-4 constructor over app.stats.ServiceHolder (a dialog and Play services measurement
 * service copies whose classes exist nowhere or stay out of the build).
 */
public final class CallbackTask2 implements Runnable {

    public final int taskType;

    public final Object target;

    public CallbackTask2(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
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
                // left out: Play services ads' MobileAdsManager initialisation, kept out of the build (README)
                break;
            case 3:
                // left out: dismissing a widgets.ConfirmDialog, which exists nowhere (README)
                break;
            case 4:
                // left out: disconnecting an app.stats.ServiceHolder's helper, which exists nowhere (README)
                return;
            case 5:
                // left out: an app.stats.ScreenTracker's pending screen made current; it exists nowhere (README)
                return;
            default:
                // left out: releasing an app.stats.ServiceWrapper's MeasurementHelper; they exist nowhere (README)
                return;
        }
    }
}
