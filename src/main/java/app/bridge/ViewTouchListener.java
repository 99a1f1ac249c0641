/*
 * Passes each touch event and view to yc_2.a, whose boolean answer tells Android whether the event
 * was consumed.
 */
package app.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.yc_2;

public final class ViewTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return yc_2.a(view, event);
    }
}
