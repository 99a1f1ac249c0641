/*
 * Handles the result of a splash full-screen ad attempt. On success, it cancels the helper's timer
 * and ad-state jobs and logs an ad_full event built from the ad source's name. In both cases, it
 * then forwards the result to SplashFullAdHelper.resultCallback when one is set. When a view
 * callback is present, the result is false and its target activity is not null, it starts the app
 * through toStartApp with true.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.TextLayoutUtils;
import app.callbacks.ViewCallbackAdapter;
import kotlinx.coroutines.Job;
import text.StringUtils;

public final class SplashFullAdCallback {
    public final ViewCallbackAdapter viewCallback;

    public SplashFullAdCallback(ViewCallbackAdapter viewCallbackAdapter) {
        this.viewCallback = viewCallbackAdapter;
    }

    public final void onResult(boolean z) {
        if (z) {
            // Cancelling both jobs once an ad shows stops the timer and state flows started in
            // SplashFullAdAttachAction; each is checked for null first, because neither may have
            // been launched.
            Job job = SplashFullAdHelper.timerJob;
            if (job != null) {
                job.cancel(null);
            }
            job = SplashFullAdHelper.adStateJob;
            if (job != null) {
                job.cancel(null);
            }
            String eventValue = StringUtils.concat("ad_full_show_", SplashFullAdHelper.adSource.getName(), "value");
            TextLayoutUtils.logWithMessage("ad_full", "action", eventValue, "SendGA: ad_full -> ", eventValue);
        } else {
            SplashFullAdHelper.INSTANCE.getClass();
        }
        SplashAdResultCallback resultCallback = SplashFullAdHelper.resultCallback;
        if (resultCallback != null) {
            resultCallback.invoke(Boolean.valueOf(z));
        }
        ViewCallbackAdapter viewCallbackAdapter = this.viewCallback;
        if (viewCallbackAdapter != null) {
            viewCallbackAdapter.getClass();
            SplashFullAdHelper splashFullAdHelper = SplashFullAdHelper.INSTANCE;
            if (z) {
                splashFullAdHelper.getClass();
            } else {
                // The target is cast to FragmentActivity; when it is null, no navigation takes
                // place.
                FragmentActivity fragmentActivity = (FragmentActivity) viewCallbackAdapter.target;
                if (fragmentActivity != null) {
                    splashFullAdHelper.getClass();
                    SplashFullAdHelper.INSTANCE.toStartApp(fragmentActivity, true);
                }
            }
        }
    }
}
