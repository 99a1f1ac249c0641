/*
 * Reacts to layout changes of a view that carries a CollageLayout. When the view's bounds actually
 * moved or resized, it turns off an active gesture mode, or otherwise asks the gesture controller
 * to recompute its state for the new size.
 */
package com.bramerel.edit.collage.collage;

import android.view.View;

public final class CollageLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CollageLayout view;

    public CollageLayoutChangeListener(CollageLayout collageLayout) {
        this.view = collageLayout;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9 = CollageLayout.DEFAULT_MODE;
        // Old and new left, top, right and bottom are compared, so a layout pass that leaves all
        // four edges equal does nothing.
        if ((i == i5 && i2 == i6 && i3 == i7 && i4 == i8) ? false : true) {
            CollageLayout collageLayout = this.view;
            // Turning gestures off takes priority; the controller update only runs when gestures
            // were already off.
            if (collageLayout.getGestureEnabled()) {
                collageLayout.setGestureEnabled(false);
            } else {
                collageLayout.getBinding().gestureLayout.getController().updateState();
            }
        }
    }
}
