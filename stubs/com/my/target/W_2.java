package com.my.target;

/**
 * Stand-in for W_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class W_2 {
    public Object d;

    /** The SDK's listener W_2.b_2, told when its view shows or hides; nothing calls it here. */
    public interface b_2 {
        default void a(boolean shown) {
        }
    }
}
