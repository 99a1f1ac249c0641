/*
 * Passes each touch event and its view to Qh.a and returns its answer as the consumed flag.
 */
package app.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Qh;

public final class TouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return Qh.a(view, event);
    }
}
