/*
 * Finishes an editor show animation: when it ends, a callback runs and then the owner's show
 * animator reference is cleared. Cancelling an Animator also fires onAnimationEnd, so both paths
 * reach this cleanup.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class ResetOnEndAnimatorListener implements Animator.AnimatorListener {
    public final Function0 callback;
    /**
     * The EditorPanelAnimator2 whose show-animator slot is reset.
     */
    public final EditorPanelAnimator2 owner;

    public ResetOnEndAnimatorListener(Function0 function0, EditorPanelAnimator2 editorPanelAnimator2) {
        this.callback = function0;
        this.owner = editorPanelAnimator2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The callback runs before the reference is cleared, so it can still see the animator in
        // the owner.
        this.callback.invoke();
        // Setting it to null marks that no show animation is running.
        this.owner.setShowAnimator(null);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
