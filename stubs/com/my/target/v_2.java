package com.my.target;

/**
 * Stand-in for v_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class v_2 {
    public Object paddingLeft;

    public Object paddingRight;

    public Object parent;

    public Object setPadding(Object a0, Object a1, Object a2, Object a3) {
        return null;
    }

    public Object setStateChangedListener(Object a0) {
        return null;
    }

    /** Stand-in for the SDK's nested type v_2.a_2; it holds nothing. */
    public interface a_2 {
    }
}
