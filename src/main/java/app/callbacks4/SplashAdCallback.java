/*
 * Serves two unrelated callbacks, and the constructor used decides which method may be called. The
 * five-argument constructor stores a load error's event time, load data and exception so that
 * invoke can report them to a PlayerListener's onLoadError. The three-argument constructor stores
 * an ad helper, an activity and a result wrapper for onAdShown. Each method casts the three fields
 * to the types its own constructor stored, so the constructor and the method must be paired.
 */
package app.callbacks4;

import app.events.ActionHolder;
import extensions.ConfigCallsKt;
import androidx.media3.exoplayer.source.LoadEventInfo;
import app.dispatch3.MediaLoadData;
import logging.Logger2;

import gallery.hidepictures.photovault.lockgallery.ads.AdShowResultWrapper;
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper2;

import java.io.IOException;
import java.util.Arrays;

public final class SplashAdCallback implements ActionHolder.ActionCallback {
    public final Object owner;
    public final Object activity;
    public final Object callback;

    public SplashAdCallback(PlayerListener.EventTime listener, LoadEventInfo loadInfo, MediaLoadData activity, IOException exception, boolean inUi) {
        this.owner = listener;
        this.activity = activity;
        this.callback = exception;
    }

    @Override
    public final void invoke(Object receiver) {
        ((PlayerListener) receiver).onLoadError((PlayerListener.EventTime) this.owner, (MediaLoadData) this.activity, (IOException) this.callback);
    }

    public SplashAdCallback(SplashFullAdHelper owner, androidx.fragment.app.FragmentActivity activity, AdShowResultWrapper result) {
        this.owner = owner;
        this.activity = activity;
        this.callback = result;
    }

    /**
     * On success, the current time is saved on the helper and, when an activity is present, in its
     * preferences under last_show_splash_full_ad_time; loadedAt is then reset to 0.
     */
    public final void onAdShown(boolean success) {
        SplashFullAdHelper2 adHelper = (SplashFullAdHelper) this.owner;
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.activity;
        if (success) {
            long now = System.currentTimeMillis();
            adHelper.setLastShowTime(now);
            if (activity != null) {
                ConfigCallsKt.getConfig(activity).getPrefs().edit().putLong("last_show_splash_full_ad_time", now).apply();
            }
            adHelper.setLoadedAt(0L);
            Object[] args = {"adLog_SplashFullAdHelper"};
            Logger2.log(activity, String.format("AdLog %s, showAdSuccess", Arrays.copyOf(args, 1)));
        } else {
            Object[] args = {"adLog_SplashFullAdHelper"};
            Logger2.log(activity, String.format("AdLog %s, showAdFailed", Arrays.copyOf(args, 1)));
        }
        // The wrapper is told the outcome in both branches, after the log line.
        AdShowResultWrapper result = (AdShowResultWrapper) this.callback;
        result.onResult(success);
    }
}
