/*
 * Closes the editor's panel container when an exit animation finishes: the container is made GONE,
 * and then a PanelLayoutFactory callback runs. The start, repeat and cancel events are ignored,
 * but a cancel still ends up here through onAnimationEnd.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import app.dispatch.PanelLayoutFactory;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding;

/**
 * At animation end, hides the panel container (the one the curve panel opened in) and then runs
 * the callback.
 */
public final class HideAndRunAnimatorListener implements Animator.AnimatorListener {
    /**
     * Used only to reach panelContainer at the end of the animation.
     */
    public final ActivityEditorBinding binding;
    public final PanelLayoutFactory callback;

    public HideAndRunAnimatorListener(ActivityEditorBinding activityEditorBinding, PanelLayoutFactory panelLayoutFactory) {
        this.binding = activityEditorBinding;
        this.callback = panelLayoutFactory;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // 8 is View.GONE. Hiding happens before the callback, so any layout the callback does sees
        // the container collapsed.
        this.binding.panelContainer.setVisibility(8);
        this.callback.invoke();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
