package com.my.target;

/**
 * Stand-in for A_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class A_2 {
    /** The SDK's click listener A_2.b_2; nothing calls it here. */
    public interface b_2 {
        default void a(int kind) {
        }

        default void c() {
        }
    }
}
