/*
 * Animator listener that takes no action on any event.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import kotlin.Unit;

/**
 * Can be passed where an AnimatorListener is required but nothing should happen.
 */
public final class EmptyAnimatorListenerB implements Animator.AnimatorListener {
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Only reads Kotlin's Unit singleton; it has no visible effect.
        Unit unit = Unit.INSTANCE;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
