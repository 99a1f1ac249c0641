/*
 * Runs the PanelFactory callback whenever an animation it listens to ends; the start, cancel and
 * repeat callbacks do nothing.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import com.bramerel.edit.PanelFactory;

import org.jetbrains.annotations.NotNull;

public final class InvokeOnEndListener implements android.animation.Animator.AnimatorListener {
    public final PanelFactory callback;

    public InvokeOnEndListener(PanelFactory callback, EditorPanelAnimator owner) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
        // Fires on each end event, so reusing this listener on a restarted animator runs the
        // callback again.
        callback.invoke();
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }
}
