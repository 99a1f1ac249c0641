package com.my.target;

/**
 * Stand-in for v0_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class v0_2 {
    public boolean e;

    /**
     * Stand-in for the SDK's gesture detector of the MRAID web view (v0_2.b_2): a plain
     * GestureDetector over the tracked view [a]; [b] is the registered click holder, or null.
     */
    public static class b_2 extends android.view.GestureDetector {
        public android.view.View a;
        public a_2 b;

        public b_2(android.content.Context context, android.view.View view) {
            super(context, new android.view.GestureDetector.SimpleOnGestureListener());
            this.a = view;
        }
    }

    /** Stand-in for the SDK's click holder of the web view; [b] is the web view it reports to. */
    public static class a_2 {
        public Object b;
    }
}
