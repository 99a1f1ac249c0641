/*
 * Hides a given FrameLayout when an animation ends and then runs a ClearPanelAction. The
 * EditorPanelAnimator2 is held by the listener, but the frame and the action do all the work.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;
import android.widget.FrameLayout;

import com.bramerel.edit.neweditor.adjust.ClearPanelAction;

public final class HideFrameAnimatorListener implements Animator.AnimatorListener {
    public final EditorPanelAnimator2 owner;
    /**
     * The frame to make GONE. It is passed in rather than looked up, so any frame can be closed.
     */
    public final FrameLayout frame;
    public final ClearPanelAction callback;

    public HideFrameAnimatorListener(EditorPanelAnimator2 editorPanelAnimator2, FrameLayout frameLayout, ClearPanelAction clearPanelAction) {
        this.owner = editorPanelAnimator2;
        this.frame = frameLayout;
        this.callback = clearPanelAction;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Only reads the owner's class, which requires owner to be non-null and changes nothing
        // else.
        this.owner.getClass();
        // 8 is View.GONE. Because cancel also leads to onAnimationEnd, a cancelled animation hides
        // the frame too.
        this.frame.setVisibility(8);
        this.callback.invoke();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
