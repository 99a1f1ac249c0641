/*
 * Reacts only to cancellation of an editor show animation. It runs a callback, then clears the
 * owner's show animator reference. A normal finish leaves both untouched.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class ResetOnCancelAnimatorListener implements Animator.AnimatorListener {
    public final Function0 callback;
    /**
     * The EditorPanelAnimator2 whose show-animator slot is cleared on cancel.
     */
    public final EditorPanelAnimator2 owner;

    public ResetOnCancelAnimatorListener(Function0 function0, EditorPanelAnimator2 editorPanelAnimator2) {
        this.callback = function0;
        this.owner = editorPanelAnimator2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // The callback runs before the reference is cleared, so code inside it can still reach the
        // animator through the owner.
        this.callback.invoke();
        // Clearing the slot lets the owner tell that no show animation is in progress.
        this.owner.setShowAnimator(null);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
