/*
 * Hides a container when an animation finishes: onAnimationEnd sets the FrameLayout to GONE, which
 * also frees its layout space, then runs the callback. Start, cancel and repeat do nothing.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class HideContainerOnEndListener implements android.animation.Animator.AnimatorListener {
    public final EditorPanelAnimator owner;
    public final FrameLayout container;
    public final Function0<?> callback;

    public HideContainerOnEndListener(EditorPanelAnimator owner, FrameLayout container, Function0<?> callback) {
        this.owner = owner;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        // getClass only dereferences the owner, so a null owner throws NullPointerException here,
        // before anything is hidden.
        owner.getClass();
        // GONE is applied before the callback, so the callback sees the container already out of
        // the layout.
        container.setVisibility(View.GONE);
        callback.invoke();
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animation) {
    }
}
