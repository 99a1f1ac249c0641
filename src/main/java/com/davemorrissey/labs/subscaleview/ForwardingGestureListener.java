/*
 * Relays single-tap, fling and double-tap gestures to an optional delegate held in field a. When
 * no delegate is set, the inherited SimpleOnGestureListener behaviour applies, which returns
 * false.
 */
package com.davemorrissey.labs.subscaleview;

public final class ForwardingGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
    public android.view.GestureDetector.SimpleOnGestureListener a;
    
    public ForwardingGestureListener() {
        super();
    }
    
    @java.lang.Override
    public final boolean onSingleTapConfirmed(android.view.MotionEvent e) {
        android.view.GestureDetector.SimpleOnGestureListener listener = this.a;
        if (listener != null) {
            listener.onSingleTapConfirmed(e);
            // The delegate's return value is ignored here, so a confirmed tap always counts as
            // handled once a delegate exists.
            return true;
        }
        return super.onSingleTapConfirmed(e);
    }
    
    @java.lang.Override
    public final boolean onFling(android.view.MotionEvent e1, android.view.MotionEvent e2, float velocityX, float velocityY) {
        android.view.GestureDetector.SimpleOnGestureListener listener = this.a;
        // The call is forwarded only when both motion events are non-null; otherwise the
        // superclass answer is returned.
        if (listener != null && e1 != null && e2 != null) {
            return listener.onFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
    
    @java.lang.Override
    public final boolean onDoubleTap(android.view.MotionEvent e) {
        android.view.GestureDetector.SimpleOnGestureListener listener = this.a;
        if (listener != null) {
            return listener.onDoubleTap(e);
        }
        return super.onDoubleTap(e);
    }
}
