/*
 * Dismisses a view through a SwipeDismissBehavior. When behavior.s(view) is true, it slides the
 * view off by its full width, hides it, notifies the behavior's listener and returns true.
 * Otherwise it returns false and leaves the view alone.
 */
package app.swipe;

import detect.DetectorHost;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissHandler implements DetectorHost {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissHandler(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean dismiss(View view) {
        boolean canDismiss = this.behavior.s(view);
        if (canDismiss) {
            boolean rtl = view.getLayoutDirection() == 1;
            int i = this.behavior.c;
            int distance;
            // Layout direction 1 is right-to-left. With c 0 and RTL, or c 1 and LTR, the view
            // moves left: for example, a width of 300 gives an offset of -300, and otherwise +300.
            if ((i == 0 && rtl) || (i == 1 && !rtl)) {
                distance = -view.getWidth();
            } else {
                distance = view.getWidth();
            }
            view.offsetLeftAndRight(distance);
            view.setAlpha(0f);
            if (this.behavior.listener != null) {
                this.behavior.listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }
}
