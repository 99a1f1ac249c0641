/*
 * Takes a ConstraintLayout panel out of the editor's panel container when its animation ends, then
 * runs an ActionTask. The fourth constructor argument is accepted but not stored. No other
 * animator event does anything.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ActionTask;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding;

public final class RemoveConstraintAnimatorListener implements Animator.AnimatorListener {
    public final ActivityEditorBinding binding;
    /**
     * The child of panelContainer that is removed.
     */
    public final ConstraintLayout container;
    public final ActionTask callback;

    public RemoveConstraintAnimatorListener(ActivityEditorBinding activityEditorBinding, ConstraintLayout constraintLayout, ActionTask actionTask, CropAnimUseCase cropPanelController) {
        this.binding = activityEditorBinding;
        this.container = constraintLayout;
        this.callback = actionTask;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Cancelling an Animator also fires onAnimationEnd, so the panel is removed whether the
     * animation finishes or is cancelled.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // If the container is no longer a child of panelContainer, removeView has no effect.
        this.binding.panelContainer.removeView(this.container);
        // Runs after removal, so the callback sees the panel already detached.
        this.callback.invoke();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
