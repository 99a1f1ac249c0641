package com.my.target;

/**
 * Stand-in for k_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class k_2 {
    public k_2(Object a0, Object a1, Object a2) {
    }

    protected k_2() {
    }

    public static double a(Object a0) {
        return 0.0;
    }

    /** The viewability listener told when the ad view is shown or hidden; none without an ad. */
    public Listener b;

    public Object e;

    public boolean f;

    /** The ad's root view, held weakly. */
    public java.lang.ref.WeakReference<Object> h;

    /** The help view that reports visibility changes, held weakly. */
    public java.lang.ref.WeakReference<Object> i;

    public Object b(Object a0, Object a1, Object a2) {
        return null;
    }

    public Object c() {
        return null;
    }

    /** The SDK's viewability listener; the stand-in shows no ad, so it is never called. */
    public interface Listener {
        void onShown(Object adData);

        void onHidden(Object adData);
    }
}
