/*
 * Closes the fix-range panel when its exit animation finishes. The editor binding supplies the
 * container, which is made GONE, and then a FixRangeHideAction runs. No other animator event does
 * anything.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import com.bramerel.edit.neweditor.adjust.FixRangeHideAction;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding;

/**
 * At animation end, hides the fix-range container (shown when the fix-range panel opened) and then
 * runs the callback.
 */
public final class HideAndRunAdjustListener implements Animator.AnimatorListener {
    /**
     * Used only to reach fixRangeContainer at the end of the animation.
     */
    public final ActivityEditorBinding binding;
    public final FixRangeHideAction callback;

    public HideAndRunAdjustListener(ActivityEditorBinding activityEditorBinding, FixRangeHideAction fixRangeHideAction) {
        this.binding = activityEditorBinding;
        this.callback = fixRangeHideAction;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // 8 is View.GONE, so the container stops taking layout space. Animator.cancel() also calls
        // onAnimationEnd, so a cancelled animation still hides it.
        this.binding.fixRangeContainer.setVisibility(8);
        // Runs after hiding, so the action sees the container already gone.
        this.callback.invoke();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
