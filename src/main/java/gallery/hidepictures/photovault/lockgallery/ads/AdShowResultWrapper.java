/*
 * Handles the outcome of a full-screen ad show. On success it stops the splash flows and logs a
 * show event. For both outcomes it forwards the result to the pending callback. On failure it
 * sends the listener's target activity on to the app start.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.Analytics;
import app.callbacks2.VideoFrameRenderedListener;
import kotlinx.coroutines.Job;
import app.codec.MediaBundleCodec;

public final class AdShowResultWrapper {
    public final VideoFrameRenderedListener state;

    public AdShowResultWrapper(VideoFrameRenderedListener videoFrameRenderedListener) {
        this.state = videoFrameRenderedListener;
    }

    /**
     * booleanValue is true when the ad was shown. Either job may be null if its flow was never
     * launched, hence the null checks.
     */
    public final void onResult(boolean booleanValue) {
        if (booleanValue) {
            // The ad was shown, so the splash flows are no longer needed
            Job eventsJob = SplashFullAdHelper.splashFlowEvents;
            if (eventsJob != null) {
                eventsJob.cancel(null);
            }
            Job stateJob = SplashFullAdHelper.splashFlowState;
            if (stateJob != null) {
                stateJob.cancel(null);
            }
            // The logged value is built from the prefix and the name of the show type current at
            // this moment.
            String name = SplashFullAdHelper.currentShowType.name();
            String string = MediaBundleCodec.Companion.concatAndCheck("ad_full_show_", name, "value");
            Analytics.logEvent("ad_full", "action", string, "SendGA: ad_full -> ", string);
        } else {
            SplashFullAdHelper.INSTANCE.getClass();
        }
        // Runs for both outcomes, after the jobs are cancelled, and is skipped when no pending
        // callback is set.
        PendingAdCallback pendingAdCallback = SplashFullAdHelper.pendingCallback;
        if (pendingAdCallback != null) {
            pendingAdCallback.invoke(Boolean.valueOf(booleanValue));
        }
        // With no listener nothing more happens. A shown ad takes no action here, while a failed
        // show with a non-null target calls toStartApp with true.
        VideoFrameRenderedListener stateTask = this.state;
        if (stateTask != null) {
            SplashFullAdHelper helper = SplashFullAdHelper.INSTANCE;
            if (booleanValue) {
                helper.getClass();
            } else {
                FragmentActivity activity = (FragmentActivity) stateTask.target;
                if (activity != null) {
                    helper.getClass();
                    SplashFullAdHelper.INSTANCE.toStartApp(activity, true);
                }
            }
        }
    }
}
