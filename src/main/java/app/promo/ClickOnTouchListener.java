/*
 * Adapts a click listener to touch handling: on ACTION_UP, onTouch reads the wrapped listener back
 * through getClickListener and fires it via ViewWrapper.invokeOnClick with the touched view, and
 * it returns true whether or not a click was forwarded.
 */
package app.promo;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touch "up" events to the underlying click listener
 * and consumes every touch event.
 */
final class ClickOnTouchListener implements View.OnTouchListener {

    private final View.OnClickListener listener;

    ClickOnTouchListener(View.OnClickListener listener) { this.listener = listener; }

    /**
     * Returns null, so no click is forwarded, whenever ViewWrapper.getXorKey() is non-negative;
     * obj must be a ClickOnTouchListener or the cast fails.
     */
    public static View.OnClickListener getClickListener(Object obj) {
        if (ViewWrapper.getXorKey() >= 0) return null;
        return ((ClickOnTouchListener) obj).listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event != null && DialogHelper.getActionMaskedOf(event) == MotionEvent.ACTION_UP) {
            View.OnClickListener l = getClickListener(this);
            if (l != null) ViewWrapper.invokeOnClick(l, v);
        }
        return true;
    }
}
