/*
 * Removes an arbitrary view from the editor's panel container at the end of an animation and then
 * invokes a callback. It works like the panel-specific variants, but accepts any View and keeps a
 * reference to the EditorPanelAnimator2.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding;
import kotlin.jvm.functions.Function0;

public final class RemoveViewAnimatorListener implements Animator.AnimatorListener {
    public final ActivityEditorBinding binding;
    public final View view;
    public final Function0 callback;
    /**
     * Kept in a field but only its class is read at the end.
     */
    public final EditorPanelAnimator2 panel;

    public RemoveViewAnimatorListener(ActivityEditorBinding activityEditorBinding, View view, Function0 function0, EditorPanelAnimator2 editorPanelAnimator2) {
        this.binding = activityEditorBinding;
        this.view = view;
        this.callback = function0;
        this.panel = editorPanelAnimator2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Cancel is followed by onAnimationEnd, so removal and callback also run when the animation is
     * cancelled.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.binding.panelContainer.removeView(this.view);
        // Invoked after the view is detached, so the callback sees the container without it.
        this.callback.invoke();
        // Reading the class changes nothing; it only requires panel to be non-null.
        this.panel.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
