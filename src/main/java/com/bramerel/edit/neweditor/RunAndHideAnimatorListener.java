/*
 * At the end of an animation, runs a callback and then hides a container through ViewKtKt.hide.
 * This is the reverse of the hide-then-run order used by the panel listeners.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;
import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import kotlin.jvm.functions.Function0;

public final class RunAndHideAnimatorListener implements Animator.AnimatorListener {
    public final Function0 callback;
    /**
     * The group hidden once the callback has run.
     */
    public final ViewGroup container;

    public RunAndHideAnimatorListener(Function0 function0, ViewGroup viewGroup) {
        this.callback = function0;
        this.container = viewGroup;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * A cancelled animation also reaches this method, so the container is hidden either way.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The callback runs while the container is still shown, so it can read or change the
        // container's contents before it disappears.
        this.callback.invoke();
        ViewKtKt.hide(this.container);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
