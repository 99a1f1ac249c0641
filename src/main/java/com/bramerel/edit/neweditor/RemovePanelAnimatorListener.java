/*
 * Detaches a DrawingOperatorPanelView from the editor's panel container once its animation ends
 * and then invokes a no-argument function. The fourth constructor argument is accepted but not
 * stored. Start, repeat and cancel handlers are empty.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import com.bramerel.edit.neweditor.draw.DrawingOperatorPanelView;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding;

public final class RemovePanelAnimatorListener implements Animator.AnimatorListener {
    public final ActivityEditorBinding binding;
    /**
     * The drawing panel to remove from panelContainer.
     */
    public final DrawingOperatorPanelView view;
    public final kotlin.jvm.functions.Function0 callback;

    public RemovePanelAnimatorListener(ActivityEditorBinding activityEditorBinding, DrawingOperatorPanelView drawingOperatorPanelView, kotlin.jvm.functions.Function0 editorEffectFactory, EditorPanelAnimator2 editorPanelAnimator2) {
        this.binding = activityEditorBinding;
        this.view = drawingOperatorPanelView;
        this.callback = editorEffectFactory;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Cancel also routes here through onAnimationEnd, so the panel is removed even when the
     * animation is cut short.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Removal happens before the callback, which may add a replacement panel into the same
        // container.
        this.binding.panelContainer.removeView(this.view);
        this.callback.invoke();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
