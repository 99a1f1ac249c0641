/*
 * Touch listener that always returns false, so no touch is consumed and the view's own touch
 * handling still runs.
 */
package app.email;

import android.view.MotionEvent;
import android.view.View;

public final class EmptyTouchListener implements View.OnTouchListener {

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

}
