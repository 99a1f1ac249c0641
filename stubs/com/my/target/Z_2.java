package com.my.target;

/**
 * Stand-in for Z_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class Z_2 {
    public Hook A = new Hook();

    /** The presenter's close hook; none is set while no ad is shown. */
    public Hook E;

    /** The SDK's click and close hook; with no ad shown, nothing happens. */
    public static class Hook {
        public void a(Object a0, Object a1) {
        }

        public void c() {
        }
    }
}
