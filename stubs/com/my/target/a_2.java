package com.my.target;

/**
 * Stand-in for a_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class a_2 {
    /** The SDK's pending request; there is none. */
    public static Object e;

    public static Object e(Object a0, Object a1) {
        return null;
    }

    /** The pending load task, cancelled when the view hides; none here. */
    public java.util.concurrent.Future<?> b;

    public Object d;

    public boolean h;

    public Object i;

    public Object b(Object a0) {
        return null;
    }

    /** The SDK's listener a_2.b_2, told when its view shows or hides; nothing calls it here. */
    public interface b_2 {
        default void a(boolean shown) {
        }
    }

    /** Stand-in for the SDK's nested type a_2.a; it holds nothing. */
    public interface a {
    }
}
