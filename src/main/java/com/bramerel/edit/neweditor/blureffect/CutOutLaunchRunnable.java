/*
 * Shows the blur hint through the helper's activity, sized by the measured height of the helper's
 * root view, and hands the outcome to a CutOutResultListener bound to the same helper.
 */
package com.bramerel.edit.neweditor.blureffect;

public final class CutOutLaunchRunnable implements java.lang.Runnable {
    public final BlurEffectHelper helper;

    @Override // java.lang.Runnable
    public final void run() {
        BlurEffectHelper blurEffectHelper = this.helper;
        blurEffectHelper.activity.showBlurHint(blurEffectHelper.binding.getRoot().getMeasuredHeight(), 1, new CutOutResultListener(blurEffectHelper));
    }

    public CutOutLaunchRunnable(BlurEffectHelper blurEffectHelper) {
        this.helper = blurEffectHelper;
    }
}
