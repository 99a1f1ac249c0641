/*
 * Runs a FixRangeDelayedInvalidate when an animation ends and ignores every other animator event.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import com.bramerel.edit.neweditor.adjust.FixRangeDelayedInvalidate;

public final class RunOnEndAnimatorListener implements Animator.AnimatorListener {
    /**
     * Invoked from onAnimationEnd; its result is ignored.
     */
    public final FixRangeDelayedInvalidate callback;

    public RunOnEndAnimatorListener(FixRangeDelayedInvalidate fixRangeDelayedInvalidate) {
        this.callback = fixRangeDelayedInvalidate;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Animator.cancel() also calls this method, so the invalidate runs whether the animation
     * completes or is cancelled.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.callback.invoke();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
