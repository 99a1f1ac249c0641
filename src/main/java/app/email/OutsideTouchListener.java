/*
 * Touch filter for a FolderPopup. It consumes an ACTION_OUTSIDE event only when the raw point
 * falls inside the anchor or popup rectangle and the popup is showing.
 */
package app.email;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Rect anchorRect;
    public final Rect popupRect;
    public final FolderPopup touchChecker;


    public OutsideTouchListener(Rect rect, Rect rect2, FolderPopup adViewManager) {
        this.anchorRect = rect;
        this.popupRect = rect2;
        this.touchChecker = adViewManager;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw coordinates are truncated to int before the contains checks. Every other case
        // returns false and leaves the event unconsumed.
        if (this.anchorRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY()) || this.popupRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
            // 4 is MotionEvent.ACTION_OUTSIDE
            if (this.touchChecker.isShowing() && motionEvent.getAction() == 4) {
                return true;
            }
        }
        return false;
    }

}
