package com.my.target;

/**
 * Stand-in for MraidWebView, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class MraidWebView {
    public boolean e;

    /**
     * Stand-in for the SDK's nested type MraidWebView.ViewGestureDetector: [a] is the watched web
     * view, [b] the click listener whose own [b] is the MraidWebView. It detects nothing.
     */
    public static class ViewGestureDetector {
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
