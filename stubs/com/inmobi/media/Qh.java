package com.inmobi.media;

/**
 * Stand-in for Qh, an obfuscated internal of the InMobi SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class Qh {
    public static boolean a(Object a0, Object a1) {
        return false;
    }
}
