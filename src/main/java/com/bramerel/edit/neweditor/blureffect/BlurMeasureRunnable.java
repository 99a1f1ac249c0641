/*
 * Runnable that shows the blur hint sized by the measured height of the helper binding's root
 * view.
 */
package com.bramerel.edit.neweditor.blureffect;

import app.dispatch4.DebugDialogCallback;

public final class BlurMeasureRunnable implements Runnable {
    public final BlurEffectHelper helper;

    public BlurMeasureRunnable(BlurEffectHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        BlurEffectHelper blurEffectHelper = this.helper;
        // The height is read when the runnable runs, not when it is built; before the root has
        // been measured it is 0.
        blurEffectHelper.activity.showBlurHint(blurEffectHelper.binding.getRoot().getMeasuredHeight(), 1, new DebugDialogCallback(3));
    }
}
