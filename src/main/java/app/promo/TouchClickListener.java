/*
 * Touch listener that turns a finger lift into a click by calling the wrapped OnClickListener on
 * ACTION_UP.
 */
package app.promo;

import android.view.MotionEvent;
import android.view.View;

final class TouchClickListener implements View.OnTouchListener {

    private final View.OnClickListener listener;

    TouchClickListener(final View.OnClickListener clickListener) {
        this.listener = clickListener;
    }

    public static View.OnClickListener getListener(final Object o) {
        return (CodecUtils.guardValue() <= 0) ? ((TouchClickListener) o).listener : null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move events, and a null event, fall through without invoking the listener but
        // are still consumed.
        if (event != null && DialogHelper.getActionMaskedOf(event) == MotionEvent.ACTION_UP) {
            final View.OnClickListener clicker = getListener(this);
            if (clicker != null) {
                ViewWrapper.invokeClick(clicker, v);
            }
        }
        // Returning true consumes every touch event. The view's own click and long-press handling
        // therefore never run, and only the ACTION_UP path above triggers the wrapped listener.
        return true;
    }
}
