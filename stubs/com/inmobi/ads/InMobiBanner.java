package com.inmobi.ads;

/**
 * Stand-in for InMobiBanner of the InMobi SDK, which no registry serves. The app's merged callbacks name it
 * in branches that only the SDK itself would take. It loads no ad and reports nothing.
 */
public class InMobiBanner {
    /** The banner's merged callback on its publisher callbacks: nothing was loaded, so nothing runs. */
    public static Object a(Object banner, Object callbacks, Object flag) {
        return null;
    }

    /** The banner's merged callback on a loaded payload or a callback: no ad, so nothing runs. */
    public static Object a(Object banner, Object arg) {
        return null;
    }
}
