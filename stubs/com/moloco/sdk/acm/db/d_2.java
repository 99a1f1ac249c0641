package com.moloco.sdk.acm.db;

/**
 * Stand-in for d_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class d_2 {
    /** Stand-in for the SDK's nested type d_2.a_2; it holds nothing. */
    public interface a_2 {
        /** The SDK's metrics query over [dao]; the stand-in finds nothing. */
        static Object a(h_2 dao, kotlin.coroutines.Continuation<?> continuation) {
            return null;
        }
    }
}
