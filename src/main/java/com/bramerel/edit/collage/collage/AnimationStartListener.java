/*
 * Runs a supplied no-argument function when an attached view animation starts. Repeats and the end
 * of the animation are ignored, so the function fires once per start, and again if the animation
 * is restarted.
 */
package com.bramerel.edit.collage.collage;

import android.view.animation.Animation;


public final class AnimationStartListener implements Animation.AnimationListener {
    /**
     * Function invoked from onAnimationStart; its return value is discarded.
     */
    public final kotlin.jvm.functions.Function0 host;

    public AnimationStartListener(kotlin.jvm.functions.Function0 collageDeferredSupplier) {
        this.host = collageDeferredSupplier;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        // Fires on the animation thread at the moment the animation begins, before any frame is
        // drawn.
        this.host.invoke();
    }
}
