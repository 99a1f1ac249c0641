/*
 * Forwards double-tap, fling and confirmed single-tap callbacks to a wrapped
 * SimpleOnGestureListener. When no delegate is set, each override falls back to the base class's
 * default result. Gestures not overridden here, such as scroll or long press, always get the base
 * defaults.
 */
package com.davemorrissey.labs.subscaleview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Delegate that may be null; without it every override returns the base result, which is
     * false.
     */
    private GestureDetector.SimpleOnGestureListener listener;

    public GestureListener(GestureDetector.SimpleOnGestureListener l) {
        this.listener = l;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (listener != null) {
            return listener.onDoubleTap(e);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling is forwarded only when both events are non-null, because the platform may pass a
        // null first event.
        if (listener != null && e1 != null && e2 != null) {
            return listener.onFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (listener != null) {
            return listener.onSingleTapConfirmed(e);
        }
        return super.onSingleTapConfirmed(e);
    }
}
