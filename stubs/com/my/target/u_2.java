package com.my.target;

/**
 * Stand-in for u_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class u_2 {
    public Object currentIndex;

    public app.dispatch6.DialogViews f;

    public Object g;

    public android.view.View j;

    public Object playMode;

    public Object s;

    public Object timerTask;

    public Hook u = new Hook();

    public Object videoList;

    public Object w;

    public Object logEvent(Object a0, Object a1) {
        return null;
    }

    public Object playAt(Object a0) {
        return null;
    }

    public Object randomIndex() {
        return null;
    }

    /** The SDK's click and close hook; with no ad shown, nothing happens. */
    public static class Hook {
        public void a(Object a0, Object a1) {
        }

        public void c() {
        }
    }
}
