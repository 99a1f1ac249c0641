package com.my.target;

/**
 * Stand-in for Q_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class Q_2 {
    public boolean e;

    /** Stand-in for the SDK's nested type Q_2.d_2; it holds nothing. */
    public interface d_2 {
    }

    /**
     * Stand-in for the SDK's nested type Q_2.e_2, the banner web view's gesture detector: [a] is the
     * watched view, [b] the click listener whose own [b] is the banner. It detects nothing.
     */
    public static class e_2 {
        public android.view.View a;
        public ClickListener b;

        public boolean onTouchEvent(android.view.MotionEvent event) {
            return false;
        }

        /** The detector's click listener; [b] is the view it reports clicks to. */
        public static class ClickListener {
            public Object b;
        }
    }
}
