/*
 * Runs one of two actions chosen by mode: any nonzero mode calls z5_2.N(), and zero takes the
 * activity held through the LifecycleRegistrar.current reference and passes it to
 * LifecycleRegistrar.handleActivity.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.app.Activity;

import com.inmobi.media.z5_2;

import java.lang.ref.Reference;

public final class ClearActivityRunnable implements Runnable {
    public final int mode;

    public ClearActivityRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            z5_2.N();
        } else {

            Reference activityRef = LifecycleRegistrar.current;
            if (activityRef != null) {

                // The referent may already be cleared, and a null from get() skips the call.
                Activity activity = (Activity) activityRef.get();
                if (activity != null) {
                    LifecycleRegistrar.handleActivity(activity);
                }
            }

        }
    }

}
