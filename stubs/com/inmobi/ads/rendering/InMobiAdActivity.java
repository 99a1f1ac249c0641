package com.inmobi.ads.rendering;

/**
 * Stand-in for InMobiAdActivity of the InMobi SDK, which no registry serves. The app's merged callbacks name it
 * in branches that only the SDK itself would take. It loads no ad and reports nothing.
 */
public class InMobiAdActivity {
    /** Touch handlers of the ad screen, which never opens here: the touch is not consumed. */
    public static boolean a(Object activity, Object view, Object event) {
        return false;
    }

    public static boolean b(Object activity, Object view, Object event) {
        return false;
    }

    public static boolean c(Object activity, Object view, Object event) {
        return false;
    }

    public static boolean d(Object activity, Object view, Object event) {
        return false;
    }
}
