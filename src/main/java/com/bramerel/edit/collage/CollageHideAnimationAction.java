/*
 * Acts only when its hide flag is false; with hide true nothing changes. It moves collageLayout
 * down by half a dimension. While the bottom sheet is visible, it also fades both the bottom sheet
 * and linearToolbar to alpha 0 over 200 ms. Each new fade replaces the one stored on the activity,
 * so a later show or hide can cancel it.
 */
package com.bramerel.edit.collage;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import kotlin.Unit;

import of.Callback;

public final class CollageHideAnimationAction implements Callback {
    public final boolean hide;
    public final CollageActivity activity;

    public CollageHideAnimationAction(boolean z, CollageActivity collageActivity) {
        this.hide = z;
        this.activity = collageActivity;
    }

    @Override
    public final Object invoke() {
        int i = CollageActivity.DEFAULT_FLAG;
        boolean z = this.hide;
        CollageActivity collageActivity = this.activity;
        if (!z) {
            // Shifts collageLayout from 0 to half the dimension, e.g. 40 for an 80 px dimension.
            collageActivity.animateTranslationY(0.0f, collageActivity.getResources().getDimension(2131166004) / 2.0f);
        }
        // Fades only while the bottom sheet is VISIBLE (0).
        if (collageActivity.getBinding().bottomSheet.getVisibility() == 0 && !z) {
            Animator fadeAnimator = collageActivity.getFadeAnimator();
            // Cancelling the running fade first stops two animators from driving the sheet's alpha
            // at once. The new fade starts from the current alpha, e.g. 0.6 after a half-done
            // fade-in, so the sheet does not jump.
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(collageActivity.getBinding().bottomSheet, "alpha", collageActivity.getBinding().bottomSheet.getAlpha(), 0.0f);
            ofFloat.setDuration(200L);
            ofFloat.addListener(new BottomSheetHideOnEndListener(collageActivity));
            ofFloat.addListener(new BottomSheetHideOnCancelListener(collageActivity));
            ofFloat.start();
            // Stored so that CollageShowPanelAction can cancel this fade before fading the sheet
            // back in.
            collageActivity.setFadeAnimator(ofFloat);
            // The title fade is kept in pendingAnimator, apart from fadeAnimator, so both
            // fades run together.
            Animator bottomSheetAlphaAnimator = collageActivity.getPendingAnimator();
            if (bottomSheetAlphaAnimator != null) {
                bottomSheetAlphaAnimator.cancel();
            }
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(collageActivity.getBinding().linearToolbar, "alpha", collageActivity.getBinding().linearToolbar.getAlpha(), 0.0f);
            ofFloat2.setDuration(200L);
            ofFloat2.addListener(new ToolbarHideOnEndListener(collageActivity));
            ofFloat2.addListener(new ToolbarHideOnCancelListener(collageActivity));
            ofFloat2.start();
            collageActivity.setPendingAnimator(ofFloat2);
        }
        return Unit.INSTANCE;
    }
}
