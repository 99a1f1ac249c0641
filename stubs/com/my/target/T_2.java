package com.my.target;

/**
 * Stand-in for T_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class T_2 {
    public T_2(Object ad, Object context) {
    }

    /** The SDK's ad-choices dialog; with no ad loaded, it shows nothing. */
    public void show() {
    }

    public void dismiss() {
    }

    public boolean isShowing() {
        return false;
    }
}
