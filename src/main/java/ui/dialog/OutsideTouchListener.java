/*
 * Touch listener that lets touches inside the dialog's content view through and hands touches
 * outside it to Dialog.onTouchEvent as a modified copy. The content bounds are shifted by the left
 * and top offsets captured at construction.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int left, top, touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect contentInParent) {
        this.dialog = dialog;
        this.left = contentInParent.left;
        this.top = contentInParent.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final View content = view.findViewById(android.R.id.content);
        final int contentLeft = content.getLeft() + left;
        final int contentTop = content.getTop() + top;
        if (new RectF(contentLeft, contentTop, content.getWidth() + contentLeft, content.getHeight() + contentTop).contains(event.getX(), event.getY())) {
            return false;
        }

        // Changes are made on a copy so the incoming event stays as received; the copy is recycled
        // after dispatch.
        MotionEvent copy = MotionEvent.obtain(event);
        // ACTION_UP (1) becomes ACTION_OUTSIDE (4).
        if (event.getAction() == 1) {
            copy.setAction(4);
        }

        // Below API 28, the copy becomes an ACTION_DOWN (0) placed one pixel past the window touch
        // slop up and left of the origin, outside the window.
        if (Build.VERSION.SDK_INT < 28) {
            copy.setAction(0);
            final int slop = touchSlop;
            copy.setLocation(-slop - 1, -slop - 1);
        }

        view.performClick();
        final boolean handled = dialog.onTouchEvent(copy);
        copy.recycle();
        return handled;
    }
}
