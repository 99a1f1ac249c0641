/*
 * Asks the helper's activity to show the blur hint, sized by the measured height of the helper's
 * root view, with a fixed dispatch lambda as its listener.
 */
package com.bramerel.edit.neweditor.blureffect;

import app.dispatch4.DispatchLambda;

public final class BlurLayoutRunnable implements java.lang.Runnable {
    public final BlurEffectHelper helper;

    @Override // java.lang.Runnable
    public final void run() {
        BlurEffectHelper blurEffectHelper = this.helper;
        // Before the root view is measured, getMeasuredHeight returns 0, and that 0 is what gets
        // passed.
        blurEffectHelper.activity.showBlurHint(blurEffectHelper.binding.getRoot().getMeasuredHeight(), 1, new DispatchLambda(11));
    }

    public BlurLayoutRunnable(BlurEffectHelper blurEffectHelper) {
        this.helper = blurEffectHelper;
    }
}
