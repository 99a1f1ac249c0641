/*
 * Ties a popup's closing animation to the panel: while the animation runs, the panel's
 * suppressPopupFade flag is set, and when the animation ends the popup is dismissed and the flag
 * is cleared.
 */
package com.lanbetec.photoeditor.adjust.localAdjust;

import android.view.animation.Animation;
import android.widget.PopupWindow;

// Listener to handle popup dismiss animation completion
public final class PopupDismissListener implements Animation.AnimationListener {
    public final PopupWindow popup;
    public final LocalAdjustView panel;

    public PopupDismissListener(LocalAdjustView panel, PopupWindow popup) {
        this.panel = panel;
        this.popup = popup;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        panel.suppressPopupFade = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // dismiss() runs before the flag is cleared, so the flag is still true while the dismissal
        // takes place.
        PopupDismissListener.this.popup.dismiss();
        panel.suppressPopupFade = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // No action needed
    }
}
