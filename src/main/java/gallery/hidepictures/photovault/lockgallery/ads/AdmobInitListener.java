/*
 * Logs whether the ad SDK finished initializing, using the lifecycle owner as the logging context.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

public final class AdmobInitListener implements adinit.ResultCallback {
    public final LifecycleOwner owner;

    public AdmobInitListener(LifecycleOwner lifecycleOwner) {
        owner = lifecycleOwner;
    }

    @Override
    public final void onAdmobInit(boolean success) {
        // The owner must also be a Context, such as an activity; any other LifecycleOwner throws
        // ClassCastException here.
        LogUtils.info((Context) owner, "Admob init " + success);
    }
}
