package com.moloco.sdk.internal;

/**
 * Stand-in for MolocoLogger, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class MolocoLogger {
    public static Object debug(Object a0, Object a1) {
        return null;
    }

    public static Object debug(Object a0, Object a1, Object a2) {
        return null;
    }

    public static Object error(Object a0, Object a1) {
        return null;
    }

    public static Object error(Object a0, Object a1, Object a2) {
        return null;
    }

    public static Object info(Object a0, Object a1) {
        return null;
    }

    public static Object info(Object a0, Object a1, Object a2) {
        return null;
    }

    public static Object debug;

    /** Stand-in for the SDK's nested type MolocoLogger.a_2; it holds nothing. */
    public interface a_2 {
    }
}
