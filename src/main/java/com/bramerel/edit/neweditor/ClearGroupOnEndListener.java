/*
 * Animator listener that acts only in onAnimationEnd: it runs the callback, then removes the
 * group's children through ViewKtKt.clearChildren. Start, cancel and repeat have empty bodies.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;
import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ClearGroupOnEndListener implements android.animation.Animator.AnimatorListener {
    public final Function0 callback;
    public final ViewGroup group;

    public ClearGroupOnEndListener(Function0 callback, ViewGroup group) {
        this.callback = callback;
        this.group = group;
    }

    @Override
    public void onAnimationStart(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        // The callback runs before the children are cleared, so it can still reach them.
        callback.invoke();
        ViewKtKt.clearChildren(group);
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animation) {
    }
}
