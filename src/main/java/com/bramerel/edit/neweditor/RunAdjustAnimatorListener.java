/*
 * Runs an EditorBlurFactory2 callback once an animation ends. The EditorPanelAnimator2 passed to
 * the constructor is not kept.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import com.bramerel.edit.EditorBlurFactory2;

public final class RunAdjustAnimatorListener implements Animator.AnimatorListener {
    /**
     * The only state; invoked from onAnimationEnd.
     */
    public final EditorBlurFactory2 callback;

    public RunAdjustAnimatorListener(EditorBlurFactory2 editorBlurFactory2, EditorPanelAnimator2 editorPanelAnimator2) {
        this.callback = editorBlurFactory2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Also reached after a cancel, because Animator.cancel() calls onAnimationEnd.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The callback's return value is ignored.
        this.callback.invoke();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
