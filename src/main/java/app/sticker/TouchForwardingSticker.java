package app.sticker;

import android.view.MotionEvent;

public interface TouchForwardingSticker {
    /**
     * Forwards a touch event to the sticker.
     * @param event The touch event to forward
     */
    void dispatchTouch(MotionEvent event);
}
