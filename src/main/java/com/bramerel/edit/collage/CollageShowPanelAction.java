package com.bramerel.edit.collage;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.lanbetec.photoeditor.RealPhotoEditor;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import gallery.hidepictures.photovault.lockgallery.databinding.CollageLayoutEditBinding;

import kotlin.Unit;

import of.Callback;

import app.intent.ViewUtils;

/**
 * Always hides filterView. The sheet fade-in and toolbar update happen only while the menu is
 * visible.
 */
public final class CollageShowPanelAction implements Callback {
    public final CollageActivity activity;
    public final boolean resetBeforeShow;
    public final boolean skipAnimation;

    public CollageShowPanelAction(CollageActivity collageActivity, boolean z, boolean z2) {
        this.activity = collageActivity;
        this.resetBeforeShow = z;
        this.skipAnimation = z2;
    }

    @Override
    public final Object invoke() {
        int i = CollageActivity.DEFAULT_FLAG;
        ViewKtKt.hide(this.activity.getBinding().filterView);
        boolean isVisible = ViewUtils.isVisible(this.activity.getBinding().constraintMenu);
        CollageActivity collageActivity = this.activity;
        if (isVisible) {
            // Clears the piece selection and flags the preview renderer to redraw.
            if (this.resetBeforeShow) {
                CollageLayoutEditBinding editBinding = collageActivity.getBinding().collageLayout.getBinding();
                // An index outside the pieces drops the selection (PuzzleView.setSelected); the puzzle
                // view draws the preview, so it is asked to redraw (GUESS: no separate renderer flag).
                editBinding.puzzleView.setSelected(-1);
                editBinding.puzzleView.invalidate();
            }
            if (!this.skipAnimation) {
                // Cancels any running fade first, so two animators never drive the sheet's alpha
                // at once.
                Animator fadeAnimator = collageActivity.getFadeAnimator();
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                ViewKtKt.show(collageActivity.getBinding().bottomSheet);
                // Starts from the current alpha, so a fade-out cut short continues up to 1 instead
                // of jumping.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(collageActivity.getBinding().bottomSheet, "alpha", collageActivity.getBinding().bottomSheet.getAlpha(), 1.0f);
                ofFloat.setDuration(200L);
                // Both listeners set alpha to 1, so the sheet ends fully opaque whether the fade
                // ends or is cancelled.
                ofFloat.addListener(new AlphaResetOnEndListener(collageActivity));
                ofFloat.addListener(new AlphaResetOnCancelListener(collageActivity));
                ofFloat.start();
                collageActivity.setFadeAnimator(ofFloat);
            }
            // The toolbar is only shown on the second page while the editor is idle.
            ViewKtKt.setVisible(collageActivity.getBinding().imageRotate, collageActivity.getBinding().viewPager.getCurrentItem() == 1 && !((RealPhotoEditor) collageActivity.getPhotoEditor()).isBusy());
        }
        return Unit.INSTANCE;
    }
}
