package tasks;

import com.google.android.gms.ads.internal.client.zzbh;

/**
 * The ad-load holder that DispatchTask kind 0 notifies: its [wrapper] carries the ad's listener
 * client ({@code ad}), which stays null until one is attached; with none, the task does nothing.
 */
public final class AdHolder {
    public final Wrapper wrapper = new Wrapper();

    /** Holds the listener client of the loading ad. */
    public static final class Wrapper {
        public zzbh ad;
    }
}
